/*
 * Keeps one process-wide registry from key to brancher and dispatches calls through it. A single
 * key gives that brancher's result if it passes its filter. A list or array of keys gathers the
 * non-empty results in key order.
 */
package com.melneren.easybrancher;

import com.melneren.easybrancher.abstracts.AbstractBrancher;
import com.melneren.easycore.tool.EasyList;
import com.melneren.easycore.tool.EasyMap;
import com.melneren.easycore.tool.SafeMap;
import com.melneren.easycore.utils.ObjectUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 分支器的注册表，并按key把调用分发给分支器
 */
public class BranchManager {

	private static final SafeMap<AbstractBrancher> BRANCHES = SafeMap.create();

	public static void register(String key, AbstractBrancher brancher) {
		// A later registration under the same key replaces the earlier brancher.
		BRANCHES.add(key, brancher);
	}

	public static AbstractBrancher getBranchByKey(String key) {
		return BRANCHES.get(key);
	}

	public static Object doService(String key, EasyMap params) throws Exception {
		AbstractBrancher brancher = getBranchByKey(key);
		// An unknown key or a failed filter gives null rather than an exception.
		return brancher != null && brancher.doFilter(params) ? brancher.doService(params) : null;
	}

	public static EasyList doService(List<String> keys, EasyMap params) throws Exception {
		EasyList list = EasyList.create();
		for (String key : keys) {
			Object res = doService(key, params);
			// Null, empty strings and empty collections are dropped, so keys a, none, b with none
			// unregistered give two results.
			if (ObjectUtils.isNotEmpty(res)) {
				list.add(res);
			}
		}
		return list;
	}

	public static EasyList doService(String[] keys, EasyMap params) throws Exception {
		return doService(Arrays.asList(keys), params);
	}
}
