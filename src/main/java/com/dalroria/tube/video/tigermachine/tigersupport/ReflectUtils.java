/*
 * Reads a field by reflection and returns null instead of throwing when the class is null, the
 * field is absent or the read fails.
 */
package com.dalroria.tube.video.tigermachine.tigersupport;

import java.lang.reflect.Field;

public class ReflectUtils {

    public ReflectUtils() {
    }

    /**
     * 安全获取目标类中的field
     */
    public static Field getDeclaredFieldOrNull(Class<?> clz, String fieldName) {
        if (clz == null) {
            return null;
        }
        try {
            return clz.getDeclaredField(fieldName);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 安全获取目标对象中fieldName对应字段的值
     */
    public static Object getFieldValue(Object target, String fieldName) {
        // Only fields declared on the target's own runtime class are found, not inherited ones,
        // and a null target throws from getClass().
        Field field = getDeclaredFieldOrNull(target.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        try {
            return field.get(target);
        } catch (Throwable e) {
            return null;
        }
    }
}
