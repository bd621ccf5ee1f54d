/*
 * Declares a runtime-retained annotation for types whose single required member, entitie, holds a
 * Class object.
 */
package com.fenvatia.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * DAO标记
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Entity {

    Class entitie();
}
