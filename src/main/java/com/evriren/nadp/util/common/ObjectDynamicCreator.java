/*
 * Reads an object's own declared instance fields by reflection into a name-to-value map, in the
 * order getDeclaredFields returns them; inherited fields are not read.
 */
package com.evriren.nadp.util.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * ObjectDynamicCreator描述: 通过反射读取对象的属性
 * </p>
 */
public class ObjectDynamicCreator {
    /**
     * 获取对象的所有实例属性（属性名 → 值），按声明顺序；静态属性与编译器生成的属性不包含在内
     */
    public static Map<String, ?> getFieldValue(Object o) throws IllegalAccessException {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Field field : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Lets private fields be read; without it field.get throws IllegalAccessException for
            // them.
            field.setAccessible(true);
            values.put(field.getName(), field.get(o));
        }
        return values;
    }
}
