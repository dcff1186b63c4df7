/*
 * Marks a method or type with the event keys it answers to, and whether those keys are custom or
 * follow the interface's identifier; with no attributes set it carries a single empty key and
 * IsCustom.NO.
 */
package com.melneren.easytrunker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法注解<br>
 * 配合@Trunker注解一起使用,该注解用于指定当前方法的事件标识，如果不是自定义的标识，那么必须跟interface通过@Trunker指定的标识相同
 */
@Documented
@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BranchKey {
    String[] keys() default {""};

    //表明当前分支器是否使用的是自定义的key， 默认使用接口的标识
    IsCustom isCustom() default IsCustom.NO;

    //this is note for method
    String[] todo() default {""};

    enum IsCustom{
        YES,NO
    }
}
