/*
 * A callback contract that receives a connection source plus the old and new version numbers.
 */
package com.fenvatia.library.db.upgrade;

import com.j256.ormlite.support.ConnectionSource;

public interface IDatabaseUpgrade {
    void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion);
}
