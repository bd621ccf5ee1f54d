/*
 * Binds one row per SignCard in a list of check-in records. Each row shows the card type name, an
 * optional picture taken from the first image of the card's JSON post, and a nested list of food
 * or exercise entries with a consumed-versus-recommended calorie line. The host pushes profile and
 * plan settings through updateSignParams, and convert reads those fields on every bind, so rows
 * bound before that call use the defaults. Cards typed 2001 to 2005 take the exercise path and all
 * other types take the food path. Picture URLs are signed asynchronously and checked against a
 * view tag so that recycled rows are not given a stale picture.
 */
package com.calmedor.weightrecord.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadTransformedObject
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.SignActivityLauncher
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.StringUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SignCardRecordAdapter(list: List<SignCard>) :
    BaseQuickAdapter<SignCard, BaseViewHolder>(R.layout.item_sign_card_record, list) {
    
    /**
     * The fields from here down are inputs for the calorie targets; updateSignParams writes them
     * all together and convert reads them.
     */
    var year: Int = 0
    var weight: Float = 0f
    var caloryGap: Int? = null
    /**
     * A value of 2 makes the food target come from calorieValue; any other value uses the formula.
     */
    private var calorieType: Int? = 1
    private var calorieValue: Int? = null
    var sex: Int = 1
    var height: Int = 160
    private var workType: Int = 1
    private var plan: String = "均衡饮食"

    /**
     * A null workType or calorieType falls back to 1. A null caloryGap or calorieValue is kept as
     * is, and convert turns a null calorieValue into 0. Nothing is redrawn here, so only rows
     * bound afterwards see the new values.
     */
    fun updateSignParams(plan: String, year: Int, sex: Int, height: Int, workType: Int?, caloryGap: Int?, weight: Float, calorieType: Int?, calorieValue: Int?) {
        this.plan = plan
        this.year = year
        this.sex = sex
        this.height = height
        this.workType = workType ?: 1
        this.caloryGap = caloryGap
        this.weight = weight
        this.calorieType = calorieType ?: 1
        this.calorieValue = calorieValue
    }
    
    /**
     * Works in three stages. First it picks the picture header or the text-only header from
     * postBase. Then it fills the calorie line and the nested list from the food or exercise JSON.
     * Finally it sizes and loads the picture. The url and isHasText values from the first two
     * stages drive the third.
     */
    override fun convert(helper: BaseViewHolder, item: SignCard?) {
        val rvSignContent = helper.getView<View>(R.id.rv_sign_content)
        val context = mContext
        val layoutManager = LinearLayoutManager(context)
        
        val isHasText: Boolean
        val signType = item!!.cardType
        
        val formatter = SignCardFormatter
        helper.setText(R.id.tv_sign_type, formatter.getRecordTypeName(signType))
        helper.setText(R.id.tv_sign_pic_type, formatter.getRecordTypeName(signType))
        
        var url: String? = null
        // An empty post, or a post without images, hides the picture and its header and shows the
        // text-only header. Otherwise the picture header is shown and the first image becomes url.
        if (StringUtils.isEmptyJsonObject(item.postBase)) {
            helper.setGone(R.id.iv_pic, false)
            helper.setGone(R.id.ll_sign_title_pic, false)
            helper.setGone(R.id.ll_sign_title, true)
        } else {
            val bBsPost = JSON.parseObject(item.postBase, BBsPost::class.java)
            if (bBsPost.images.isNullOrEmpty()) {
                helper.setGone(R.id.iv_pic, false)
                helper.setGone(R.id.ll_sign_title_pic, false)
                helper.setGone(R.id.ll_sign_title, true)
            } else {
                helper.setGone(R.id.iv_pic, true)
                helper.setGone(R.id.ll_sign_title_pic, true)
                helper.setGone(R.id.ll_sign_title, false)
                url = bBsPost.images!![0]
            }
        }
        
        when (signType) {
            2001,
            2002,
            2003,
            2004,
            2005 -> {
                val currentPost = JSON.parseArray(
                    item.exercises,
                    SignCard.UserSignCardExercise::class.java
                )
                
                // A null target from the weight lookup is shown as 0.
                val recommendedCalory = CalorieCalculator.getExerciseCalorieForWeight(weight) ?: 0
                
                // A null or empty parsed list hides the nested list and leaves only the suggested
                // target on both labels.
                if (currentPost == null || currentPost.isEmpty()) {
                    helper.setGone(R.id.rv_sign_content, false)
                    helper.setText(R.id.tv_action_calorie, "建议消耗${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    helper.setText(R.id.tv_pic_action_calorie, "建议消耗${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                } else {
                    helper.setGone(R.id.rv_sign_content, true)
                }
                
                if (currentPost != null) {
                    // caloryNum stays null until an entry has a calory, so entries without one are
                    // skipped rather than counted as 0. For calories 120, null and 80 it ends at
                    // 200. If no entry has a calory, the suggested wording is used instead of a
                    // consumed total.
                    var caloryNum: Int? = null
                    for (exercise in currentPost) {
                        exercise.calory?.let {
                            caloryNum = if (caloryNum != null) caloryNum!! + it.toInt() else exercise.calory!!
                        }
                    }
                    
                    if (caloryNum == null) {
                        helper.setText(R.id.tv_action_calorie, "建议消耗${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                        helper.setText(R.id.tv_pic_action_calorie, "建议消耗${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    } else {
                        helper.setText(R.id.tv_action_calorie, "已消耗${StringUtils.trimZeroDecimal(caloryNum!!.toString())}/${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                        helper.setText(R.id.tv_pic_action_calorie, "已消耗${StringUtils.trimZeroDecimal(caloryNum!!.toString())}/${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    }
                    
                    // A fresh LinearLayoutManager and adapter are attached on every bind,
                    // replacing whatever the recycled row held.
                    val adapter = ExerciseContentAdapter(currentPost, item.eventTime, item.cardType)
                    (rvSignContent as RecyclerView).layoutManager = layoutManager
                    rvSignContent.adapter = adapter
                }
                
                // isHasText tests the raw JSON rather than the parsed list. It later decides the
                // picture margin, the corner style and the text check-in label.
                isHasText = !StringUtils.isEmptyJsonArray(item.exercises)
            }
            else -> {
                val currentPost = JSON.parseArray(
                    item.foods,
                    SignCard.UserSignCardFood::class.java
                )
                
                // 根据类型计算推荐摄入热量
                val recommendedCalory = if (calorieType == 2) {
                    // 按热量：使用设置的热量值
                    CalorieCalculator.getCardAmountByCalorie(signType, calorieValue ?: 0)
                } else {
                    // 按规则：使用计算公式
                    CalorieCalculator.getCardAmount(
                        signType,
                        year,
                        sex,
                        height,
                        weight,
                        workType,
                        // 均衡饮食传 4，其他方案传 5
                        if (plan == "均衡饮食") {
                            4
                        } else {
                            5
                        },
                        caloryGap
                    )
                }

                // This mirrors the exercise path, with intake wording in place of burn wording and
                // the target from the branch above.
                if (currentPost == null || currentPost.isEmpty()) {
                    helper.setGone(R.id.rv_sign_content, false)
                    helper.setText(R.id.tv_action_calorie, "建议摄入${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    helper.setText(R.id.tv_pic_action_calorie, "建议摄入${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                } else {
                    helper.setGone(R.id.rv_sign_content, true)
                }
                
                if (currentPost != null) {
                    // Food calories are summed the same way as exercise calories, skipping entries
                    // whose calory is null.
                    var caloryNum: Int? = null
                    for (food in currentPost) {
                        food.calory?.let {
                            caloryNum = if (caloryNum != null) caloryNum!! + it.toInt() else food.calory!!
                        }
                    }
                    
                    if (caloryNum == null) {
                        helper.setText(R.id.tv_action_calorie, "建议摄入${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                        helper.setText(R.id.tv_pic_action_calorie, "建议摄入${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    } else {
                        helper.setText(R.id.tv_action_calorie, "已摄入${StringUtils.trimZeroDecimal(caloryNum!!.toString())}/${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                        helper.setText(R.id.tv_pic_action_calorie, "已摄入${StringUtils.trimZeroDecimal(caloryNum!!.toString())}/${StringUtils.trimZeroDecimal(recommendedCalory.toString())}千卡")
                    }
                    
                    val adapter = FoodContentAdapter(currentPost, item.eventTime, item.cardType)
                    (rvSignContent as RecyclerView).layoutManager = layoutManager
                    rvSignContent.adapter = adapter
                }
                
                isHasText = !StringUtils.isEmptyJsonArray(item.foods)
            }
        }
        
        // With neither entries nor a picture, the text-only header's label is replaced by a text
        // check-in label. The picture header is hidden in that case, so its label does not matter.
        if (!isHasText && url == null) {
            helper.setText(R.id.tv_action_calorie, "文字打卡")
        }
        
        // A 10 dp bottom margin separates the picture from the list below it; with no list, the
        // picture sits flush.
        if (url != null) {
            val iv_pic = helper.getView<ImageView>(R.id.iv_pic)
            val lp = iv_pic.layoutParams as LinearLayout.LayoutParams
            if (isHasText) {
                lp.bottomMargin = ViewUtil.dpToPx(10f)
            } else {
                lp.bottomMargin = 0
            }
            iv_pic.layoutParams = lp
        }
        
        // The tag is set on every bind, null included. As a result, a late sign result for an
        // earlier card never matches a row that now shows another picture or none.
        helper.getView<ImageView>(R.id.iv_pic).setTag(R.id.iv_pic, url)
        if (url != null) {
            // Only the top corners are rounded when the list follows the picture, and all four are
            // rounded when the picture stands alone.
            val transform = if (isHasText) {
                RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0,
                    RoundedCornersTransformation.CornerType.TOP)
            } else {
                RoundedCornersTransformation(ViewUtil.dpToPx(10f), 0,
                    RoundedCornersTransformation.CornerType.ALL)
            }
            
            // The image loads only after the URL is signed asynchronously, and is skipped when
            // mContext is null or the row has been bound to another image by the time the result
            // arrives.
            OssManager.getInstance().signAsyncWithDefaultFolder(url) { result ->
                val iv_pic = helper.getView<ImageView>(R.id.iv_pic)
                if (mContext == null || iv_pic.getTag(R.id.iv_pic) != url) {
                    return@signAsyncWithDefaultFolder
                }
                iv_pic.loadTransformedObject(result, transform)
            }
        }
        
        // These child views report taps through the outer adapter's item-child click listener, so
        // the host decides what each one does.
        helper.addOnClickListener(R.id.ll_sign_title, R.id.ll_sign_title_pic, R.id.iv_sign_more, R.id.iv_pic)
    }
    
    /**
     * Renders one food entry. The eventTime and signType passed in belong to the parent card and
     * are used only for the tap target.
     */
    inner class FoodContentAdapter(
        foodList: List<SignCard.UserSignCardFood>,
        private val eventTime: Int,
        private val signType: Int
    ) : BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_sign_card_content, foodList) {
        
        override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood?) {
            helper.setText(R.id.tv_content_name, item!!.foodName)
                .setText(R.id.tv_content_unit, StringUtils.trimZeroDecimal(item.count.toString()) + item.unit)
                .setText(R.id.tv_content_calorie, "${item.calory ?: 0}千卡")
            
            // A missing calory is written as 0 but the view is then made invisible, so the 0 never
            // shows while its space stays reserved.
            helper.setVisible(R.id.tv_content_calorie, item.calory != null)
            
            // The click is reported to the tracker first. It then opens the sign screen for the
            // parent card's type and time from the top activity, which is asserted non-null.
            helper.itemView.setOnClickListener { view ->
                com.bytedance.applog.tracker.Tracker.onClick(view)
                val mActivity = UiManager.getInstance().getTopActivity()
                SignActivityLauncher.launchSignActivity(mActivity!!, signType, eventTime)
            }
        }
    }
    
    /**
     * Works the same as FoodContentAdapter, but for exercise entries, using exerciseName in place
     * of foodName.
     */
    inner class ExerciseContentAdapter(
        exerciseList: List<SignCard.UserSignCardExercise>,
        private val eventTime: Int,
        private val signType: Int
    ) : BaseQuickAdapter<SignCard.UserSignCardExercise, BaseViewHolder>(R.layout.item_sign_card_content, exerciseList) {
        
        override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardExercise?) {
            helper.setText(R.id.tv_content_name, item!!.exerciseName)
                .setText(R.id.tv_content_unit, StringUtils.trimZeroDecimal(item.count.toString()) + item.unit)
                .setText(R.id.tv_content_calorie, "${item.calory ?: 0}千卡")

            // As with food entries, a missing calory stays invisible rather than showing 0.
            helper.setVisible(R.id.tv_content_calorie, item.calory != null)
            
            // A tap on any exercise entry opens the same sign screen as a tap on its parent card's
            // food entries would, keyed by the parent's signType and eventTime.
            helper.itemView.setOnClickListener { view ->
                com.bytedance.applog.tracker.Tracker.onClick(view)
                val mActivity = UiManager.getInstance().getTopActivity()
                SignActivityLauncher.launchSignActivity(mActivity!!, signType, eventTime)
            }
        }
    }
}
