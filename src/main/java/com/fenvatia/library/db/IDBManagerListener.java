/*
 * Receives an async database result on the main thread.
 */
package com.fenvatia.library.db;

/**
 * 数据库返回监听.<br>
 */
public interface IDBManagerListener {
    void onResult(Object obj);
}
