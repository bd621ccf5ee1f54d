package com.calmedor.weightrecord.mvvm.logic.model

import com.alibaba.fastjson.annotation.JSONField
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.util.Calendar

/**
 * ORMLite maps this class to table_10. Renaming the table or a column changes the stored schema.
 */
@DatabaseTable(tableName = "table_10")
class DietPlanBean: Serializable {
    /**
     * The database assigns this value on insert, so a new instance holds 0 until it is saved.
     * planId is a separate column.
     */
    @DatabaseField(generatedId = true)
    var id:Int = 0
    //计划ID
    @DatabaseField
    var planId:Int? = null
    // 用户ID
    @DatabaseField
    var userId:Int? = null
    //计划名称
    @DatabaseField
    var planName: String? = null
    //计划类型
    @DatabaseField
    var type: Int? = null
    //是否提醒 1-是，0-否
    @DatabaseField
    var remindStatus: Int? = null
    //提醒时间 HH:MM
    @DatabaseField
    var remindTime: String? = null
    //提醒日期 周数组
    @DatabaseField
    var remindDay: String? = null
    //开始日期
    @DatabaseField
    var startDateNum: Int? = null
    //结束日期
    @DatabaseField
    var endDateNum: Int? = null
    //开始体重
    @DatabaseField
    var startWeight: Float? = null
    //目标体重
    @DatabaseField
    var loseWeight: Float? = null
    //年龄
    @DatabaseField
    var year: Int? = null
    //性别
    @DatabaseField
    var sex: Int? = null
    //身高
    @DatabaseField
    var height: Int? = null
    //活动强度 1-轻体力 2-中体力 3-重体力
    @DatabaseField
    var activityModel: Int? = null
    //热量缺口
    @DatabaseField
    var caloryGap: Int? = null
    /**
     * 热量类别计算
     * 状态[0：均衡饮食; 1：生酮饮食[第一类：标准生酮饮食-SKD; 2：循环生酮饮食-CKD]
     * 第三类：高蛋白质生酮饮食
     * 第四类：低碳水化合物生酮饮食-LCKD]；
     * [
     * 状态为0时，存储均衡饮食的热量；
     * 状态为1时，则存储计划列表返回的热量
     * ]
     */
    @DatabaseField
    var ratioType: Int? = null
    /**
     * 计划热量 类型
     * 0-自定义 1-自动计算
     */
    @DatabaseField
    var caloryType: Int? = null
    /**
     * 自定义热量
     */
    @DatabaseField
    var customCalory: Int? = null
    //蛋白质比例
    @DatabaseField
    var proteinRatio: Int? = null
    //碳水化合物比例
    @DatabaseField
    var carbohydrateRatio :Int? = null
    //脂肪比例
    @DatabaseField
    var fatRatio: Int? = null
    //创建时间
    @DatabaseField
    var createTime:Int? = null
    //更新时间
    @DatabaseField
    var updateTime: String? = null
    //状态  0:正常, 1:删除, 2:暂停, 3:完成
    @DatabaseField
    var status: Int? = null
    //计划图标
    @DatabaseField
    var icon:String? = null
    //天数
    @DatabaseField
    var days:Int? = null
    // 星期几
    @DatabaseField
    var weekDays:Int? = null
    // 方案库的方案（junheng、shengtong …）与其类型，由服务端随方案返回
    @DatabaseField
    var strategyUUID: String? = null
    @DatabaseField
    var strategyType: String? = null
    // 1 所有人 2 会员专享
    @DatabaseField
    var serviceCondition: Int? = null
    // 热量缺口比例（百分数）
    @DatabaseField
    var caloryGapRatio: Int? = null
    @DatabaseField
    var createStatus: Int? = null
    // 配餐规则的权重（蛋白质、脂肪、碳水、热量），交给 RecipeUtil.createRecipe
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    var matchVectors: ArrayList<Double>? = null

    /**
     * Whether this plan is the one in effect today: started, and not yet ended or not finished
     * (PlanDataManager.getDietPlan picks plans by the same rule). Not stored, not sent.
     */
    /** A copy of every field (matchVectors a new list), so editing it leaves this plan untouched. */
    fun clone(): DietPlanBean = com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(this), DietPlanBean::class.java)

    val isCurrentPlan: Boolean
        @JSONField(serialize = false)
        get() {
            val now = Calendar.getInstance()
            val today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
            val start = startDateNum ?: return false
            return today >= start && (endDateNum == null || today <= endDateNum!! || status != STATUS_FINISH)
        }
    /**
     * Ratio constants are whole percentages, and each set sums to 100: 20 + 55 + 25, and 10 + 70 +
     * 20. The STATUS_ values match the codes in the status column comment.
     */
    companion object{
        //均衡饮食
        const val DIET_PLAN_NORMAL = "均衡饮食"
        //生酮饮食
        const val DIET_PLAN_SPECIAL = "生酮饮食"
        //默认 系统计划 蛋白质比例 20%
        const val SYSTEM_PROTEIN_RATIO = 20
        //碳水基本 55%
        const val SYSTEM_CARBOHYDRATE_RATIO = 55
        //脂肪基本 25%
        const val SYSTEM_FAT_RATIO = 25
        //生酮默认比例
        const val SYSTEM_CARBOHYDRATE_RATIO_SPECIAL = 10
        const val SYSTEM_FAT_RATIO_SPECIAL = 70
        const val SYSTEM_PROTEIN_RATIO_SPECIAL = 20
        //轻体力
        const val LIGHT_WORK = 1
        //中体力
        const val NORMAL_WORK = 2
        //重体力
        const val HEAVY_WORK = 3
        //正常
        const val STATUS_NORMAL = 0
        //删除
        const val STATUS_DEL = 1
        //暂停
        const val STATUS_PAUSE = 2
        //完成
        const val STATUS_FINISH = 3


    }

}
