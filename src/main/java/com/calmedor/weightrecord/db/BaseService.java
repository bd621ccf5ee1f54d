/*
 * A base for services that get the DBHelper on demand and release it in onDestroy only if one was
 * obtained.
 */
package com.calmedor.weightrecord.db;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

public abstract class BaseService {

    public Context context;

    public DBHelper databaseHelper = null;

    public BaseService(Context context) {
        this.context = context;
    }

    public DBHelper getHelper() {
        // The helper is stored so that onDestroy knows a release is needed.
        databaseHelper = DBHelper.getInstance(context);
        return databaseHelper;
    }

    public void onDestroy() {
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            // Clearing the field keeps a second onDestroy call from releasing again.
            databaseHelper = null;
        }
    }
}
