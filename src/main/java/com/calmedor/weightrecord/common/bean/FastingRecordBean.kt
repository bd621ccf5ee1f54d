/*
 * Stores one user's fasting cycle as a Serializable ORMLite row, with the plan's eating and
 * fasting lengths in hours and every timestamp in epoch seconds. Setting eatTime, which must come
 * after eatDuration, works out today's start times and one predicted end from the current clock.
 * Setting a start or end timestamp clears both predicted ends. The query methods give elapsed and
 * remaining seconds, progress and overrun flags; each prefers a predicted end and otherwise uses
 * start plus hours times 3600. createNextRecord builds the following cycle from a finished one.
 */
package com.calmedor.weightrecord.common.bean

import android.annotation.SuppressLint
import com.alibaba.fastjson.annotation.JSONField
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable
import java.util.Calendar

/**
 * 断食记录表
 */
@DatabaseTable(tableName = "table_19")//表名
class FastingRecordBean:Serializable {
    /**
     * userId and localCreateTime share one unique index name, so the pair of values must be unique
     * across rows.
     */
    @DatabaseField(columnName= C_USER_ID,uniqueIndexName = "u_user_id_create_time")//用户id
    var userId:Int?=null
    @DatabaseField(columnName= C_LOCAL_CREATE_TIME,uniqueIndexName = "u_user_id_create_time")//创建时间
    var localCreateTime:Long?=null
    /**
     * 断食UUID
     */
    @DatabaseField(columnName= C_FASTING_UUID)
    var fastingUUID:String?=null

    /**
     * 断食卡片类型
     */
    @DatabaseField(columnName=C_FASTING_TYPE)
    var fastingType: String?=null

    /**
     * 断食计划名称
     */
    @DatabaseField(columnName= C_PLAN_NAME)
    var planName:String?=null

    /**
     * 使用的服务
     */
    @DatabaseField(columnName= C_SERVICE_CONDITION)
    var serviceCondition:Int?=null

    /**
     * 断食时间 单位：h
     */
    @DatabaseField(columnName= C_FASTING_DURATION)
    var fastingDuration:Int?=null

    /**
     * 进食时间 单位：h
     */
    @DatabaseField(columnName= C_EAT_DURATION)
    var eatDuration:Int?=null

    /**
     * 进食开始时间
     */
    @DatabaseField(columnName= C_EAT_START_TIME)
    var eatStartTime:Long?=null
        set(value) {
            // Changing any start or end timestamp drops both cached predictions, so a prediction
            // is only kept if it is assigned after the timestamps it depends on.
            field = value
            predictEatEndTime = null
            predictFastingEndTime = null
        }

    /**
     * 断食开始时间
     */
    @DatabaseField(columnName= C_FASTING_START_TIME)
    var fastingStartTime:Long?=null
        set(value) {
            field = value
            predictEatEndTime = null
            predictFastingEndTime = null
        }

    /**
     * 断食结束时间
     */
    @DatabaseField(columnName= C_FASTING_END_TIME)
    var fastingEndTime:Long?=null
        set(value) {
            field = value
            predictEatEndTime = null
            predictFastingEndTime = null
        }

    /**
     * 预计进食结束时间
     */
    @DatabaseField(columnName= C_PREDICT_EAT_END_TIME)
    var predictEatEndTime:Long?=null

    /**
     * 预计断食结束时间
     */
    @DatabaseField(columnName= C_PREDICT_FASTING_END_TIME)
    var predictFastingEndTime:Long?=null

    /**
     * 同步状态
     */
    @DatabaseField(columnName= C_IS_SYNC)
    var isSync:Int = 0
    /**
     * 进食时间
     */
    var eatTime:String?=null
        set(value) {
            // eatTime has no column annotation. Only a non-null value triggers the recalculation,
            // and assigning null leaves the other fields unchanged.
            field = value
            eatTime?.also { applyEatTime(it) }
        }

