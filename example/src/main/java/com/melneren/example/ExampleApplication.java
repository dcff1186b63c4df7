/*
 * Starts the Spring context, fetches the Greeter bean and prints the result of each of its three
 * methods, each reaching branchers by key.
 */
package com.melneren.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例：启动后调用 @Trunker 接口 Greeter，打印各分支器的结果
 */
@SpringBootApplication
public class ExampleApplication {

	public static void main(String[] args) {
		Greeter greeter = SpringApplication.run(ExampleApplication.class, args).getBean(Greeter.class);
		System.out.println("greet: " + greeter.greet("Ann", 2));
		System.out.println("farewell: " + greeter.farewell("Ann"));
		System.out.println("english: " + greeter.english("Ann"));
	}
}
