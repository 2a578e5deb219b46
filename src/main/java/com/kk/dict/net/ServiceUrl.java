/*
 * Runtime-visible, inheritable type annotation that gives a service interface its base URL in
 * value and an alternative URL in debug, both read by ServiceManager.getService.
 */
package com.kk.dict.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(value = {ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ServiceUrl {
    String value() default "";

    String debug() default "";
}
