/*
 * Holds a Context and opens the shared WeightDatabase on demand; openHelper must run before
 * dbHelper is used.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public abstract class DbManagerBase {

    public Context context;

    public WeightDatabase dbHelper = null;

    public DbManagerBase(Context contex) {
        this.context = contex;
    }

    public WeightDatabase openHelper() {
        dbHelper = WeightDatabase.getInstance(context);
        return dbHelper;
    }

    public void closeHelper() {
        // Releases only if a helper was opened, then clears the field so a second call does
        // nothing.
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
    }
}
