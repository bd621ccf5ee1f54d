/*
 * Fills one card row with calories eaten per meal and a progress ring per meal, using skin colors
 * and the user's diet plan. bindSignCards first colors the rings and reads the plan, then picks
 * one of three paths: with no current user only the background is set; with an incomplete profile
 * the rings are zeroed and the counts hidden; otherwise sign cards are summed by card type and
 * written to the texts. In that last path, CalorieCalculator gives a target per meal, and each
 * ring angle is eaten calories over that target.
 */
package com.calmedor.weightrecord.ui.adapter.holder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.bytedance.applog.tracker.Tracker
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DietCircleView
import com.calmedor.weightrecord.util.CalorieCalculator

class SignPercentHolder(view: View) : BaseViewHolder(view), View.OnClickListener {

    var breakfastText: TextView = itemView.findViewById(R.id.tv_breakfast)
    var lunchText: TextView = itemView.findViewById(R.id.tv_lunch)
    var dinnerText: TextView = itemView.findViewById(R.id.tv_dinner)
    var addFoodText: TextView = itemView.findViewById(R.id.tv_add_food)
    private var rootLayout = itemView.findViewById<ConstraintLayout>(R.id.content_view)
    var breakfastCircle: DietCircleView = itemView.findViewById(R.id.dv_breakfast)
    var lunchCircle: DietCircleView = itemView.findViewById(R.id.dv_lunch)
    var dinnerCircle: DietCircleView = itemView.findViewById(R.id.dv_dinner)
    var addCircle: DietCircleView = itemView.findViewById(R.id.dv_add)

    override fun onClick(v: View?) {
        Tracker.onClick(v)
    }

    /**
     * Gates the rings: sex, height and year must all be non-null and weight must be nonzero, so a
     * weight of exactly 0f counts as not recorded.
     */
    private fun hasCompleteProfile(user: UserBaseModel, weight: Float): Boolean {
        return user.sex != null && user.height != null && user.year != null && weight != 0f
    }

