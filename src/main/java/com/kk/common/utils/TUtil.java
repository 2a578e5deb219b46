package com.kk.common.utils;

import java.lang.annotation.Annotation;

/**
 * Reflection helpers.
 */
public class TUtil {

    /**
     * Returns the annotation of the given type on the class, or null.
     */
    public static <A extends Annotation> A getAnnotation(Class<?> cls, Class<A> annotationType) {
        if (cls == null || annotationType == null) {
            return null;
        }
        return cls.getAnnotation(annotationType);
    }
}