    @SuppressLint("SimpleDateFormat")
    private fun applyEatTime(eatTime: String){
        // All values here are epoch seconds, to match the stored timestamps.
        val nowTimes= Calendar.getInstance().timeInMillis/1000
        val eatTimeAction= Calendar.getInstance().apply {
            // The string is read as HHmm, so "0830" gives 08:30 today. A string shorter than four
            // characters or one with non-digits throws.
            this.set(Calendar.HOUR_OF_DAY, eatTime.substring(0,2).toInt()) //时
            this.set(Calendar.MINUTE, eatTime.substring(2,4).toInt()) //分
            this.set(Calendar.SECOND,0)
            this.set(Calendar.MILLISECOND,0)
        }
        val eatStartTimes=eatTimeAction.timeInMillis/1000
        val eatEndTimeAction= Calendar.getInstance().apply {
            this.time = eatTimeAction.time
            // eatDuration must already be set, or this throws.
            this.add(Calendar.HOUR_OF_DAY,eatDuration!!)
        }
        val eatEndTimes=eatEndTimeAction.timeInMillis/1000
        val fastingEndTimeAction= Calendar.getInstance().apply {
            this.time = eatTimeAction.time
            // The fasting that follows is planned to end at the same clock time on the next day.
            this.add(Calendar.DAY_OF_YEAR,1)
        }
        val fastingEndTimes=fastingEndTimeAction.timeInMillis/1000
        // Example with "1200" and an 8-hour eat: at 10:00 fasting starts now and is predicted to
        // end at 12:00 today. At 14:00 eating starts now and is predicted to end at 20:00. At
        // 21:00 fasting starts now and ends at 12:00 tomorrow.
        if (eatStartTimes<=nowTimes) {
            if (nowTimes>=eatEndTimes) {
                // The timestamps are assigned before the prediction because their setters clear
                // predictions. eatStartTime is placed 60 seconds before the fasting start.
                fastingStartTime=nowTimes
                eatStartTime=fastingStartTime!!-60
                predictFastingEndTime=fastingEndTimes
            }else{
                eatStartTime=nowTimes
                predictEatEndTime=eatEndTimes
            }
        } else {
            fastingStartTime=nowTimes
            eatStartTime=fastingStartTime!!-60
            predictFastingEndTime=eatStartTimes
        }
    }

    /**
     * 下一次断食记录
     */
    var nextFastingRecord:FastingRecordBean? = null

    override fun toString(): String {
        return "FastingRecordBean(userId=$userId, localCreateTime=$localCreateTime, fastingUUID=$fastingUUID, fastingType=$fastingType, planName=$planName, serviceCondition=$serviceCondition, fastingDuration=$fastingDuration, eatDuration=$eatDuration, eatStartTime=$eatStartTime, fastingStartTime=$fastingStartTime, fastingEndTime=$fastingEndTime, eatTime=$eatTime, nextFastingRecord=$nextFastingRecord)"
    }

    /**
     * 是否在断食中
     */
    @JSONField(serialize = false)
    fun isFasting() = fastingStartTime!=null

    /**
     * 是否已经完成断食
     */
    @JSONField(serialize = false)
    fun isFastingComplete() = fastingEndTime!=null

    /**
     * 获取当前处于断食第几秒
     */
    @JSONField(serialize = false)
    fun getCurrentSeconds():Int{
        // The seconds are cut to Int, so both values are compared at Int width.
        val now = (Calendar.getInstance().timeInMillis/1000).toInt()
        // Time is counted from the fasting start, otherwise from the eating start, otherwise from
        // now, which gives 0.
        val startTime=fastingStartTime?:eatStartTime ?: now.toLong()
        return now-startTime.toInt()
    }

    /**
     * 获取断食总共秒数
     */
    @JSONField(serialize = false)
    fun getFastingTotalSeconds():Int{
        // Returns 0 until the fast is complete. Once fastingEndTime is set, fastingStartTime must
        // be non-null.
        return fastingEndTime?.let {
            (it-fastingStartTime!!).toInt()
        }?:0
    }

    /**
     * 来源于系统的精确的断食结束时间
     */
    @JSONField(serialize = false)
    fun getRealFastingEndTime() = predictFastingEndTime
            ?:fastingStartTime!!+fastingDuration!!*3600


    /**
     * 来源于系统进食结束时间
     */
    @JSONField(serialize = false)
    fun getRealEatEndTime() = predictEatEndTime
            ?:eatStartTime!!+eatDuration!!*3600

    /**
     * 获取当前进度
     */
    @JSONField(serialize = false)
    fun getCurrentProgress():Float{
        val seconds = getCurrentSeconds()
        val fastingEndTimes = predictFastingEndTime
        if (fastingEndTimes!=null)
            // The result is not capped. For example, 14400 seconds elapsed against a 57600-second
            // predicted span gives 0.25, and elapsed time past the end gives more than 1.
            return seconds.toFloat()*1f/(fastingEndTimes-fastingStartTime!!).toFloat()
        val eatEndTime= predictEatEndTime
        if (eatEndTime==null){
            val fastingDurations = fastingDuration
            // With no prediction, the fasting hours are used when fasting has started, otherwise
            // the eating hours. With neither, progress is 0.
            val havefasting = fastingStartTime!=null&&fastingDurations!=null
            val eatSuc = eatStartTime!=null&&(eatDuration!=null)
            val sums=
                    if (havefasting) fastingDurations!!
                    else if (eatSuc) eatDuration!!
                    else return 0f
            return seconds.toFloat()*1f/(sums*3600.toFloat())
        }
        return seconds.toFloat()*1f/(eatEndTime-eatStartTime!!).toFloat()
    }

