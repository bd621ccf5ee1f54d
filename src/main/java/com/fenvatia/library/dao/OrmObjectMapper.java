/*
 * Turns one row, given as parallel arrays of column names and string values, into an entity object
 * through ORMLite's TableInfo. mapRow first makes sure the table metadata exists, then creates a
 * fresh instance, then converts each value and assigns it to the field mapped to its column. The
 * metadata comes from the DAO and connection source that DatabaseHelper hands out for the context
 * given at construction.
 */
package com.fenvatia.library.dao;

import android.content.Context;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;

public class OrmObjectMapper<T> implements ResultMapper {

    private TableInfo<T, ?> tableInfo = null;
    private Context context;


    public OrmObjectMapper(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private void ensureTableInfo(Class<?> clazz) throws SQLException {
        // The metadata is built only once, from the class passed on the first call, and later
        // calls on the same mapper reuse it whatever class they pass.
        if (tableInfo == null) {
            tableInfo = new TableInfo<T, Object>(DatabaseHelper.getInstance(context).getConnectionSource(),
                    (BaseDaoImpl<T, Object>) DatabaseHelper.getInstance(context).getDao(clazz), (Class<T>) clazz);
        }
    }

    @Override
    public <T> T mapRow(Class<?> clazz, String[] columns, String[] values) throws SQLException {
        ensureTableInfo(clazz);
        T result = (T) tableInfo.createObject();
        // Columns past the end of values are skipped. A value whose conversion gives null leaves
        // the field as createObject set it.
        for (int index = 0; index < columns.length; index++) {
            if (index < values.length) {
                FieldType fieldType;
                try {
                    fieldType = tableInfo.getFieldTypeByColumnName(columns[index]);
                } catch (IllegalArgumentException e) {
                    // column not mapped in the entity, such as an aggregate or joined column
                    continue;
                }
                // The column position is passed along with the text for ORMLite's string-to-field
                // conversion.
                Object val = fieldType.convertStringToJavaField(values[index], index);
                if (val != null) {
                    fieldType.assignField(result, val, false, null);
                }
            }
        }
        return result;
    }

}
