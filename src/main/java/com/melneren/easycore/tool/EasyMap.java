package com.melneren.easycore.tool;

import java.util.HashMap;

/**
 * 交给分支器的参数，参数名对应参数值
 */
public class EasyMap extends HashMap<String, Object> {
}
