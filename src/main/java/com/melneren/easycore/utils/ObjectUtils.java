/*
 * Adds the negation of Spring's isEmpty, so null, empty strings, collections, maps, arrays and
 * empty Optionals count as empty.
 */
package com.melneren.easycore.utils;

/**
 * 判空工具：null、空字符串、空集合、空Map、空数组都算空
 */
public abstract class ObjectUtils extends org.springframework.util.ObjectUtils {

	public static boolean isNotEmpty(Object obj) {
		return !isEmpty(obj);
	}
}
