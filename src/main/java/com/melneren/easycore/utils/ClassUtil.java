/*
 * Reflection helpers: one finds a method with matching name and parameter types along a class
 * hierarchy, the other pairs parameter names with call arguments.
 */
package com.melneren.easycore.utils;

import com.melneren.easycore.tool.EasyMap;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.springframework.util.ReflectionUtils;

public class ClassUtil {

	/**
	 * 在类及其父类中查找同名同参数的方法，找不到返回null
	 */
	public static Method getMethod(Class<?> clazz, Method method) {
		return ReflectionUtils.findMethod(clazz, method.getName(), method.getParameterTypes());
	}

	/**
	 * 参数名对应参数值
	 */
	public static EasyMap getParamsMap(Method method, Object[] args) {
		EasyMap params = new EasyMap();
		Parameter[] parameters = method.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			// Names come from reflection, so they match the source only when compiled with
			// -parameters, otherwise arg0, arg1; args must be at least as long as parameters.
			params.put(parameters[i].getName(), args[i]);
		}
		return params;
	}
}
