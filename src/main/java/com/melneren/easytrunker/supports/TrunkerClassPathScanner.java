/*
 * Finds interfaces on the classpath and rewrites each found definition into a TrunkerFactoryBean
 * that receives the interface name as its constructor argument. Callers set the annotation, the
 * marker interface or both, then call registerFilters before scanning. With neither set, no
 * include filter is added and nothing matches.
 */
package com.melneren.easytrunker.supports;

import java.lang.annotation.Annotation;
import java.util.Set;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.AbstractBeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.core.type.filter.AssignableTypeFilter;

/**
 * 扫描 @Trunker 接口，把每个接口注册成一个 TrunkerFactoryBean
 */
public class TrunkerClassPathScanner extends ClassPathBeanDefinitionScanner {

	private Class<? extends Annotation> annotationClass;

	private Class<?> markerInterface;

	public TrunkerClassPathScanner(BeanDefinitionRegistry registry) {
		// Passing false turns off Spring's default @Component filters, so only the filters added
		// in registerFilters select types.
		super(registry, false);
	}

	public void setAnnotationClass(Class<? extends Annotation> annotationClass) {
		this.annotationClass = annotationClass;
	}

	public void setMarkerInterface(Class<?> markerInterface) {
		this.markerInterface = markerInterface;
	}

	public void registerFilters() {
		if (annotationClass != null) {
			addIncludeFilter(new AnnotationTypeFilter(annotationClass));
		}
		if (markerInterface != null) {
			addIncludeFilter(new AssignableTypeFilter(markerInterface) {
				@Override
				protected boolean matchClassName(String className) {
					return false;
				}
			});
		}
	}

	@Override
	protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
		// Overrides the default, which accepts only concrete classes: here only interfaces
		// qualify, and only top-level or static nested ones.
		return beanDefinition.getMetadata().isInterface() && beanDefinition.getMetadata().isIndependent();
	}

	@Override
	protected Set<BeanDefinitionHolder> doScan(String... basePackages) {
		Set<BeanDefinitionHolder> holders = super.doScan(basePackages);
		for (BeanDefinitionHolder holder : holders) {
			AbstractBeanDefinition definition = (AbstractBeanDefinition) holder.getBeanDefinition();
			// The class name must be read before setBeanClass below, which replaces it with
			// TrunkerFactoryBean.
			definition.getConstructorArgumentValues().addGenericArgumentValue(definition.getBeanClassName());
			// Spring now builds a TrunkerFactoryBean for the definition, and the object it
			// produces is what getBean for the interface returns, as TrunkerTest does for Shop.
			definition.setBeanClass(TrunkerFactoryBean.class);
		}
		return holders;
	}
}
