/*
 * Runs database work for the entity class named by a DatabaseMethod. request passes this object
 * and the stored arguments to the method's toCall and returns its Result. Queries and counts use
 * the ORMLite DAO from DBOpenHelper, while insert, update and delete go through DBFactory. Raw
 * query rows become entity objects through SimpleResultParse.
 */
package com.fenvatia.library.db;

import android.content.Context;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.List;

public class DBCall<T> implements Call, GenericRowMapper<String[]> {
    DatabaseMethod databaseMethod;
    Object[] args;
    Context mContext;
    /**
     * Built with the context for each call; turns string rows into entities.
     */
    SimpleResultParse mSimpleResultParse;

    DBCall(Context context, DatabaseMethod<T, ?> databaseMethod, Object[] args) {
        this.databaseMethod = databaseMethod;
        this.args = args;
        this.mContext = context;
        mSimpleResultParse = new SimpleResultParse<T>(context);
    }

    /**
     * Synchronized, so concurrent requests on the same DBCall run one at a time.
     */
    public synchronized Result request() throws SQLException {
        return databaseMethod.toCall(this, args);
    }

    @Override
    public <T> List<T> query(final String sql) throws SQLException {
        // Each row's column names and string values are handed to SimpleResultParse to build an
        // instance of getEntitie()'s class. getResults then gathers every row into a list.
        GenericRawResults rawResults = DBOpenHelper.getInstance(mContext).getDao(databaseMethod.getEntitie()).queryRaw(sql, new RawRowMapper() {
            @Override
            public Object mapRow(String[] columns, String[] resultColumns) throws SQLException {
                return mSimpleResultParse.parseResult(databaseMethod.getEntitie(), columns, resultColumns);
            }
        });
        return rawResults.getResults();
    }

    @Override
    public <T> boolean insert(T table) {
        // A null argument throws NullPointerException rather than returning false.
        if (table == null) {
            throw new NullPointerException("insert null object");
        }
        // A List is created as one batch against the method's entity class and yields true. A
        // single object succeeds when create reports more than zero rows.
        if (table instanceof List<?>) {
            List<T> temp = (List<T>) table;
            DBFactory.getInstance(mContext).create(temp, databaseMethod.getEntitie(), true);
            return true;
        }
        return DBFactory.getInstance(mContext).create(table, true) > 0;
    }


    public <T> boolean update(T table) {
        if (table == null) {
            throw new NullPointerException("insert null object");
        }
        // Succeeds only when DBFactory reports more than zero rows changed.
        return DBFactory.getInstance(mContext).update(table, true) > 0;
    }


    public <T> boolean delete(T table) {
        if (table == null) {
            throw new NullPointerException("insert null object");
        }
        // Succeeds only when more than zero rows were deleted.
        return DBFactory.getInstance(mContext).delete(table, null, true) > 0;
    }

    @Override
    public <T> int count() throws SQLException {
        // countOf returns a long, so counts above Integer.MAX_VALUE wrap when cast to int.
        return (int) DBOpenHelper.getInstance(mContext).getDao(databaseMethod.getEntitie()).countOf();
    }

    /**
     * Copies the current row's values as strings in column order, so a three-column row gives a
     * three-element array.
     */
    @Override
    public String[] mapRow(DatabaseResults databaseResults) throws SQLException {
        int cloumCount = databaseResults.getColumnCount();
        String[] result = new String[cloumCount];
        for (int index = 0; index < cloumCount; index++) {
            result[index] = databaseResults.getString(index);
        }
        return result;
    }

}
