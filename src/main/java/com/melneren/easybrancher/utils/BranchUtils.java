/*
 * Static entry point that forwards each call unchanged to BranchManager, so callers reach the
 * shared registry without an instance. Results, nulls and exceptions are exactly those of
 * BranchManager.
 */
package com.melneren.easybrancher.utils;

import com.melneren.easybrancher.BranchManager;
import com.melneren.easybrancher.abstracts.AbstractBrancher;
import com.melneren.easycore.tool.EasyList;
import com.melneren.easycore.tool.EasyMap;

import java.util.List;

/**
 * 分支器路由的静态入口，交给BranchManager处理
 */
public class BranchUtils {

	public static Object doService(String key, EasyMap params) throws Exception {
		return BranchManager.doService(key, params);
	}

	public static EasyList doService(List<String> keys, EasyMap params) throws Exception {
		return BranchManager.doService(keys, params);
	}

	public static EasyList doService(String[] keys, EasyMap params) throws Exception {
		// Inside BranchManager the array is routed through the list overload, so ordering and
		// empty-result dropping match.
		return BranchManager.doService(keys, params);
	}

	public static AbstractBrancher getBranchByKey(String key) {
		return BranchManager.getBranchByKey(key);
	}
}
