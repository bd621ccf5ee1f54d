/*
 * Marker interface with no methods; it carries only a type.
 */
package com.fenvatia.library;

public interface IBaseModel {
}
