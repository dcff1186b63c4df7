/*
 * Declares the routing calls a type can expose: one key gives one result, a list or array gives a
 * list, and a brancher can be fetched by key.
 */
package com.melneren.easybrancher.interfaces;

import com.melneren.easybrancher.abstracts.AbstractBrancher;
import com.melneren.easycore.tool.EasyList;
import com.melneren.easycore.tool.EasyMap;

import java.util.List;

/**
 * 分支器的路由方法：按key调用一个或几个分支器
 */
public interface IBrancher {

	Object doService(String key, EasyMap params) throws Exception;

	EasyList doService(List<String> keys, EasyMap params) throws Exception;

	EasyList doService(String[] keys, EasyMap params) throws Exception;

	AbstractBrancher getBranchByKey(String key);
}
