/*
 * Finds the class whose main method is on the current call stack by walking a fresh stack trace
 * from the innermost frame outward.
 */
package com.melneren.easycore.utils;

public class MainApplicationUtils {

    /**
     * 从调用栈中找到main方法所在的启动类
     */
    public static Class<?> getMainApplicationClass() {
        try {
            StackTraceElement[] stackTrace = new RuntimeException().getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                // The first frame named main wins; the result is null if none matches or that
                // class cannot be loaded.
                if ("main".equals(stackTraceElement.getMethodName())) {
                    return Class.forName(stackTraceElement.getClassName());
                }
            }
        } catch (ClassNotFoundException ex) {
            // Swallow and continue
        }
        return null;
    }
}
