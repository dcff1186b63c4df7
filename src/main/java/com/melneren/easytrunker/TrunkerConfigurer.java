/*
 * Registers bean definitions for @Trunker-annotated types before any bean is created. Spring hands
 * in the application context through setApplicationContext when it builds this post-processor, so
 * the context is in place before postProcessBeanDefinitionRegistry runs. The registry callback
 * then finds the main application class, takes its package as the scan root, and passes that root
 * to a configured TrunkerClassPathScanner. If the main class carries @TrunkerScan, the callback
 * returns without scanning.
 */
package com.melneren.easytrunker;

import com.melneren.easycore.utils.MainApplicationUtils;
import com.melneren.easytrunker.annotations.Trunker;
import com.melneren.easytrunker.annotations.TrunkerScan;
import com.melneren.easytrunker.supports.TrunkerClassPathScanner;

import java.lang.annotation.Annotation;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.BeanNameGenerator;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.ResourceLoader;
import org.springframework.util.ClassUtils;

/**
 * 分支器自动扫描类，这个类用于启动后扫描 @Trunker注解的分支器，并将其注册到Ioc容器中
 */
public class TrunkerConfigurer implements BeanDefinitionRegistryPostProcessor,
        ApplicationContextAware {
    private String basePackage;

    private Class<? extends Annotation> annotationClass;

    private ResourceLoader applicationContext;

    private BeanNameGenerator nameGenerator ;

    private Class<?> markerInterface;

    public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory)
            throws BeansException {
        // left intentionally blank
    }

    @Override
    public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry)
            throws BeansException {
        Class<?> mainClass = MainApplicationUtils.getMainApplicationClass();

        TrunkerScan trunkerScan = mainClass.getAnnotation(TrunkerScan.class);
        // When @TrunkerScan is on the main class, this automatic scan is skipped and nothing is
        // registered here.
        if (trunkerScan != null) {
            return;
        }
        // For a main class com.example.App this yields "com.example", the single package handed to
        // the scanner.
        basePackage = ClassUtils.getPackageName(mainClass);
        annotationClass =Trunker.class;

        final TrunkerClassPathScanner scanner = new TrunkerClassPathScanner(registry);
        scanner.setMarkerInterface(markerInterface);
        scanner.setAnnotationClass(this.annotationClass);
        scanner.setResourceLoader(this.applicationContext);
        scanner.setBeanNameGenerator(this.nameGenerator);
        scanner.registerFilters();
        scanner.scan(new String[]{this.basePackage});
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // An ApplicationContext is a ResourceLoader, so the scanner reads classpath resources
        // through the context itself.
        this.applicationContext = applicationContext;
    }
}
