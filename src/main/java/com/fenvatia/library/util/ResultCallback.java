/*
 * Single-method callback through which one result of type T is handed over.
 */
package com.fenvatia.library.util;

public interface ResultCallback<T> {
    void done(T paramT);
}
