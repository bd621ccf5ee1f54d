/*
 * A single-method callback that receives one value of type T through done.
 */
package com.fenvatia.library.util;

/**
 * 异步监听器
 *
 */
public interface AsyncListener<T> {
    public void done(T t);
}
