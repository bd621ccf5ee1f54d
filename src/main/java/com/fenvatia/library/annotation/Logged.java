/*
 * Declares a marker annotation for methods that has no members and can be read by reflection at
 * runtime.
 */
package com.fenvatia.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Logged {

}
