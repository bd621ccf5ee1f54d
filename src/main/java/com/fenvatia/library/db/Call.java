/*
 * Operations a database call offers: raw SQL query, insert, update, delete and row count. Each may
 * throw SQLException.
 */
package com.fenvatia.library.db;

import java.sql.SQLException;
import java.util.List;

public interface Call {
    <T> List<T> query(String sql) throws SQLException;
    <T> boolean insert(T table) throws SQLException ;
    <T> boolean update(T table) throws SQLException ;
    <T> boolean delete(T table) throws SQLException ;
    <T> int count() throws SQLException ;
}
