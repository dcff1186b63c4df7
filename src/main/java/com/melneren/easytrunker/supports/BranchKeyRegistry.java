/*
 * Groups the keys of the BranchKey annotations that AnnotationUtil resolves for a method under
 * IsCustom.YES or IsCustom.NO. The table is cached in a static map keyed by the method's string
 * form, so later calls for that method return the stored table.
 */
package com.melneren.easytrunker.supports;

import com.melneren.easycore.tool.EasyTable;
import com.melneren.easycore.tool.SafeMap;
import com.melneren.easycore.utils.AnnotationUtil;
import com.melneren.easytrunker.annotations.BranchKey;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ObjectUtils;

public class BranchKeyRegistry {

    /**
     * These strings are passed to AnnotationUtils.getValue, so they must match the attribute names
     * declared in BranchKey.
     */
    public static String ISCUSTOM = "isCustom";
    public static String KEYS = "keys";

    private static SafeMap<EasyTable> safeMap = SafeMap.create();

    /**
     * 获取被注册的方法的事件标识
     * @param method 方法
     * @return 事件标识
     * @throws Exception 获取错误或者找不到
     */
    public static EasyTable getBranchKeys(Method method) throws Exception {
        List<Annotation> branchKeyAnnotations = AnnotationUtil.getRealAnnotation(method, BranchKey.class);
        EasyTable listMap = safeMap.get(method.toString());
        if (ObjectUtils.isEmpty(listMap)) {
            listMap = EasyTable.create();
            for (Annotation annotation : branchKeyAnnotations) {
                Object isCustom = AnnotationUtils.getValue(annotation, ISCUSTOM);
                // An annotation that leaves isCustom at its default lands under NO; for example
                // keys={"a","b"} with isCustom=YES adds a and b under YES.
                if (isCustom != null && BranchKey.IsCustom.YES == isCustom) {
                    listMap.addValues(BranchKey.IsCustom.YES, (String[]) AnnotationUtils.getValue(annotation, KEYS));
                } else {
                    listMap.addValues(BranchKey.IsCustom.NO, (String[]) AnnotationUtils.getValue(annotation, KEYS));
                }
            }
            // Method.toString includes the declaring class and parameter types, so overloads get
            // separate entries.
            safeMap.add(method.toString(), listMap);
        }
        return listMap;
    }
}
