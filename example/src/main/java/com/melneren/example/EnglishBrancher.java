/*
 * Registers under the keys en and english and builds a greeting from the name and times
 * parameters.
 */
package com.melneren.example;

import com.melneren.easycore.tool.EasyMap;
import com.melneren.easytrunker.abstracts.AbstractBaseBrancher;
import com.melneren.easytrunker.annotations.BranchKey;

import org.springframework.stereotype.Component;

@Component
@BranchKey(keys = {"en", "english"})
public class EnglishBrancher extends AbstractBaseBrancher {

	@Override
	public Object doService(EasyMap params) {
		// If times is missing it prints x1; name Ann with times 2 gives Hello, Ann! x2.
		return "Hello, " + params.get("name") + "! x" + params.getOrDefault("times", 1);
	}

	public Object farewell(String name) {
		return "Goodbye, " + name;
	}
}
