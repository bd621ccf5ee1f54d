/*
 * Callback that receives the ORMLite connection source together with the old and new schema
 * version numbers.
 */
package com.fenvatia.library.db.migration;

import com.j256.ormlite.support.ConnectionSource;

public interface DatabaseUpgradeListener {
    void onUpgrade(ConnectionSource connectionSource, int oldVersion, int newVersion);
}
