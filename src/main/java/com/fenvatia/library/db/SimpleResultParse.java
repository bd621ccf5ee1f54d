/*
 * Builds one entity object from a raw result row. Each column name is matched to the entity's
 * ORMLite field type, and its string is converted and assigned to that field. The table info is
 * created on first use from the class passed in and reused by every later call, so one instance
 * serves a single entity class.
 */
package com.fenvatia.library.db;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

public class SimpleResultParse<T> implements ResultParse {

    private Context mContext;

    public SimpleResultParse(Context context) {
        mContext = context;
    }

    private TableInfo<T, ?> tableInfo = null;

    /**
     * Lazily builds the table info once. Later calls ignore their class argument and keep the
     * first one.
     */
    private void checkTableInfo(Class<?> entities) throws SQLException {
        if (tableInfo != null) {
            return;
        }
        tableInfo = new TableInfo<>(DBOpenHelper.getInstance(mContext)
                .getConnectionSource(),
                (BaseDaoImpl<T, ?>) DBOpenHelper.getInstance(mContext)
                        .getDao(entities),
                (Class<T>) entities);
    }

    @Override
    public <T> T parseResult(Class<?> cls, String[] columnNames, String[] resultStrings) throws SQLException {
        checkTableInfo(cls);
        // Starts from a fresh default object. Columns that are skipped or convert to null keep
        // their defaults.
        T t = (T) tableInfo.createObject();
        for (int i = 0; i < columnNames.length; i++) {
            // Columns beyond the end of resultStrings are ignored, so a short row leaves the
            // remaining fields at their defaults.
            if (i < resultStrings.length) {
                FieldType fieldType;
                try {
                    fieldType = tableInfo.getFieldTypeByColumnName(columnNames[i]);
                } catch (IllegalArgumentException e) {
                    // column not mapped in the entity, such as an aggregate or joined column
                    continue;
                }
                Object st = fieldType.convertStringToJavaField(resultStrings[i], i);
                if (st != null) {
                    fieldType.assignField(t, st, false, null);
                }
            }
        }
        return t;
    }
}