    /**
     * 获取剩余秒数
     */
    @JSONField(serialize = false)
    fun getResidueSeconds():Int{
        val currentSeconds =(Calendar.getInstance().timeInMillis/1000).toInt()
        // A prediction counts only when it is positive, and a fasting prediction wins over an
        // eating prediction.
        if (predictFastingEndTime != null&&predictFastingEndTime!!>0){
            return predictFastingEndTime!!.toInt()-currentSeconds
        }
        if (predictEatEndTime!=null&&predictEatEndTime!!>0){
            return predictEatEndTime!!.toInt()-currentSeconds
        }
        val startTime = fastingStartTime?:eatStartTime ?: currentSeconds.toLong()
        val totalTime=when{
            // The matching duration must be non-null here. For example, a start of 1000 with 16
            // hours gives an end of 1000 + 57600.
            fastingStartTime!=null&&(fastingStartTime!!>0)->startTime.toInt()+fastingDuration!!*3600
            eatStartTime!=null&&(eatStartTime!!>0)->startTime.toInt()+eatDuration!!*3600
            else->return 0
        }
        return totalTime-currentSeconds
    }

    /**
     * 进食时是否超时
     */
    fun isEatExceed():Boolean{
        val nowTime = (Calendar.getInstance().timeInMillis/1000).toInt()
        val eatEndTime=predictEatEndTime
        if (eatEndTime!=null){
            // A predicted eating end takes priority. Otherwise the end is eatStartTime plus
            // eatDuration hours, and false is returned when either value is missing.
            return nowTime>=eatEndTime
        }
        val eatTime = eatStartTime
        val eatDur= eatDuration
        if (eatTime!=null&&eatDur!=null){
            return nowTime>=eatTime+eatDur*3600
        }
        return false
    }

    /**
     * 断食是否超出
     */
    @JSONField(serialize = false)
    fun isFastingExceed():Boolean{
        val nowTime = (Calendar.getInstance().timeInMillis/1000).toInt()
        val fastingEndTimes=predictFastingEndTime
        if (fastingEndTimes!=null){
            // This mirrors isEatExceed, using the fasting prediction or the fasting start plus its
            // hours.
            return nowTime>=fastingEndTimes
        }
        val fastingTime = fastingStartTime
        val fastingDurationTime = fastingDuration
        if (fastingTime!=null&&fastingDurationTime!=null){
            return nowTime>=fastingTime+fastingDurationTime*3600
        }
        return false
    }

    companion object {
        /**
         * These strings are the table's column names, so changing one changes the stored schema.
         */
        const val C_USER_ID = "user_id"
        const val C_LOCAL_CREATE_TIME = "local_create_time"
        const val C_FASTING_UUID = "fasting_uuid"
        const val C_FASTING_TYPE = "fasting_type"
        const val C_PLAN_NAME = "plan_name"
        const val C_SERVICE_CONDITION = "service_condition"
        const val C_FASTING_DURATION = "fasting_duration"
        const val C_EAT_DURATION = "eat_duration"
        const val C_EAT_START_TIME = "eat_start_time"
        const val C_FASTING_START_TIME = "fasting_start_time"
        const val C_FASTING_END_TIME = "fasting_end_time"
        const val C_PREDICT_EAT_END_TIME = "predict_eat_end_time"
        const val C_PREDICT_FASTING_END_TIME = "predict_fasting_end_time"
        const val C_IS_SYNC = "is_sync"
        /**
         * 创建下次的断食
         */
        fun createNextRecord(fastingRecord:FastingRecordBean):FastingRecordBean{
            // localCreateTime is stored in seconds, not milliseconds.
            val nowTime = System.currentTimeMillis()/1000
            return FastingRecordBean().apply {
                this.fastingUUID = fastingRecord.fastingUUID
                this.fastingType = fastingRecord.fastingType
                this.planName = fastingRecord.planName
                this.serviceCondition = fastingRecord.serviceCondition
                this.fastingDuration = fastingRecord.fastingDuration
                this.eatDuration = fastingRecord.eatDuration
                // The next cycle's eating starts one second after the previous fast ended, or one
                // second from now if it has no end. Start, end and prediction times other than
                // eatStartTime, eatTime and isSync keep their defaults.
                this.eatStartTime = (fastingRecord.fastingEndTime?:nowTime)+1
                this.userId = fastingRecord.userId
                this.localCreateTime = nowTime
            }
        }
    }
}
