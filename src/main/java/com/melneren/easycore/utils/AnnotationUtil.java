/*
 * Collects every annotation of one type found on a method, whether placed directly or carried by a
 * meta-annotation. A method marked @BranchKey(own) and @MetaKey, which carries @BranchKey(meta),
 * yields both.
 */
package com.melneren.easycore.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.core.annotation.MergedAnnotation;
import org.springframework.core.annotation.MergedAnnotations;

public class AnnotationUtil {

	/**
	 * 获取方法上某类型的注解，包括通过其他注解间接标注的
	 */
	public static List<Annotation> getRealAnnotation(Method method, Class<? extends Annotation> annotationType) {
		return MergedAnnotations.from(method).stream(annotationType).map(MergedAnnotation::synthesize).collect(Collectors.toList());
	}
}
