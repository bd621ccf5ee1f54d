/*
 * Holds a single operation's return value as a generic result.
 */
package com.fenvatia.library.db;

public class Result<T> {
    public T result;

    <T> T getResult() {
        return (T) result;
    }
}
