/*
 * Runs a DbCall built by a DAO proxy and returns its result.
 */
package com.fenvatia.library.dao;

public interface CallDispatcher {
    <T> T dispatch(DbCall call);
}
