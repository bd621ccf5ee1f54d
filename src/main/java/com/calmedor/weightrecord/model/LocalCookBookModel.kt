package com.calmedor.weightrecord.model

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.common.bean.SignRecipesBean
import com.calmedor.weightrecord.db.WeightDatabase
import com.j256.ormlite.dao.Dao

/**
 * The user's cook books (planned meals of a day and card type) kept in the local database
 * (table_16), so the recipe pages show them without the network. The callbacks run on the calling
 * thread once the database work is done.
 */
class LocalCookBookModel {

    private fun dao(): Dao<SignRecipesBean, *> =
        WeightDatabase.getInstance(MainApplication.mContext).getDao(SignRecipesBean::class.java)

    /** Stores the server's cook books, each in place of the stored row with its id. */
    fun saveCookBooks(cookBooks: List<SignRecipesBean>?, callback: () -> Unit) {
        try {
            cookBooks?.forEach { book ->
                book.id?.let { id ->
                    val builder = dao().deleteBuilder()
                    builder.where().eq(SignRecipesBean.C_ID, id).and().eq(SignRecipesBean.C_USER_ID, book.userid)
                    builder.delete()
                }
                dao().create(book)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback()
    }

    fun getCookBookByCycle(userId: Int, startDateNum: Int, endDateNum: Int, callback: (List<SignRecipesBean>) -> Unit) {
        callback(query {
            it.where().eq(SignRecipesBean.C_USER_ID, userId)
                .and().between(SignRecipesBean.C_DATE_NUM, startDateNum, endDateNum)
        })
    }

    fun getLocalCookBookByDate(userId: Int, dateNum: Int, callback: (List<SignRecipesBean>) -> Unit) {
        callback(query {
            it.where().eq(SignRecipesBean.C_USER_ID, userId).and().eq(SignRecipesBean.C_DATE_NUM, dateNum)
        })
    }

    fun getLocalCookBookByDateAndType(userId: Int, cardType: Int, dateNum: Int, callback: (List<SignRecipesBean>) -> Unit) {
        callback(query {
            it.where().eq(SignRecipesBean.C_USER_ID, userId).and().eq(SignRecipesBean.C_DATE_NUM, dateNum)
                .and().eq(SignRecipesBean.C_CARD_TYPE, cardType)
        })
    }

    fun deleteCookBook(cookBook: SignRecipesBean, callback: (Boolean) -> Unit) = deleteCookBooks(listOf(cookBook), callback)

    /** Removes the cook books; the callback hears whether any row was removed. */
    fun deleteCookBooks(cookBooks: List<SignRecipesBean>, callback: (Boolean) -> Unit) {
        var removed = 0
        try {
            cookBooks.forEach { book ->
                val builder = dao().deleteBuilder()
                if (book.id != null) {
                    builder.where().eq(SignRecipesBean.C_ID, book.id).and().eq(SignRecipesBean.C_USER_ID, book.userid)
                } else {
                    builder.where().eq(SignRecipesBean.C_LOCAL_ID, book.localId)
                }
                removed += builder.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback(removed > 0)
    }

    /** The rows the where clause picks, by date and creation time; empty when none can be read. */
    private fun query(where: (com.j256.ormlite.stmt.QueryBuilder<SignRecipesBean, *>) -> Unit): List<SignRecipesBean> = try {
        val builder = dao().queryBuilder()
        where(builder)
        builder.orderBy(SignRecipesBean.C_DATE_NUM, true).orderBy(SignRecipesBean.C_CREATE_TIME, true).query()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }
}
