/*
 * Base class for branchers. Once Spring has set a brancher's properties, it reads the merged
 * @BranchKey of the class and registers the instance under every listed key. The first key is kept
 * as the brancher's own key, and subclasses supply doService and doFilter.
 */
package com.melneren.easybrancher.abstracts;

import com.melneren.easybrancher.BranchManager;
import com.melneren.easycore.tool.EasyMap;
import com.melneren.easycore.utils.ClassUtil;
import com.melneren.easytrunker.annotations.BranchKey;

import java.lang.reflect.Method;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.annotation.AnnotatedElementUtils;

/**
 * 所有分支器的基类，Spring创建分支器时按类上@BranchKey的每个key注册它
 */
public abstract class AbstractBrancher implements InitializingBean {

	protected String key;

	public abstract Object doService(EasyMap easyMap) throws Exception;

	public abstract boolean doFilter(EasyMap easyMap);

	/**
	 * 当前分支器是否接受这次调用：有同名同参数的方法，并且通过doFilter
	 */
	public boolean validateKeyAndArgs(String key, Method method, EasyMap params) {
		// Accepts only if the class or a superclass has a method with the same name and parameter
		// types, and then only if doFilter passes.
		return ClassUtil.getMethod(getClass(), method) != null && doFilter(params);
	}

	@Override
	public void afterPropertiesSet() {
		BranchKey branchKey = AnnotatedElementUtils.findMergedAnnotation(getClass(), BranchKey.class);
		if (branchKey != null) {
			// An empty keys array makes this index throw before anything is registered.
			this.key = branchKey.keys()[0];
			for (String k : branchKey.keys()) {
				BranchManager.register(k, this);
			}
		}
	}
}
