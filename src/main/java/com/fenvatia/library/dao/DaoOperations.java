/*
 * Operations a DaoMethod may invoke for one call; DbCall implements them over DatabaseManager and
 * the entity's Dao.
 */
package com.fenvatia.library.dao;

import java.sql.SQLException;
import java.util.List;

public interface DaoOperations {

    <T> boolean insert(T t) throws SQLException;

    <T> List<T> queryRaw2(String query) throws SQLException;

    <T> int count() throws SQLException;

    <T> boolean delete(T t) throws SQLException;

    <T> boolean update(T t) throws SQLException;

}
