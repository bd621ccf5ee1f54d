/*
 * Holds what a DAO proxy needs for one interface method: the method's annotations and the entity
 * class named in the @Entity annotation on the DAO interface. When a call is invoked, the first
 * matching annotation picks one DaoOperations call: Async inserts, Logged deletes, Retryable
 * updates, Cached counts, and Route turns its SQL into a parameterized raw query. DaoProxyFactory
 * creates one instance per method and caches it, so the entity lookup runs once per method.
 */
package com.fenvatia.library.dao;

import com.fenvatia.library.annotation.Async;
import com.fenvatia.library.annotation.Cached;
import com.fenvatia.library.annotation.Entity;
import com.fenvatia.library.annotation.Logged;
import com.fenvatia.library.annotation.Retryable;
import com.fenvatia.library.annotation.Route;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.sql.SQLException;

public final class DaoMethod<R, T> {

    final Annotation[] annotations;
    DaoProxyFactory proxyFactory;

    Class daoClass;

    Class entityClass;

    DaoMethod(Class<?> service, DaoProxyFactory proxyFactory, Method method) {
        this.annotations = method.getAnnotations();
        this.proxyFactory = proxyFactory;
        this.daoClass = service;
        // Throws when the DAO interface has no @Entity, so proxy creation through cacheMethods
        // fails up front rather than on the first call.
        this.entityClass = findEntityClass(service);
    }

    private Class findEntityClass(Class cls) {
        Annotation[] annotations = cls.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof Entity) {
                Entity entityAnnotation = (Entity) annotation;
                return entityAnnotation.entitie();
            }
        }
        throw new IllegalArgumentException("DatabaseName Incorrect");
    }

    // Replaces each ":name" placeholder of the SQL, in order, with a "?" parameter for the matching argument.
    private String bindArguments(Object[] args, String origin) {
        int argumentCount = 0;
        int length = args != null ? args.length : 0;
        StringBuilder sql = new StringBuilder();
        int start = 0;
        // A placeholder runs from its colon to the next space or to the end of the SQL. Example:
        // "select * from t where id = :id and n = :n" with two arguments gives "select * from t
        // where id = ? and n = ?"; with one argument it throws at the second placeholder, and with
        // three it throws after the loop.
        while (origin.indexOf(":", start) > 0) {
            if (argumentCount >= length) {
                throw new IllegalArgumentException("Argument Error");
            }
            int argumentStart = origin.indexOf(":", start);
            int argumentEnd = origin.indexOf(" ", argumentStart);
            if (argumentEnd <= 0) {
                argumentEnd = origin.length();
            }
            sql.append(origin, start, argumentStart).append('?');
            argumentCount++;
            start = argumentEnd;
        }
        sql.append(origin.substring(start));
        if (argumentCount != length) {
            throw new IllegalArgumentException("Argument Error index = " + argumentCount + " argumentCount " + length + " sql= " + origin);
        }

        return sql.toString();
    }

    public Class getEntityClass() {
        return entityClass;
    }

    public QueryResult invoke(DaoOperations call, Object[] args) throws SQLException {
        QueryResult queryResult = new QueryResult();

        // Annotations are checked in the order getAnnotations returns them, and the first match
        // wins. With none of the five present, value stays null. The insert, delete and update
        // operations read only args[0].
        for (Annotation annotation : annotations) {
            if (annotation instanceof Async) {
                queryResult.value = call.insert(args[0]);
                break;
            }
            if (annotation instanceof Logged) {
                queryResult.value = call.delete(args[0]);
                break;
            }

            if (annotation instanceof Retryable) {
                queryResult.value = call.update(args[0]);
                break;
            }

            if (annotation instanceof Cached) {
                queryResult.value = call.count();
                break;
            }
            if (annotation instanceof Route) {
                Route routeAnnotation = (Route) annotation;
                String sql = bindArguments(args, routeAnnotation.value());
                queryResult.value = call.queryRaw2(sql);
                break;
            }
        }
        return queryResult;
    }
}
