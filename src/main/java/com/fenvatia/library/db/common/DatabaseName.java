/*
 * A runtime-retained type annotation whose single element, entitie, names a class read back by
 * reflection.
 */
package com.fenvatia.library.db.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatabaseName {
    Class entitie();
}
