/*
 * Builds a yearly report for one user from weight records and sign cards dated between startDate
 * and endDate, and publishes it through yearReport. getYearReportData first runs database queries
 * for monthly minimum weights, overall change, and the heaviest, lightest and latest weight. It
 * then walks the weight charts and sign cards from SignCardManager to count days by meal and sport
 * type and to tally each food and exercise by name. recordDayChange links each tally to the next
 * day's weight change, and calcWeightRate turns those up and down day counts into scores that the
 * comparator classes sort by. Errors passed to the error callback go to errorMessage.
 */
package com.calmedor.weightrecord.mvvm.sign.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.bean.YearReport2021Response
import com.calmedor.weightrecord.db.WeightDatabase
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.WeightChart
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import java.util.Calendar
import kotlin.math.roundToInt

class YearViewModel : KBaseViewModel(){
    /**
     * Both bounds are yyyyMMdd numbers and both are inclusive: SQL BETWEEN and the Kotlin checks
     * below keep a day d only when startDate <= d <= endDate.
     */
    val startDate=20210212
    val endDate=20220128
    private val _errorMessage=MutableLiveData<String>()
    /**
     * Receives the message of any throwable that launch passes to the error callback of
     * getYearReportData.
     */
    val errorMessage :LiveData<String> =_errorMessage
    private val _yearReport=MutableLiveData<YearReport2021Response>()
    val yearReport:LiveData<YearReport2021Response> =_yearReport

    /**
     * 记录体重变化的天数
     * @param item YearDietItem
     * @param dateNum Int
     * @param map HashMap<Int, Float>
     */
    private fun recordDayChange(item: YearReport2021Response.YearDietItem,dateNum:Int,map: HashMap<Int, Float>){
        // Looks up the weight change stored for the day after dateNum, so an item logged on
        // 20210301 is credited with the change keyed 20210302; a missing entry or a change of
        // exactly zero adds nothing.
        var cl= DateUtils.dateNumToCalendar(dateNum)
        cl.add(Calendar.DATE,1)
        val nextDayChange=map[DateUtils.calendarToDateNum(cl)]
        if(null!=nextDayChange){
            if(nextDayChange>0){
                item.addWeightUpDay(dateNum)
            }else if(nextDayChange<0){
                item.addWeightDownDay(dateNum)
            }
        }

    }
    /**
     * 计算体重变化率
     * @param positiveNum Int
     * @param allNum Int
     * @return Float
     */
    fun calcWeightRate(positiveNum :Int,allNum :Int): Float {
        // Computes the lower bound of the Wilson score interval with z = 6, so few observations
        // give a low score even when all are positive; with no observations it returns
        // Int.MIN_VALUE as a float, which puts the item last in the descending sorts.
        if (allNum <= 0) {
            return Int.MIN_VALUE.toFloat()
        }
        // With observations but no positives the result is -1/allNum, for example -0.25 when
        // allNum is 4.
        if (positiveNum <= 0) {
            return -1f/allNum
        }
        val z= 6.0f
        val p=positiveNum/ allNum.toFloat()
        // Example: 3 positives of 4 gives p = 0.75 and i = 0.75 + 36/8 - 6/8 * sqrt(3 + 36) ≈
        // 0.566, and dividing by 1 + 36/4 = 10 returns about 0.057; 1 of 1 returns 1/37 ≈ 0.027.
        val i=(p+(Math.pow(z.toDouble(), 2.0)/(2*allNum)-z/(2*allNum)*Math.sqrt(4f*allNum*(1f-p)*p+Math.pow(z.toDouble(), 2.0))))
        return (i/(1+Math.pow(z.toDouble(), 2.0)/allNum)).toFloat()
    }

