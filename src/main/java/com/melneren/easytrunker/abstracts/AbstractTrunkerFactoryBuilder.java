/*
 * Acts as a Spring FactoryBean that exposes a JDK dynamic proxy for one interface, with this
 * object as the proxy's invocation handler; invoke itself is left to subclasses. On initialisation
 * it fills a static cache, shared by every instance, that maps each IBrancher method name to the
 * BranchManager method with the same name and parameter types. Default interface methods can be
 * run through invokeDefaultMethod.
 */
package com.melneren.easytrunker.abstracts;

import com.melneren.easybrancher.BranchManager;
import com.melneren.easybrancher.interfaces.IBrancher;
import com.melneren.easycore.utils.CacheUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.springframework.beans.factory.FactoryBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * 使用了事件分发器之后， 每一个定义的接口都是一个工厂，后面所有的事件分发都是由这个类来实现的
 *
 * @param <T> 待构造的事件
 */
public abstract class AbstractTrunkerFactoryBuilder<T> implements InvocationHandler, FactoryBean<T>, InitializingBean {

    protected static CacheUtils cache = CacheUtils.create();
    //用于保存自动注入的类名；
    protected Class<T> trunkInterface;
    protected T proxy;

    private boolean addToConfig = true;

    public AbstractTrunkerFactoryBuilder(Class<T> trunkInterface) {
        this.trunkInterface = trunkInterface;
    }


    /**
     * 构建一个 Trunker 代理对象
     *
     * @param trunkerInterface 待代理的Trunker接口，或者分支器
     * @return Trunker代理对象
     */
    public T build(Class<T> trunkerInterface) {
        // The proxy implements only the given interface and is defined in that interface's class
        // loader; the cast is unchecked.
        return (T) Proxy.newProxyInstance(trunkerInterface.getClassLoader(), new Class[]{trunkerInterface}, this);
    }


    /**
     * Trunker 接口的默认方法执行它自己的方法体
     */
    protected boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    protected Object invokeDefaultMethod(Object proxy, Method method, Object[] args) throws Throwable {
        // InvocationHandler.invokeDefault rejects a method that is not a default method, so
        // callers check isDefaultMethod first.
        return InvocationHandler.invokeDefault(proxy, method, args);
    }

    /**
     * 实现 FactoryBean 将实例放入 Spring 容器中
     *
     * @return 代理类
     */
    @Override
    public T getObject() throws Exception {
        // Each call builds a new proxy and overwrites the stored one; because isSingleton returns
        // true, Spring normally calls this once and caches the result.
        this.proxy = build(trunkInterface);
        return this.proxy;
    }

    @Override
    public Class<?> getObjectType() {
        return this.trunkInterface;
    }

    /**
     * 设置被代理的类
     *
     * @param trunkInterface 被代理的分发器接接口
     */
    public void setTrunkInterface(Class<T> trunkInterface) {
        this.trunkInterface = trunkInterface;
    }

    public Class<T> getTrunkInterface() {
        return trunkInterface;
    }


    public void setAddToConfig(boolean addToConfig) {
        this.addToConfig = addToConfig;
    }

    public boolean isAddToConfig() {
        return addToConfig;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }


    /**
     * 把 IBrancher 的每个方法名与 BranchManager 中同名同参数的方法缓存起来
     *
     * @throws Exception 抛出错误
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        Method[] methods = IBrancher.class.getMethods();
        for (Method m : methods) {
            // getMethod throws NoSuchMethodException when BranchManager lacks a matching public
            // method, which makes this bean's initialisation fail.
            cache.add(m.getName(), BranchManager.class.getMethod(m.getName(), m.getParameterTypes()));
        }
    }
}
