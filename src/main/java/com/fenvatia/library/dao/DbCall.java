/*
 * Represents one DAO proxy call: it keeps the context, the method's DaoMethod and the call
 * arguments. execute hands the call to DaoMethod.invoke, which calls back into one of the
 * DaoOperations methods here. Insert, update and delete forward to DatabaseManager with
 * notification on, so observers hear of changes. Raw queries and counts go straight to the
 * helper's cached Dao for the method's entity class.
 */
package com.fenvatia.library.dao;

import android.content.Context;

import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;
import java.util.List;

public class DbCall<T> implements DaoOperations, GenericRowMapper<String[]> {

    DaoMethod manager;
    Context context;
    Object[] args;
    OrmObjectMapper mapper;

    DbCall(Context context, DaoMethod<T, ?> manager, Object[] args) {
        this.manager = manager;
        this.args = args;
        this.context = context;
        mapper = new OrmObjectMapper<>(context);
    }

    @Override
    public <T> boolean insert(T t) {
        if (t == null) {
            throw new NullPointerException("insert null object");
        }
        // A List argument is stored in one batch by createAll, which prints its own errors, so
        // this branch returns true whatever happened.
        if (t instanceof List) {
            List<T> enities = (List<T>) t;
            DatabaseManager.getInstance(context).createAll(enities, manager.getEntityClass(), true);
            return true;
        } else {
            return DatabaseManager.getInstance(context).create2(t, true) > 0;
        }
    }

    @Override
    public <T> List<T> queryRaw2(String query) throws SQLException {
        // Arguments become strings, with nulls kept as null, in the same order bindArguments wrote
        // the ? markers, so the nth argument fills the nth marker.
        String[] arguments = new String[args != null ? args.length : 0];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return DatabaseHelper.getInstance(context).getDao(manager.getEntityClass()).queryRaw(query, new RawRowMapper() {
            @Override
            public Object mapRow(String[] strings, String[] strings1) throws SQLException {
                return mapper.mapRow(manager.getEntityClass(), strings, strings1);
            }
        }, arguments).getResults();
    }

    @Override
    public <T> int count() throws SQLException {
        // countOf returns a long; the cast keeps only its low 32 bits.
        return (int) DatabaseHelper.getInstance(context).getDao(manager.getEntityClass()).countOf();
    }

    @Override
    public String[] mapRow(DatabaseResults databaseResults) throws SQLException {
        // Reads every column as a string, in column order.
        String[] nameValue = new String[databaseResults.getColumnCount()];
        for (int i = 0; i < nameValue.length; ++i) {
            nameValue[i] = databaseResults.getString(i);
        }
        return nameValue;
    }

    @Override
    public <T> boolean delete(T t) {

        if (t == null) {
            throw new NullPointerException("insert null object");
        }
        // Deletes by the entity itself with no builder; returns true only when a row was removed.
        return DatabaseManager.getInstance(context).delete(t, null, true) > 0;
    }

    public synchronized QueryResult execute() throws SQLException {
        return manager.invoke(this, args);
    }

    @Override
    public <T> boolean update(T t) {
        if (t == null) {
            throw new NullPointerException("insert null object");
        }

        return DatabaseManager.getInstance(context).update2(t, true) > 0;

    }
}
