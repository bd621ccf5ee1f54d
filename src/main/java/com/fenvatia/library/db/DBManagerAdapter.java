/*
 * Converts a DBCall into whatever return type the caller expects.
 */
package com.fenvatia.library.db;

public interface DBManagerAdapter {
    <T> T aapt(DBCall databaseCall);
}