    /**
     * Plan values are read before the user check, so a plan with null year, height or sex throws
     * at the !! below even when nobody is logged in. Every return path ends by setting the same
     * skinned card background.
     */
    fun bindSignCards(signCards: ArrayList<SignCard>, dietPlanBean: DietPlanBean, weight: Float) {
        var dinnerAmount = 0
        val colorStartInt = SkinThemeManager.getInstance().getColor("SignCardRecordActivity_circleGradientStartColor")
        val colorEndInt = SkinThemeManager.getInstance().getColor("SignCardRecordActivity_circleGradientEndColor")
        // All four rings get the same skin gradient before any early return, so the empty states
        // are recolored too.
        breakfastCircle.updateColors(false,colorStartInt,colorEndInt)
        lunchCircle.updateColors(false,colorStartInt,colorEndInt)
        dinnerCircle.updateColors(false,colorStartInt,colorEndInt)
        addCircle.updateColors(false,colorStartInt,colorEndInt)

        val year = dietPlanBean.year!!
        val height = dietPlanBean.height!!
        val sex = dietPlanBean.sex!!
        // Type 2 uses the custom calorie total, type 3 the first saved target weight, and type 1
        // or a null type the weight passed in.
        var caloryType = dietPlanBean.caloryType ?: 1
        var customCalory = dietPlanBean.customCalory
        var targetWeight = 0f
        if(caloryType == 3){
            var userTargetList = UserAccountManager.getInstance().settings.userTargetList
            // Only the first parsed target is used; a null or empty list, or a null targetWeight,
            // leaves targetWeight at 0f.
            val userTargetPlanBeans =  JSON.parseArray(userTargetList, UserTargetPlanBean::class.java)
            if(userTargetPlanBeans !=null && userTargetPlanBeans.isNotEmpty()){
                targetWeight = userTargetPlanBeans[0].targetWeight?:0f
            }
        }

        var activityModel = dietPlanBean.activityModel ?: 1
        var caloryGap = dietPlanBean.caloryGap
        // Type 3 replaces any gap stored in the plan with 1.
        if(caloryType == 3) caloryGap = 1

        val user = UserAccountManager.getInstance().currentUser
        if (user == null) {
            rootLayout.setBackgroundResource(SkinThemeManager.getInstance().getColorResId("SIGN_RECORD_CARD"))
            return
        }
        if (!hasCompleteProfile(user, weight)) {
            // An incomplete profile zeroes every ring and hides all four counts, so a reused
            // holder shows no values from an earlier bind.
            breakfastCircle.mAngle = 0f
            lunchCircle.mAngle = 0f
            dinnerCircle.mAngle = 0f
            addCircle.mAngle = 0f
            breakfastText.visibility = View.GONE
            lunchText.visibility = View.GONE
            dinnerText.visibility = View.GONE
            addFoodText.visibility = View.GONE
            rootLayout.setBackgroundResource(SkinThemeManager.getInstance().getColorResId("SIGN_RECORD_CARD"))
            return
        }
        var addLunch = 0
        var addTea = 0
        var addAmount = 0
        // 1001-1003: breakfast, lunch, dinner; 1004-1007 are summed as extra meals
        signCards.forEach { signCard ->
            when (signCard.cardType) {
                // For 1001 to 1003 a later card replaces an earlier one of the same type, while
                // 1004 to 1007 add up; a null calory counts as 0 and any other type is ignored.
                1001 -> dinnerAmount = signCard.calory ?: 0
                1002 -> addTea = signCard.calory ?: 0
                1003 -> addLunch = signCard.calory ?: 0
                1004, 1005, 1006, 1007 -> {
                    addAmount += signCard.calory ?: 0
                }
            }
        }

        // Card 1001 goes to breakfastText, 1002 to lunchText and 1003 to dinnerText, in step with
        // the rings set below.
        lunchText.text = "$addTea"
        breakfastText.text = "$dinnerAmount"
        dinnerText.text = "$addLunch"
        addFoodText.text = "$addAmount"
        breakfastText.visibility = View.VISIBLE
        lunchText.visibility = View.VISIBLE
        dinnerText.visibility = View.VISIBLE
        addFoodText.visibility = View.VISIBLE

        // Only a plan name equal to this exact literal selects 4; any other name, null included,
        // selects 5.
        val planType = if (dietPlanBean.planName == "均衡饮食") 4 else 5


        // Each meal target uses the same inputs with only the card type changed; the single 1004
        // target stands for all four extra-meal types summed above.
        var breakfastAmount = if(caloryType != 2){
            val weightBalance = if(caloryType == 1) weight else targetWeight
            CalorieCalculator.getCardAmount(1001,year,sex,height,weightBalance,activityModel,planType,caloryGap)
        }else{
            CalorieCalculator.getCardAmountByCalorie(1001, customCalory?:0)
        }

        var lunchAmount = if(caloryType != 2){
            CalorieCalculator.getCardAmount(1002,year,sex,height,if(caloryType == 1) weight else targetWeight,activityModel,planType,caloryGap)
        }else{
            CalorieCalculator.getCardAmountByCalorie(1002, customCalory?:0)
        }
        var sunAmount = if(caloryType != 2){
            CalorieCalculator.getCardAmount(1003,year,sex,height,if(caloryType == 1) weight else targetWeight,activityModel,planType,caloryGap)
        }else{
            CalorieCalculator.getCardAmountByCalorie(1003, customCalory?:0)
        }
        var addAmountBalance = if(caloryType != 2){
            CalorieCalculator.getCardAmount(1004,year,sex,height,if(caloryType == 1) weight else targetWeight,activityModel,planType,caloryGap)
        }else{
            CalorieCalculator.getCardAmountByCalorie(1004, customCalory?:0)
        }
        // The angle is eaten over target times 360. The divisor is converted to Float, so this is
        // not integer division: 300 eaten against a 600 target gives 0.5 * 360 = 180 degrees, and
        // eating past the target gives more than 360.
        breakfastCircle.mAngle = dinnerAmount/breakfastAmount.toFloat()*360f
        lunchCircle.mAngle = addTea/lunchAmount.toFloat()*360f
        dinnerCircle.mAngle = addLunch/sunAmount.toFloat()*360f
        addCircle.mAngle = addAmount/addAmountBalance.toFloat()*360f
        rootLayout.setBackgroundResource(SkinThemeManager.getInstance().getColorResId("SIGN_RECORD_CARD"))
    }
}