    fun getYearReportData(user:Int){
       launch(block={
           val yearReport2021 = YearReport2021Response()
           yearReport2021.userId=user
           try {
               // Any exception in this block is caught and dropped, which leaves the weight fields
               // as YearReport2021Response sets them and still runs the sign-card tally below.
               val chartDao=WeightDatabase.getInstance(MainApplication.mContext).getDao(WeightChart::class.java)
               // Takes the lowest weight per month by grouping on the first six digits of dateNum
               // (yyyyMM), in ascending month order; column 0 is the minimum and column 1 is the
               // month prefix.
               val queryList=chartDao.queryBuilder()
                   .selectRaw("min(Weight) ", "substr(dateNum,1,6)")
                   .groupByRaw("(substr(dateNum,1,6))")
                   .orderByRaw("(substr(dateNum,1,6)) asc")
                   .where().eq("User",user)
                   .and()
                   .between("dateNum",startDate, endDate)
                   .queryRaw().results
               yearReport2021.weights=ArrayList()
               if(queryList.isNotEmpty()){
                   for(each in queryList){
                       var item= YearReport2021Response.MonthWeight()
                       val weight=each[0]
                       item.weight=weight.toFloat()
                       // Characters 4 and 5 of the yyyyMM prefix are the month, so "202103" yields
                       // 3.
                       val month=each[1].toString().substring(4,6)
                       item.month=month.toInt()
                       yearReport2021.weights.add(item)
                   }
               }
               // Subtracts the weight of the earliest record in range (oldest dateNum, then oldest
               // updateTime) from the latest one, so a positive weightChange means the user ended
               // the range heavier.
               val trendChangeResultList=chartDao.queryRaw("select Weight - (select Weight from WeightChart where User =  "+user+" and dateNum BETWEEN "+startDate+" and "+ endDate+"  ORDER BY dateNum asc,updateTime asc limit 1 ) from WeightChart where User =  "+user+" and dateNum BETWEEN "+startDate+" and "+ endDate+"  ORDER BY dateNum desc,updateTime desc limit 1 ").results
               if(trendChangeResultList.isNotEmpty()){
                   val changeWeight=trendChangeResultList[0][0]
                   yearReport2021.weightChange=changeWeight.toFloat()
               }
               val result1=chartDao.queryRaw("select max(Weight) from WeightChart where User =  "+user+" and dateNum BETWEEN "+startDate+" and "+ endDate+" ").results
               val result2=chartDao.queryRaw("select min(Weight) from WeightChart where User =  "+user+" and dateNum BETWEEN "+startDate+" and "+ endDate+" ").results
               // Takes the latest weight in range, with updateTime choosing among several records
               // on the same day.
               val result3=chartDao.queryRaw("select Weight from WeightChart where User =  "+user+" and dateNum BETWEEN "+startDate+" and "+ endDate+"  ORDER BY dateNum desc,updateTime desc limit 1 ").results
               if(result1.isNotEmpty()){
                   val heaviestWeight=result1[0][0]
                   yearReport2021.heaviestWeight=heaviestWeight.toFloat()
               }
               if(result2.isNotEmpty()){
                   val heaviestWeight=result2[0][0]
                   yearReport2021.lightWeight=heaviestWeight.toFloat()
               }
               if(result3.isNotEmpty()){
                   val heaviestWeight=result3[0][0]
                   yearReport2021.lastWeight=heaviestWeight.toFloat()
               }

           }catch (e:Exception){
           }

           val foodMap = HashMap<String, YearReport2021Response.YearDietItem>()
           val sportMap = HashMap<String, YearReport2021Response.YearDietItem>()
           val dietSignDaysMap = HashMap<Int, Any>() // 打卡的天数
           val dietUpDaysMap = HashMap<Int, Any>() // 体重涨的天数
           val dietDownDaysMap = HashMap<Int, Any>() // 体重降的天数
           val weightDaysMap = HashMap<Int, Any>()
           val sportDaysMap = HashMap<Int, Any>()
           val breakfastDaysMap = HashMap<Int, Any>()
           val lunchDaysMap = HashMap<Int, Any>()
           val dinnerDaysMap = HashMap<Int, Any>()
           val additionalDaysMap = HashMap<Int, Any>()
           val signList = SignCardManager.getInstance(MainApplication.mContext).getSignCards()
           val weightList = SignCardManager.getInstance(MainApplication.mContext).getWeightCharts()
           val weightDaysChangeMap = SignCardManager.getInstance(MainApplication.mContext).getWeightChanges()
           var weightDaysChange = Int.MAX_VALUE.toFloat()
           val weightSize = weightList?.size ?: 0
           for (position in weightSize - 1 downTo 0) {
               // Walks weightList from its last element to its first; weightDaysMap keeps only the
               // first record met for each day, so weightDays counts distinct days.
               val weightBean = weightList!![position]
               if (weightBean.dateNum <= endDate &&
                   weightBean.dateNum >= startDate){
                   if(null==weightDaysMap[weightBean.dateNum]){
                       val dayChangeWeight = weightDaysChangeMap[weightBean.dateNum]
                       if (null != dayChangeWeight && dayChangeWeight > 0) {
                                   //当天比昨天重
                       }
                       if (null != dayChangeWeight && dayChangeWeight < 0) {
                                   //当天比昨天轻
                       }
                       weightDaysMap[weightBean.dateNum] = Any();// 避免一天多次记录，耽误数据处理
                       // The first day kept only replaces the Int.MAX_VALUE sentinel with 0, so
                       // its own day change is never added; each later day adds its change from
                       // weightDaysChangeMap when one exists.
                       if (weightDaysChange == Int.MAX_VALUE.toFloat()) {
                           // 用于和最终的比较，计算总共变了多少体重
                           weightDaysChange = (0).toFloat()
                       } else {
                           if (null != dayChangeWeight) {
                               weightDaysChange += dayChangeWeight
                           }
                       }
                   }
               }
           }
           val size = signList?.size ?: 0
           val calendar = Calendar.getInstance()
           var totalMotionCalorie = 0
           for (position in 0 until size) {
               val item = signList!![position]
               // eventTime is multiplied by 1000 to give milliseconds for Calendar, and the
               // resulting local date decides which day the card counts for.
               val eventTime = item.eventTime * 1000L
               calendar.timeInMillis = eventTime
               val dateNum = DateUtils.calendarToDateNum(calendar)
               if(dateNum <= endDate &&
                   dateNum >= startDate) {
                   // Every card that is not an exercise card marks a diet day, and that day's own
                   // weight change decides whether it also counts as an up or down day;
                   // recordDayChange uses the next day's change instead.
                   if (!CardTypeUtils.isExerciseCard(item.cardType)){
                       dietSignDaysMap[dateNum] = Any()
                       val dayChangeWeight = weightDaysChangeMap[dateNum]
                       //用于统计涨体重的天数
                       if (null != dayChangeWeight && dayChangeWeight > 0) {
                           dietUpDaysMap[dateNum] = Any()
                       }
                       if (null != dayChangeWeight && dayChangeWeight < 0) {
                           dietDownDaysMap[dateNum] = Any()
                       }
                   }
                   calendar.timeInMillis = eventTime
                   when(item.cardType){
                       1001 ->{
                           // Each day map is keyed by dateNum, so several cards of one meal type
                           // on one day count once.
                           breakfastDaysMap[dateNum] = Any()
                       }

                       1002 -> {
                           lunchDaysMap[dateNum] = Any()
                       }

                       1003 -> {
                           dinnerDaysMap[dateNum] = Any()
                       }

                       1004, 1005, 1006, 1007 -> {
                           // The key combines date and card type, so each extra-meal type on a
                           // day is counted once. For example, 1004 on 20210301 gives
                           // 202103010.
                           additionalDaysMap[dateNum * 10 + (item.cardType - 1004)] = Any()
                       }
                        2001,
                        2002,
                        2003,
                        2004,
                        2005-> {
                         // This uses the same keying as the extra meals: 2003 on 20210301 gives
                         // 202103012, so each sport type counts once per day; the largest key,
                         // 20220128 * 10 + 4, fits in Int.
                         sportDaysMap[dateNum * 10 + (item.cardType - 2001)] = Any()
                     }
                   }
                   val exerciseStr = item.exercises
                   val foodStr = item.foods
                   // Exercises are parsed only from exercise cards whose exercise string is
                   // non-empty, and the card's calory adds to the yearly total once per card, not
                   // once per exercise.
                   if (CardTypeUtils.isExerciseCard(item.cardType) && !StringUtils.isEmpty(exerciseStr)) {
                       val exerciseList = JSON.parseArray(exerciseStr, SignCard.UserSignCardExercise::class.java)
                       //总消耗
                       totalMotionCalorie += item.calory ?: 0
                       for (exercise in exerciseList) {
                           // Entries merge by exercise name: calory is summed, useCount counts
                           // every occurrence, dayMap counts distinct days, and cardType and type
                           // take the values of the latest occurrence.
                           var dietItem = sportMap[exercise.exerciseName]
                           if (null == dietItem) {
                               dietItem = YearReport2021Response.YearDietItem()
                           }
                           dietItem.cardType = item.cardType
                           dietItem.type = exercise.exerciseType
                           dietItem.name = exercise.exerciseName
                           dietItem.calory += exercise.calory ?: 0
                           dietItem.useCount++
                           dietItem.dayMap[dateNum] = Any()
                           recordDayChange(dietItem, dateNum, weightDaysChangeMap)
                           sportMap[dietItem.name] = dietItem
                       }
                   }
                    // Foods are read from cards of any type, so an exercise card that has foods
                    // contributes too; they merge by food name in the same way as exercises.
                    if (!StringUtils.isEmpty(foodStr)) {
                        val foodList = JSON.parseArray(foodStr, SignCard.UserSignCardFood::class.java)
                        for (food in foodList) {
                            var dietItem = foodMap[food.foodName]
                            if (null == dietItem) {
                                dietItem = YearReport2021Response.YearDietItem()
                            }
                            dietItem.cardType = item.cardType
                            dietItem.type = food.foodType
                            dietItem.name = food.foodName
                            dietItem.calory += food.calory ?: 0
                            dietItem.useCount++
                            dietItem.dayMap[dateNum] = Any()
                            recordDayChange(dietItem, dateNum, weightDaysChangeMap)
                            foodMap[dietItem.name] = dietItem
                        }
                    }
               }
           }

           val foods = foodMap
           val motions = sportMap
           val change = if (weightDaysChange < Int.MAX_VALUE.toFloat()) {
               -1
           } else if (weightDaysChange == Int.MAX_VALUE.toFloat()) {
               0
           } else {
               1
           }
           yearReport2021.sports= ArrayList()
           yearReport2021.weightGainFoods=java.util.ArrayList()
           yearReport2021.weightLossFoods=java.util.ArrayList()

            foods.let { maps->
                for (entry in maps.entries) {
                    // The strict comparison keeps the first entry reached on a tie, and HashMap
                    // iteration order decides which entry that is.
                    if (entry.value.useCount > yearReport2021.mostFoodCount) {
                        yearReport2021.mostFoodCount = entry.value.useCount
                        yearReport2021.mostFood = entry.value.name
                        yearReport2021.mostFoodType = entry.value.type
                    }
                    val rankData=YearReport2021Response.RankData()
                    //统计鼓励食物
                    rankData.downDay=entry.value.weightDownDayMap.size
                    rankData.upDay=entry.value.weightUpDayMap.size
                    rankData.name=entry.value.name
                    // The gain score treats up days as positives among the days that have a known
                    // next-day change, while percentage divides by dayMap.size, which is at least
                    // one. Example: 3 up and 1 down over 5 logged days gives a score of about
                    // 0.057 and 60 percent.
                    rankData.source=calcWeightRate(rankData.upDay,rankData.downDay+rankData.upDay)

                    var percent=(rankData.upDay/entry.value.dayMap.size.toFloat()*100).roundToInt()
                    rankData.percentage=percent
                    yearReport2021.weightGainFoods.add(0,rankData)

                    //统计欺骗食物
                     percent=(rankData.downDay/entry.value.dayMap.size.toFloat()*100).roundToInt()
                    val rankData2=YearReport2021Response.RankData()
                    rankData2.downDay=entry.value.weightDownDayMap.size
                    rankData2.upDay=entry.value.weightUpDayMap.size
                    rankData2.name=entry.value.name
                    rankData2.percentage=percent
                    // The loss entry mirrors the gain entry, with down days as the positives.
                    rankData2.source=calcWeightRate(rankData2.downDay,rankData2.downDay+rankData2.upDay)
                    yearReport2021.weightLossFoods.add(0,rankData2)

                }
            }
           for (entry in motions.entries) {
                // Each sport entry keeps its total uses and summed calories; inserting at index 0
                // only sets an order that the sort below replaces.
                var dd= YearReport2021Response.SportData()
                dd.count=entry.value.useCount
                dd.calorie=entry.value.calory
                dd.name=entry.value.name
                yearReport2021.sports.add(0,dd)
            }
           yearReport2021.sportCalorie=totalMotionCalorie
           yearReport2021.dietDays=dietSignDaysMap.size
           yearReport2021.weightDays=weightDaysMap.size
           yearReport2021.breakfastCount=breakfastDaysMap.size
           yearReport2021.lunchCount=lunchDaysMap.size
           yearReport2021.dinnerCount=dinnerDaysMap.size
           yearReport2021.additionCount=additionalDaysMap.size
           yearReport2021.sportCount=sportDaysMap.size
           yearReport2021.dietUpDays=dietUpDaysMap.size
           yearReport2021.dietDownDays=dietDownDaysMap.size

           // 排序并仅取前五
           yearReport2021.sports?.let {
               // The sort is descending, by use count for sports and by source score for both food
               // lists.
               if(it.size>1){
                   it.sortWith(SportCountComparator())
               }
           }
           yearReport2021.weightGainFoods?.let {
               if(it.size>1){
                   it.sortWith(WeightGainRankComparator())
               }
           }
           yearReport2021.weightLossFoods?.let {
               if(it.size>1){
                   it.sortWith(WeightLossRankComparator())
               }
           }
           if(yearReport2021.sports.size>5){
               // subList returns a view over the sorted list that holds its first five entries.
               yearReport2021.sports=yearReport2021.sports.subList(0,5)
           }
           if(yearReport2021.weightLossFoods.size>5){
               yearReport2021.weightLossFoods=yearReport2021.weightLossFoods.subList(0,5)
           }
           if(yearReport2021.weightGainFoods.size>5){
               yearReport2021.weightGainFoods=yearReport2021.weightGainFoods.subList(0,5)
           }
           _yearReport.value=yearReport2021

       }, error ={
           it.printStackTrace()
           _errorMessage.value=it.message
       })
    }




}
