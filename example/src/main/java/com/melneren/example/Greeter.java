package com.melneren.example;

import com.melneren.easytrunker.annotations.BranchKey;
import com.melneren.easytrunker.annotations.Trunker;

/**
 * No class implements this interface; each call is routed to branchers by key.
 */
@Trunker(todo = "问候")
public interface Greeter {

	// 分支器 en 和 fr 的 doService 都会收到 {name, times}
	@BranchKey(keys = {"en", "fr"})
	Object greet(String name, int times);

	// 调用每个分支器中同名同参数的方法，没有该方法的分支器被跳过
	@BranchKey(keys = {"en", "fr"}, isCustom = BranchKey.IsCustom.YES)
	Object farewell(String name);

	// 没有 @BranchKey 时，方法名 english 就是分支器的 key
	Object english(String name);
}
