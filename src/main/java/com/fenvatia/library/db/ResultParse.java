package com.fenvatia.library.db;

import java.sql.SQLException;

/**
 * 结果解析
 */
public interface ResultParse {
    <T>T parseResult(Class<?> cls,String [] names,String [] values)throws SQLException;
}
