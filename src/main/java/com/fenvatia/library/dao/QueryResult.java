/*
 * Holds the value that DaoMethod.invoke gets from one DaoOperations call.
 */
package com.fenvatia.library.dao;

public class QueryResult<T> {
    public T value;
    <T> T getValue(){
        return (T) value;
    }
}
