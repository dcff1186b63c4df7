/*
 * A ConcurrentHashMap with string keys; add is put, so a later value replaces the earlier one.
 */
package com.melneren.easycore.tool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 线程安全的Map，键为字符串
 */
public class SafeMap<T> extends ConcurrentHashMap<String, T> {

	public static <T> SafeMap<T> create() {
		return new SafeMap<>();
	}

	public void add(String key, T value) {
		put(key, value);
	}
}
