/*
 * Maps one annotated method of a database interface to a single operation on a call object. The
 * entity class is read once from the interface's DatabaseName annotation, and the method
 * annotations are captured when the object is built. toCall then checks those annotations in
 * declaration order. The first Insert, Delete, Update, Count or Query found decides the operation,
 * and its value is stored in a Result.
 */
package com.fenvatia.library.db;

import com.fenvatia.library.db.common.Count;
import com.fenvatia.library.db.common.DatabaseName;
import com.fenvatia.library.db.common.Delete;
import com.fenvatia.library.db.common.Insert;
import com.fenvatia.library.db.common.Query;
import com.fenvatia.library.db.common.Update;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.sql.SQLException;

/**
 * Adapts a Java interface method into a database call, based on the method's annotations.
 */
public final class DatabaseMethod<R, T> {


    final Annotation [] methodAnnotations;
    DBManager dbManager;
    Class daoClass;
    Class entitie;
    DatabaseMethod(Class<?> service, DBManager dbManager, Method method) {
        // Captured once, so each invocation reads the annotations without further reflection.
        methodAnnotations = method.getAnnotations();
        this.dbManager = dbManager;
        this.daoClass = service;
        // Throws if the interface lacks DatabaseName, so an unannotated interface cannot be turned
        // into methods at all.
        entitie = findEntitie(service);
    }


    public Class getEntitie() {
        return entitie;
    }

    public Result toCall(Call call, Object [] args) throws SQLException {
        Result result = new Result();
        // Only the first recognised annotation is used; if none is found, the Result's value stays
        // null.
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof Insert) {
                // Insert, Delete and Update take the first method argument as the entity.
                result.result = call.insert(args[0]);
                break;
            } else  if (annotation instanceof Delete) {
                result.result = call.delete(args[0]);
                break;
            } else  if (annotation instanceof Update) {
                result.result = call.update(args[0]);
                break;
            } else if (annotation instanceof Count) {
                result.result = call.count();
                break;
            } else if (annotation instanceof Query) {
                String sql = ((Query) annotation).value();
                result.result = call.query(getQuerySql(args, sql));
                break;
            }
        }
        return result;
    }

    private String getQuerySql(Object[] args, String sql){
        int argumentCount = args == null ? 0 : args.length;
        String [] argument = new String[argumentCount];
        int index = 0;
        int findIndex = 0;
        // Each placeholder runs from a colon to the next space or the end of the string. For
        // example, "SELECT * FROM t WHERE id = :id" with args [5] collects ":id" and becomes
        // "SELECT * FROM t WHERE id = 5".
        while (sql.indexOf(":",findIndex) > 0) {
            if(index >= argumentCount){
                throw new IllegalArgumentException("Argument Error");
            }
            int argumentStart = sql.indexOf(":",findIndex);
            findIndex = sql.indexOf(" ",argumentStart);
            findIndex = findIndex > 0 ? findIndex : sql.length();
            argument[index] = sql.substring(argumentStart,findIndex);
            index++;
        }
        // The placeholder count must equal the argument count; a mismatch throws before any
        // substitution.
        if(index != argumentCount){
            throw new IllegalArgumentException("Argument Error index = "+index +" argumentCount "+argumentCount+" sql= "+ sql);
        }
        for (int i = 0; i < argumentCount; i++) {
            // Arguments are substituted by position, each via its string form, and every
            // occurrence of a placeholder is replaced.
            sql = sql.replace(""+argument[i],""+args[i]);
        }
        return sql;
    }

    private Class findEntitie(Class service) {
        for (Annotation annotation : service.getAnnotations()) {
            if(annotation instanceof DatabaseName){
                DatabaseName databaseName = (DatabaseName) annotation;
                return databaseName.entitie();
            }
        }
        throw  new IllegalArgumentException("DatabaseName Incorrect");
    }
}
