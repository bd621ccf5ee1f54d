/*
 * Maps one raw row's column names and values to an object of cls.
 */
package com.fenvatia.library.dao;

import java.sql.SQLException;

public interface ResultMapper {
    <T>T mapRow(Class<?> cls,String[] columnNames, String[] resultColumns) throws SQLException;
}
