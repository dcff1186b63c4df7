package com.melneren.easytrunker.abstracts;

import com.melneren.easybrancher.abstracts.AbstractBrancher;
import com.melneren.easybrancher.interfaces.IBrancher;
import com.melneren.easybrancher.utils.BranchUtils;
import com.melneren.easycore.tool.Console;
import com.melneren.easycore.tool.EasyList;
import com.melneren.easycore.tool.EasyMap;

import java.util.List;

/**
 * 抽象的分支执行器类定义
 */
public class AbstractBaseBrancher extends AbstractBrancher implements IBrancher {


    @Override
    public Object doService(EasyMap easyMap) throws Exception {
        // Default body only logs under this brancher's key and returns null; subclasses override
        // it to do real work.
        Console.log(key,"When you see this, you may need to define your method to finish your service!");
        return null;
    }

    @Override
    public boolean doFilter(EasyMap easyMap) {
        // Accepts every input unless a subclass overrides it.
        return true;
    }

    /**
     * 根据key 调用某一个分支器
     *
     * @param key    key
     * @param params 参数
     * @return 返回对象
     */
    @Override
    public Object doService(String key, EasyMap params) throws Exception {
        // The three doService overloads and getBranchByKey only delegate to BranchUtils with the
        // same arguments.
        return BranchUtils.doService(key,params);
    }

    /**
     * 根据多个key 调用某几个分支器
     *
     * @param keys   keys
     * @param params 参数
     * @return 返回对象
     */
    @Override
    public EasyList doService(List<String> keys, EasyMap params) throws Exception {
        return BranchUtils.doService(keys,params);
    }

    /**
     * 根据多个key 调用某几个分支器，与上面的唯一区别就是传入的是String[]类型而已
     *
     * @param keys   keys
     * @param params 参数
     * @return 返回对象
     */
    @Override
    public EasyList doService(String[] keys, EasyMap params) throws Exception {
        return BranchUtils.doService(keys,params);
    }

    /**
     * 根据Key获取对应的分支执行器
     *
     * @param key 分支器的key
     */
    @Override
    public AbstractBrancher getBranchByKey(String key) {
        return BranchUtils.getBranchByKey(key);
    }

}
