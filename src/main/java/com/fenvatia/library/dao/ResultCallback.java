/*
 * Receives an async DatabaseManager result on the main thread.
 */
package com.fenvatia.library.dao;

public interface ResultCallback {
     void onResult(Object result);
}
