/*
 * Starts applications from nested configuration classes and checks which @Trunker interfaces get
 * beans, depending on the annotations of the class passed to SpringApplication.run. Every start
 * reuses the one static context field, and each context is closed after its assertions.
 */
package com.melneren.easytrunker.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melneren.easytrunker.annotations.Trunker;
import com.melneren.easytrunker.annotations.TrunkerScan;
import com.melneren.easytrunker.demo.TrunkerTest;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.ComponentScan;

class ScanTest {

	static ConfigurableApplicationContext context;

	@Trunker(todo = "test")
	interface Scanned {
	}

	@EnableAutoConfiguration
	@TrunkerScan
	static class Off {
		public static void main(String[] args) {
			context = SpringApplication.run(Off.class, args);
		}
	}

	@EnableAutoConfiguration
	@ComponentScan("com.melneren.easytrunker.demo")
	static class Elsewhere {
		public static void main(String[] args) {
			context = SpringApplication.run(Elsewhere.class, args);
		}
	}

	@EnableAutoConfiguration
	@ComponentScan
	static class Bare {
		public static void main(String[] args) {
			context = SpringApplication.run(Bare.class, args);
		}
	}

	@Test
	void trunkerScanOnMainClassTurnsScanOff() {
		Off.main(new String[0]);
		assertEquals(0, context.getBeanNamesForType(Scanned.class).length);
		context.close();
	}

	@Test
	void componentScanOnMainClassSetsScanPaths() {
		Elsewhere.main(new String[0]);
		assertEquals(1, context.getBeanNamesForType(TrunkerTest.Shop.class).length);
		assertEquals(0, context.getBeanNamesForType(Scanned.class).length);
		context.close();
		// Starts a second application after the first has closed, this time scanning the scan
		// package.
		Bare.main(new String[0]);
		assertEquals(1, context.getBeanNamesForType(Scanned.class).length);
		context.close();
	}
}
