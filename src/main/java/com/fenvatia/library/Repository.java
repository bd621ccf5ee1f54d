package com.fenvatia.library;

/**
 * Marker for the business layer's repositories, which build their DAOs and services from a
 * {@link ServiceFactory}.
 */
public interface Repository {
}
