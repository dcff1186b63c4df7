/*
 * A plain ArrayList of objects that collects brancher results in order.
 */
package com.melneren.easycore.tool;

import java.util.ArrayList;

/**
 * 分支器执行结果的列表
 */
public class EasyList extends ArrayList<Object> {

	public static EasyList create() {
		return new EasyList();
	}
}
