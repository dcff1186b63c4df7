/*
 * Registers under the key fr and answers with a greeting built from the name parameter alone,
 * leaving times unused.
 */
package com.melneren.example;

import com.melneren.easycore.tool.EasyMap;
import com.melneren.easytrunker.abstracts.AbstractBaseBrancher;
import com.melneren.easytrunker.annotations.BranchKey;

import org.springframework.stereotype.Component;

@Component
@BranchKey(keys = "fr")
public class FrenchBrancher extends AbstractBaseBrancher {

	@Override
	public Object doService(EasyMap params) {
		return "Bonjour, " + params.get("name");
	}
}
