/*
 * Process-wide string-keyed store; add replaces any value already held under that name.
 */
package com.melneren.easycore.utils;

import com.melneren.easycore.tool.SafeMap;

/**
 * 全局缓存
 */
public class CacheUtils {

	private static final SafeMap<Object> CACHE = SafeMap.create();

	public static CacheUtils create() {
		return new CacheUtils();
	}

	public static void add(String name, Object value) {
		CACHE.add(name, value);
	}
}
