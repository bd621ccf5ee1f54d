package com.calmedor.weightrecord.login;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.WeightDatabase;

import java.sql.SQLException;

/**
 * The body-girth DAO's in-memory side: on sign-out its object cache is dropped, so no girth record
 * of the account that left is served from it.
 */
public class BodyGirthDaoHelper {

    public void clear() {
        try {
            WeightDatabase.getInstance(MainApplication.mContext).getDao2(BodyGirth.class).clearObjectCache();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
