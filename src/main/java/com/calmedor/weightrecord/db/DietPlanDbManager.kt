/*
 * Builds ORMLite queries for the diet plans of the logged-in user on top of AbstractDbHelper. Each
 * public method stores an operation code in action and any argument in queryData, and applyFilter
 * reads both to add where clauses, ordering and limits. selectAllPlans and filterByTargetDate
 * return the manager itself, so the caller runs the query afterwards; findPlanByStartDate runs
 * queryLast at once. Because action and queryData are shared fields, a setter call must come right
 * before the query that uses it.
 */
package com.calmedor.weightrecord.db

import android.content.Context
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.StatementBuilder
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean

/**
 * 饮食计划的查询类
 */
class DietPlanDbManager(context: Context) : AbstractDbHelper(context) {

    /**
     * Operation codes stored in action; applyFilter returns null for any other value.
     */
    private val opTarget = 1
    private val opList = 2
    private val opFind = 3

    override fun <T : Any?> applyFilter(q: StatementBuilder<T, *>?): StatementBuilder<T, *>? {
        // 按当前操作类型组装查询条件
        return when(this.action) {
            opTarget -> {
                val query: QueryBuilder<T, *> = q as QueryBuilder<T, *>
                // filterByTargetDate always stores an Int here, so the cast holds for calls made
                // through it.
                val target = this.queryData[0] as Int
                // Inclusive range match: target 15 matches a plan from 10 to 20 and one from 15 to
                // 15, but not one starting at 16.
                query.where().le("startDateNum", target).and().ge("endDateNum", target).and().eq("planName","生酮饮食").and().eq("userId", UserAccountManager.getInstance().userId)
                // When several plans cover the target, only the one with the earliest start is
                // kept.
                query.limit(1).orderBy("startDateNum", true)

                return query
            }
            opList -> {
                val query: QueryBuilder<T, *> = q as QueryBuilder<T, *>
                // Lists every type 1 plan of the current user, latest start first.
                query.where().eq("userId", UserAccountManager.getInstance().userId).and().eq("type", "1")
                query.orderBy("startDateNum", false)

                return query
            }
            opFind -> {
                val query: QueryBuilder<T, *> = q as QueryBuilder<T, *>
                val target = this.queryData[0] as Int
                query.where().eq("userId", UserAccountManager.getInstance().userId).and().eq("type", 1).and().eq("startDateNum",target)
                query.orderBy("startDateNum", false)

                return query
            }
            else -> null
        }
    }

    /**
     * 查用户全部饮食计划
     */
    fun selectAllPlans(): DietPlanDbManager {

        this.action = opList

        return this

    }

    /**
     * 查指定日期饮食计划
     */
    fun findPlanByStartDate(startDateNum: Int): DietPlanBean? {

        this.action = opFind
        this.queryData = arrayOf(startDateNum)

        // Every matched row shares the same startDateNum, so the descending sort does not order
        // them by start.
        return this.queryLast(DietPlanBean::class.java)

    }

    /**
     * 查单个饮食计划
     */
    fun filterByTargetDate(tarDateNum: Int): DietPlanDbManager? {

        this.action = opTarget
        this.queryData = arrayOf(tarDateNum)

        return this

    }
}
