/*
 * Dispatches calls on trunk interface proxies. Object methods go to trunkInterface, and default
 * methods run their own body. IBrancher methods go to the static BranchUtils method matching the
 * same signature. Any other method is routed by the branch keys BranchKeyManager finds for it: NO
 * keys go to BranchUtils.doService with a name-to-argument map, and YES keys call the same method
 * on each matching brancher and collect the non-empty results. afterPropertiesSet fills CacheUtils
 * with BranchManager methods named after IBrancher's methods.
 */
package com.melneren.easytrunker.supports;

import com.melneren.easybrancher.BranchManager;
import com.melneren.easybrancher.abstracts.AbstractBrancher;
import com.melneren.easybrancher.interfaces.IBrancher;
import com.melneren.easybrancher.utils.BranchUtils;
import com.melneren.easycore.tool.EasyList;
import com.melneren.easycore.tool.EasyMap;
import com.melneren.easycore.tool.EasyTable;
import com.melneren.easycore.utils.CacheUtils;
import com.melneren.easycore.utils.ClassUtil;
import com.melneren.easycore.utils.ObjectUtils;
import com.melneren.easytrunker.BranchKeyManager;
import com.melneren.easytrunker.abstracts.AbstractTrunkerFactoryBuilder;
import com.melneren.easytrunker.annotations.BranchKey;

import java.lang.reflect.Method;

public class TrunkerFactoryBean<T> extends AbstractTrunkerFactoryBuilder<T> {

	public TrunkerFactoryBean() {
		super(null);
	}

	public TrunkerFactoryBean(Class<T> trunkInterface) {
		super(trunkInterface);
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (Object.class.equals(method.getDeclaringClass())) {
			// Object methods such as toString run against the trunkInterface field held by the
			// base class.
			return method.invoke(trunkInterface, args);
		} else if (isDefaultMethod(method)) {
			return invokeDefaultMethod(proxy, method, args);
		} else if (IBrancher.class.equals(method.getDeclaringClass())) {
			// IBrancher的通用方法交给BranchUtils处理
			return ClassUtil.getMethod(BranchUtils.class, method).invoke(null, args);
		} else {
			// 尝试获取相关业务算法
			EasyTable branchKeys = BranchKeyManager.getBranchKeys(method);
			if (!ObjectUtils.isEmpty(branchKeys)) {
				EasyMap paramsMap = ClassUtil.getParamsMap(method, args);
				// The NO bucket takes precedence, so YES keys on the same method are ignored when
				// both buckets are present.
				if (branchKeys.containsKey(BranchKey.IsCustom.NO)) {
					// 按分支键统一执行业务
					return BranchUtils.doService(branchKeys.getList(BranchKey.IsCustom.NO), paramsMap);
				} else if (branchKeys.containsKey(BranchKey.IsCustom.YES)) {
					// 调用各分支类中的同名方法,收集非空结果
					EasyList list = EasyList.create();
					for (String key : branchKeys.getList(BranchKey.IsCustom.YES)) {
						AbstractBrancher brancher = BranchUtils.getBranchByKey(key);
						// A key with no brancher, or one whose brancher rejects the key and
						// arguments, is skipped.
						if (brancher != null && brancher.validateKeyAndArgs(key, method, paramsMap)) {
							Method targetMethod = ClassUtil.getMethod(brancher.getClass(), method);
							// setAccessible lets the call reach an implementation that reflection
							// would otherwise refuse.
							targetMethod.setAccessible(true);
							// The original argument array is passed, not paramsMap.
							Object res = targetMethod.invoke(brancher, args);
							if (ObjectUtils.isNotEmpty(res)) {
								list.add(res);
							}
						}
					}
					// An EasyList is returned even when no brancher contributed a result.
					return list;
				}
			}
		}
		// Reached when the key table is empty or holds neither bucket.
		return null;
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		Method[] methods = IBrancher.class.getMethods();
		for (Method method : methods) {
			// Entries are keyed by name only, so for overloaded IBrancher methods the last one
			// iterated wins; a missing BranchManager match throws NoSuchMethodException and fails
			// initialisation.
			CacheUtils.add(method.getName(), BranchManager.class.getMethod(method.getName(), method.getParameterTypes()));
		}
	}
}
