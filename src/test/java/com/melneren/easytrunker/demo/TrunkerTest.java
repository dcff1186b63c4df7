/*
 * Boots a Spring Boot application from this class and checks, through the Shop bean, how @Trunker
 * methods reach the branchers A, B, C and D registered under their keys. Shared keys run each
 * brancher's doService and collect the results that pass the filter. Custom keys call a same-named
 * method on each brancher. A method without @BranchKey uses its own name as the key, and default
 * methods run their own body. Further tests check which interfaces get beans and how key tables
 * split by isCustom, including keys reached through a meta-annotation.
 */
package com.melneren.easytrunker.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melneren.easybrancher.interfaces.IBrancher;
import com.melneren.easycore.tool.EasyMap;
import com.melneren.easycore.tool.EasyTable;
import com.melneren.easytrunker.BranchKeyManager;
import com.melneren.easytrunker.abstracts.AbstractBaseBrancher;
import com.melneren.easytrunker.annotations.BranchKey;
import com.melneren.easytrunker.annotations.Trunker;
import com.melneren.easytrunker.supports.BranchKeyRegistry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.stereotype.Component;

@SpringBootApplication
@ExtendWith(OutputCaptureExtension.class)
public class TrunkerTest {

	/**
	 * Shared by every test and filled once by start() through main.
	 */
	static ConfigurableApplicationContext context;

	static Shop shop;

	public static void main(String[] args) {
		context = SpringApplication.run(TrunkerTest.class, args);
	}

	@Trunker(todo = "test")
	public interface Shop extends IBrancher {
		/**
		 * No brancher is registered under none, so it adds nothing to the result list.
		 */
		@BranchKey(keys = {"a", "b", "none"})
		Object price(String item, int count);

		@BranchKey(keys = {"a", "b"}, isCustom = BranchKey.IsCustom.YES)
		Object discount(String item);

		Object c(String item);

		default String hello(String name) {
			return "hello " + name;
		}
	}

	@Retention(RetentionPolicy.RUNTIME)
	@BranchKey(keys = "meta")
	@interface MetaKey {
	}

	interface Plain {
		@BranchKey(keys = "own", isCustom = BranchKey.IsCustom.YES)
		@MetaKey
		void both();

		@BranchKey(keys = "overload")
		void both(int times);
	}

	@Component
	@BranchKey(keys = "a")
	static class A extends AbstractBaseBrancher {
		@Override
		public Object doService(EasyMap params) {
			return "a" + params.get("item") + params.get("count");
		}

		public Object discount(String item) {
			return "a-" + item;
		}
	}

	@Component
	@BranchKey(keys = "b")
	static class B extends AbstractBaseBrancher {
		@Override
		public Object doService(EasyMap params) {
			return "b" + params.get("item");
		}

		@Override
		public boolean doFilter(EasyMap params) {
			// Rejects the item gift, so price(gift, 1) yields only A's result.
			return !"gift".equals(params.get("item"));
		}
	}

	@Component
	@BranchKey(keys = "c")
	static class C extends AbstractBaseBrancher {
		@Override
		public Object doService(EasyMap params) {
			return "c" + params.get("item");
		}
	}

	@Component
	@BranchKey(keys = "d")
	static class D extends AbstractBaseBrancher {
	}

	@BeforeAll
	static void start() {
		// Starts the context once for all tests; getBean then returns the bean registered for
		// Shop.
		main(new String[0]);
		shop = context.getBean(Shop.class);
	}

	/**
	 * Holds only item, so a brancher that reads count sees null, as in ateanull.
	 */
	static EasyMap item(String item) {
		EasyMap params = new EasyMap();
		params.put("item", item);
		return params;
	}

	@Test
	void registersOnlyTrunkerInterfacesOfMainPackage() {
		// Plain gets no bean and Shop gets exactly one.
		assertEquals(0, context.getBeanNamesForType(Plain.class).length);
		assertEquals(1, context.getBeanNamesForType(Shop.class).length);
	}

	@Test
	void defaultMethodRunsItsBody() {
		assertEquals("hello Ann", shop.hello("Ann"));
	}

	@Test
	void sharedKeysCollectResultsOfBranchersThatPassTheirFilter() {
		// For price(tea, 2), A gives a+tea+2 = atea2, B passes and gives btea, and none adds
		// nothing; with gift, B's filter fails, leaving agift1.
		assertEquals(List.of("atea2", "btea"), shop.price("tea", 2));
		assertEquals(List.of("agift1"), shop.price("gift", 1));
	}

	@Test
	void customKeysCallEachBranchersOwnMethod() {
		assertEquals(List.of("a-tea"), shop.discount("tea"));
	}

	@Test
	void methodWithoutBranchKeyReachesBrancherOfItsName() {
		assertEquals(List.of("ctea"), shop.c("tea"));
	}

	@Test
	void routingMethodsReachRegisteredBranchers() throws Exception {
		assertEquals("btea", shop.doService("b", item("tea")));
		// Only item is passed, so A's count is null: atea plus null gives ateanull.
		assertEquals(List.of("ateanull", "btea"), shop.doService(List.of("a", "b"), item("tea")));
		// The unknown key none yields null, which the empty check drops, leaving btea.
		assertEquals(List.of("btea"), shop.doService(new String[] {"none", "b"}, item("tea")));
		// The lookup returns the same instance Spring holds as the A bean.
		assertSame(context.getBean(A.class), shop.getBranchByKey("a"));
	}

	@Test
	void baseBrancherHintsWithoutServiceAndRoutesToOthers(CapturedOutput output) throws Exception {
		assertNull(shop.doService("d", item("tea")));
		assertTrue(output.getOut().contains("[d] When you see this"));
		// Called on A, the two-argument doService reaches brancher C, as the result ctea shows.
		assertEquals("ctea", context.getBean(A.class).doService("c", item("tea")));
	}

	@Test
	void branchKeysSplitByIsCustomAndReadThroughMetaAnnotations() throws Exception {
		// Both lookups must agree: the direct annotation lands under YES, and the meta-annotated
		// key lands under NO because it sets no isCustom.
		for (EasyTable keys : List.of(BranchKeyManager.getBranchKeys(Plain.class.getMethod("both")),
				BranchKeyRegistry.getBranchKeys(Plain.class.getMethod("both")))) {
			assertEquals(List.of("own"), keys.getList(BranchKey.IsCustom.YES));
			assertEquals(List.of("meta"), keys.getList(BranchKey.IsCustom.NO));
		}
		for (EasyTable keys : List.of(BranchKeyManager.getBranchKeys(Plain.class.getMethod("both", int.class)),
				BranchKeyRegistry.getBranchKeys(Plain.class.getMethod("both", int.class)))) {
			// The int overload is looked up on its own and carries only its own key.
			assertEquals(List.of("overload"), keys.getList(BranchKey.IsCustom.NO));
		}
	}
}
