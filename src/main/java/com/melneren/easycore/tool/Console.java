/*
 * Prints one line to standard output in the form [key] message.
 */
package com.melneren.easycore.tool;

/**
 * 控制台输出
 */
public class Console {

	public static void log(String key, String message) {
		System.out.println("[" + key + "] " + message);
	}
}
