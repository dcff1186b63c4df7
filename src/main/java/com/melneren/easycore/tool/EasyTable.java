/*
 * Maps each key to a growing list of strings.
 */
package com.melneren.easycore.tool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 一个键对应一组字符串的表
 */
public class EasyTable extends HashMap<Object, List<String>> {

	public static EasyTable create() {
		return new EasyTable();
	}

	public void addValues(Object key, String... values) {
		// The first add creates the list and later adds append, so adding a, then b under one key
		// gives [a, b].
		computeIfAbsent(key, k -> new ArrayList<>()).addAll(Arrays.asList(values));
	}

	public List<String> getList(Object key) {
		return get(key);
	}
}
