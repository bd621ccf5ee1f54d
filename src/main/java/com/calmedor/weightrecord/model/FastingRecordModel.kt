package com.calmedor.weightrecord.model

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.db.WeightDatabase
import com.j256.ormlite.dao.Dao
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user's fasting records in the local database (table_19, one row per user and
 * localCreateTime). The current record is the newest one not yet completed (no fastingEndTime).
 * The write methods return how many rows they wrote, 0 on failure.
 */
class FastingRecordModel {

    private fun dao(): Dao<FastingRecordBean, *> =
        WeightDatabase.getInstance(MainApplication.mContext).getDao(FastingRecordBean::class.java)

    /** The user's records, newest first. */
    private fun records(userId: Int): List<FastingRecordBean> =
        dao().queryBuilder()
            .orderBy(FastingRecordBean.C_LOCAL_CREATE_TIME, false)
            .where().eq(FastingRecordBean.C_USER_ID, userId)
            .query()

    private fun deleteRow(bean: FastingRecordBean): Int {
        val builder = dao().deleteBuilder()
        builder.where().eq(FastingRecordBean.C_USER_ID, bean.userId)
            .and().eq(FastingRecordBean.C_LOCAL_CREATE_TIME, bean.localCreateTime)
        return builder.delete()
    }

    fun insertRecords(records: List<FastingRecordBean>): Int = try {
        records.sumOf { dao().create(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /** Replaces the stored row of the record (same user and localCreateTime) by the record. */
    fun updateRecord(record: FastingRecordBean): Int = try {
        deleteRow(record)
        dao().create(record)
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    fun deleteRecord(record: FastingRecordBean): Int = try {
        deleteRow(record)
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /** Marks the record as saved on the server. */
    fun syncRecord(record: FastingRecordBean): Int = try {
        val builder = dao().updateBuilder()
        builder.updateColumnValue(FastingRecordBean.C_IS_SYNC, 1)
        builder.where().eq(FastingRecordBean.C_USER_ID, record.userId)
            .and().eq(FastingRecordBean.C_LOCAL_CREATE_TIME, record.localCreateTime)
        builder.update()
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    /** Stores completed records, each in place of its stored row. */
    fun saveCompleteRecords(records: List<FastingRecordBean>): Int = try {
        records.sumOf {
            deleteRow(it)
            dao().create(it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    fun getCurrentRecord(userId: Int): FastingRecordBean? = try {
        records(userId).firstOrNull { !it.isFastingComplete() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** The current record, handed to the callback on the main thread (null when there is none). */
    fun getCurrentRecord(userId: Int, callback: (FastingRecordBean?) -> Unit) {
        Observable.fromCallable { listOfNotNull(getCurrentRecord(userId)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it.firstOrNull()) }, { callback(null) })
    }

    fun queryFastingRecord(userId: Int, callback: (FastingRecordBean?) -> Unit) =
        getCurrentRecord(userId, callback)

    /** The completed records, newest first; null when they cannot be read. */
    fun getCompleteRecords(userId: Int): List<FastingRecordBean>? = try {
        records(userId).filter { it.isFastingComplete() }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    fun getLastCompleteRecord(userId: Int): FastingRecordBean? = getCompleteRecords(userId)?.firstOrNull()

    /** The newest record, completed or not. */
    fun getLastFastingRecord(userId: Int): FastingRecordBean? = try {
        records(userId).firstOrNull()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
