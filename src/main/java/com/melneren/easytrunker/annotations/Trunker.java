package com.melneren.easytrunker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件分支类型，用于自动生成分支执行器，如果@Trunker注解的接口不进行方法申明事件标识，
 * 那么该接口的每一个方法名将被当作他的执行服务标识
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Trunker {
    String[] todo(); // this is note for method
}
