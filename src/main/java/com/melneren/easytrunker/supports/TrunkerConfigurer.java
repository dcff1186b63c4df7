/*
 * Registers beans for Trunker-annotated types at bean-definition time, unless the main application
 * class carries TrunkerScan, in which case it does nothing. The packages to scan come from the
 * main class's ComponentScan value, basePackages and basePackageClasses, or from the main class's
 * own package when none is given. Example: main class com.acme.App with
 * ComponentScan(basePackageClasses = Foo.class), where Foo is in com.acme.api, scans
 * {"com.acme.api"}. The application context received through setApplicationContext is handed to
 * the scanner as its resource loader, and the scanner registers its definitions into the registry
 * passed to this callback.
 */
package com.melneren.easytrunker.supports;

import com.melneren.easycore.utils.MainApplicationUtils;
import com.melneren.easytrunker.annotations.Trunker;
import com.melneren.easytrunker.annotations.TrunkerScan;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.BeanNameGenerator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;

public class TrunkerConfigurer implements BeanDefinitionRegistryPostProcessor, ApplicationContextAware {

	private String basePackage;

	private Class<? extends Annotation> annotationClass;

	private ResourceLoader applicationContext;

	private BeanNameGenerator nameGenerator;

	private Class<?> markerInterface;

	/**
	 * No bean factory post-processing is needed; all work happens on the registry.
	 */
	@Override
	public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
	}

	@Override
	public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
		Class<?> mainClass = MainApplicationUtils.getMainApplicationClass();
		// TrunkerScan on the main class disables this automatic scan.
		if (mainClass.getAnnotation(TrunkerScan.class) != null) {
			return;
		}
		String[] paths = null;
		ComponentScan componentScan = mainClass.getAnnotation(ComponentScan.class);
		if (componentScan != null) {
			// 如果已经开启了SpringBoot的扫描包扫描,则用原生注解扩展一下
			List<String> basePackages = new ArrayList<>();
			for (String pkg : componentScan.value()) {
				// Blank entries are skipped so that an empty default does not become a scan path.
				if (StringUtils.hasText(pkg)) {
					basePackages.add(pkg);
				}
			}
			for (String pkg : componentScan.basePackages()) {
				if (StringUtils.hasText(pkg)) {
					basePackages.add(pkg);
				}
			}
			for (Class<?> clazz : componentScan.basePackageClasses()) {
				basePackages.add(ClassUtils.getPackageName(clazz));
			}
			// Happens when ComponentScan is present but names no package in any of its three
			// attributes.
			if (basePackages.isEmpty()) {
				// 注解未写包路径时,与SpringBoot一样扫描启动类所在的包
				basePackages.add(ClassUtils.getPackageName(mainClass));
			}
			paths = StringUtils.toStringArray(basePackages);
		} else {
			// 未配置包扫描路径,则默认扫描启动类所在的目录及其目录
			this.basePackage = ClassUtils.getPackageName(mainClass);
			paths = new String[] { this.basePackage };
		}
		// Only the Trunker annotation is used as the scan filter; basePackage is set on the
		// no-ComponentScan path only.
		this.annotationClass = Trunker.class;

		// The scanner writes into the registry this callback received, so its definitions join the
		// current context.
		TrunkerClassPathScanner scanner = new TrunkerClassPathScanner(registry);
		scanner.setMarkerInterface(markerInterface);
		scanner.setAnnotationClass(this.annotationClass);
		scanner.setResourceLoader(this.applicationContext);
		scanner.setBeanNameGenerator(this.nameGenerator);
		scanner.registerFilters();
		scanner.scan(paths);
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Spring calls this when the post-processor bean is created, which comes before the
		// registry callback that reads the field.
		this.applicationContext = applicationContext;
	}

}
