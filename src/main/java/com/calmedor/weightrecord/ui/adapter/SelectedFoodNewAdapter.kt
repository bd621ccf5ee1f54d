/*
 * Binds a card's food entries to rows, colouring each row with a theme colour that is read once at
 * construction. It also animates rows in three ways: a staggered slide-in on bind, fade and slide
 * transitions when edit mode changes, and a slide-out before removal. A full bind goes through
 * convert, which sets visibility, icons, the border style and the count and calorie text from each
 * entry's recipe, delete, plan and optimize flags. A non-empty payload goes through
 * convertPayloads instead, which re-evaluates only the plan tag and animates between the edit and
 * normal layouts according to isEditMode.
 */
package com.calmedor.weightrecord.ui.adapter

import com.calmedor.weightrecord.util.NumberFormatter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.ColorUtils as ColorUtil
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.util.StringUtils

class SelectedFoodNewAdapter :BaseQuickAdapter<SignCard.UserSignCardFood, BaseViewHolder>(R.layout.item_selected_food_list_new) {

    /**
     * Read by convert and convertPayloads; setting it refreshes nothing by itself, and a payload
     * notify is what plays the transition.
     */
    var isEditMode = false
    /**
     * When true, onBindViewHolder slides in only rows whose isRecipeAdd is true.
     */
    var isAnimateRecipeEntries = false
    var animateAllEntries = false
    /**
     * Count of slide-ins started, used as the stagger multiplier; it is only incremented in this
     * class, so the third animated row (index 2) waits 400 ms.
     */
    var animIndex = 0
    /**
     * Assigned once in init, so a later skin change is not picked up by this adapter instance.
     */
    private var themeColor: Int

    /**
     * 隐藏来源标签和操作按钮的布局
     */
    @SuppressLint("Recycle")
    private fun animateHideSource(sourceLayout: RoundLinearLayout, operateLayout: LinearLayout, descLayout: RelativeLayout, planLayout: RoundLinearLayout) {
        // 隐藏来源标签
        val sourceAnimator = ObjectAnimator.ofFloat(sourceLayout,"alpha",1f,0f)
        sourceAnimator.duration = 500
        sourceAnimator.start()
        // 隐藏操作按钮
        val operateAnimator = ObjectAnimator.ofFloat(operateLayout,"alpha",1f,0f)
        operateAnimator.duration = 500
        operateAnimator.start()
        // 显示标签
        if(planLayout.visibility==View.VISIBLE){
            // Starting from alpha 0 keeps the plan tag, just made visible at alpha 1 by
            // convertPayloads, from flashing before it fades in.
            planLayout.alpha = 0f
            val planAnimator = ObjectAnimator.ofFloat(planLayout,"alpha",0f,1f)
            planAnimator.duration = 600
            planAnimator.start()
        }
        // 平移描述布局，结束后复位
        val descAnimator = ObjectAnimator.ofFloat(descLayout,"translationX",0f,-DensityUtil.dpToPx(24f).toFloat())
        descAnimator.duration = 500
        descAnimator.start()
        descAnimator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val context = mContext
                // Cleanup runs only while the host Activity is not finishing; restoring alpha to 1
                // lets a later full bind show these views again through plain visibility changes.
                if(context!=null&&context is Activity)
                    if(!context.isFinishing){
                        descLayout.translationX = 0f
                        sourceLayout.visibility = View.GONE
                        sourceLayout.alpha = 1f
                        operateLayout.visibility = View.GONE
                        operateLayout.alpha = 1f
                    }
            }
        })
    }

    /**
     * 显示来源标签和操作按钮的布局
     */
    @SuppressLint("Recycle")
    private fun animateShowSource(sourceLayout: RoundLinearLayout, operateLayout: LinearLayout, descLayout: RelativeLayout, planLayout: RoundLinearLayout) {
        // Already shown means nothing to animate, so repeated payload notifies in edit mode do not
        // replay the fade.
        if(sourceLayout.visibility == View.VISIBLE) return
        // Alpha is set to 0 before VISIBLE so the views do not appear at full opacity for one
        // frame before fading in.
        sourceLayout.alpha = 0f
        sourceLayout.visibility = View.VISIBLE
        operateLayout.alpha = 0f
        operateLayout.visibility = View.VISIBLE
        // 显示来源标签
        val sourceAnimator = ObjectAnimator.ofFloat(sourceLayout,"alpha",0f,1f)
        sourceAnimator.duration = 1000
        sourceAnimator.start()
        // 显示操作按钮
        val operateAnimator = ObjectAnimator.ofFloat(operateLayout,"alpha",0f,1f)
        operateAnimator.duration = 1000
        operateAnimator.start()
        // 隐藏标签
        if(planLayout.visibility==View.VISIBLE){
            val planAnimator = ObjectAnimator.ofFloat(planLayout,"alpha",1f,0f)
            planAnimator.duration = 800
            planAnimator.start()
        }
        // 平移描述布局回原位
        val descAnimator = ObjectAnimator.ofFloat(descLayout,"translationX",-DensityUtil.dpToPx(24f).toFloat(),0f)
        descAnimator.duration = 1000
        descAnimator.start()
        descAnimator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val context = mContext
                if(context!=null&&context is Activity){
                    if(!context.isFinishing){
                        descLayout.translationX = 0f
                    }
                }
            }
        })
    }

    private fun animateItemIn(view: View) {
        val operatingAnim = AnimationUtils.loadAnimation(view.context, R.anim.anim_item_right_in)
        // Each call delays its start by 200 ms times the number of slide-ins already started.
        operatingAnim.startOffset = 200L * animIndex
        view.startAnimation(operatingAnim)
        animIndex++
    }

    override fun convert(helper: BaseViewHolder, item: SignCard.UserSignCardFood) {
        // Clears any leftover slide-in, or the fillAfter slide-out from removeItemWithAnimation,
        // on a recycled holder, which would otherwise keep it off-screen.
        helper.getView<FrameLayout>(R.id.fl_parent).clearAnimation()
        val isOptimized = item.optimizeFood != null
        // A suggestion shows only when an optimized entry proposes a count different from the
        // current one; equal counts hide it.
        val isRecommended = isOptimized && item.optimizeFood?.count != item.count
        // 食物数据
        val foodSource = if(item.isRecipeAdd) "配餐" else "我的"
        // setGone shows a view on true and removes it on false; the plan tag appears only outside
        // edit mode for planned, non-optimized entries, and the source tag and operate button
        // appear only in edit mode for non-optimized entries.
        helper.addOnClickListener(R.id.iv_operate,R.id.rll_food_count_optimize)
            .setGone(R.id.rll_food_plan,!isEditMode&&!isOptimized&&item.isPlanAdd)
            .setAlpha(R.id.rll_food_plan,1f)
            .setGone(R.id.rll_food_source,isEditMode&&!isOptimized)
            .setText(R.id.tv_food_source,foodSource)
            .setGone(R.id.ll_food_operate,isEditMode&&!isOptimized)
            .setImageResource(R.id.iv_operate,if(item.isRecipeAdd) {
                // Removed recipe entries offer re-adding, kept recipe entries offer changing, and
                // the user's own entries offer deletion.
                if(item.isDelete)
                    R.drawable.ic_sign_custom_add
                else
                    R.drawable.ic_recipe_add_change
            } else {
                R.drawable.btn_delete
            })
            .setVisible(R.id.iv_food_count_optimize,isRecommended)
            .setVisible(R.id.rll_food_count_optimize,isRecommended)
            .setText(R.id.tv_food_count_optimize, if (isRecommended) "建议 " + NumberFormatter.format(item.optimizeFood!!.count.toString()) + item.optimizeFood!!.unit else "")
        // 设置主题颜色
        val shadowColor = ColorUtil.withAlpha(0.2f,themeColor) // 20%透明度的主题颜色
        val deleteStrokeColor = ColorUtil2.getColor(R.color.color_30_333333) // 已移出食物的边框颜色
        val root = helper.getView<RoundLinearLayout>(R.id.rll_parent) // 根布局
        // Removed recipe entries get a dashed grey border (5 dp dash, 3 dp gap) on white; kept
        // recipe entries get a solid border in the 20% theme colour; the user's own entries are
        // filled with that colour and have no stroke.
        if(item.isRecipeAdd){
            if(item.isDelete){ // 配餐里移出的食物
                root.setStrokeDash(DensityUtil.dpToPx(5f),DensityUtil.dpToPx(3f))
                root.setStyle(Color.WHITE,deleteStrokeColor,DensityUtil.dpToPx(1f),false)
            } else {
                root.setStrokeDash(0,0)
                root.setStyle(Color.WHITE,shadowColor,DensityUtil.dpToPx(1f),false)
            }
        } else
            root.setStyle(shadowColor,shadowColor,0,false)
        // 分割线
        helper.getView<View>(R.id.view_divider).setBackgroundColor(shadowColor)
        // icon颜色
        helper.getView<ImageView>(R.id.iv_operate).setColorFilter(themeColor)
        // 标签
        helper.getView<RoundLinearLayout>(R.id.rll_food_source).setSolidColor(themeColor)
        // 优化数量
        helper.getView<ImageView>(R.id.iv_food_count_optimize).setColorFilter(themeColor)
        helper.getView<RoundLinearLayout>(R.id.rll_food_count_optimize).setStyle(Color.TRANSPARENT, themeColor, DensityUtil.dpToPx(1f), false)
        helper.setTextColor(R.id.tv_food_count_optimize, themeColor)
        // 热量描述
        val caloryDesc = if (item.calory != null) {
            "${item.calory}千卡"
        } else {
            // Entries without a calorie value show the app's no-calorie string in place of the
            // kilocalorie figure.
            mContext.getString(R.string.app_calorie_no)
        }
        // 显示内容
        val caloryString = if(!item.isRecipeAdd){
            // The user's own entries hide the category line and show "count unit/calories".
            helper.setGone(R.id.tv_food_category,false)
                .setVisible(R.id.ll_food_desc,true)
            NumberFormatter.format(item.count.toString())+ item.unit+"/"+caloryDesc
        } else {
            if(item.isDelete){
                // Removed recipe entries show their category on its own line and make the
                // description block invisible, while keeping its space.
                helper.setText(R.id.tv_food_category,item.category)
                    .setGone(R.id.tv_food_category,true)
                    .setVisible(R.id.ll_food_desc,false)
            } else {
                helper.setGone(R.id.tv_food_category,false)
                    .setVisible(R.id.ll_food_desc,true)
            }

            "${NumberFormatter.format(item.count.toString())}${item.unit}/$caloryDesc${if(!isOptimized) "（"+item.category+"）" else ""}"
        }
        helper.setText(R.id.tv_foodName,item.foodName)
            .setText(R.id.tv_calorie,caloryString)
    }

    override fun convertPayloads(helper: BaseViewHolder, food: SignCard.UserSignCardFood?, payloads: List<Any>) {
        super.convertPayloads(helper, food, payloads)
        // Any non-empty payload, whatever its content, triggers the edit-mode transition below.
        if(payloads.isEmpty()) return
        // 标签
        helper.setGone(R.id.rll_food_plan,!isEditMode&&food?.optimizeFood == null&&food?.isPlanAdd == true)
            .setAlpha(R.id.rll_food_plan,1f)
        val sourceLayout = helper.getView<RoundLinearLayout>(R.id.rll_food_source) // 来源标签
        val operateLayout = helper.getView<LinearLayout>(R.id.ll_food_operate) // 操作按钮
        val descLayout = helper.getView<RelativeLayout>(R.id.rl_food_desc) // 热量描述
        val planLayout = helper.getView<RoundLinearLayout>(R.id.rll_food_plan) // 标签
        // 位移
        if (isEditMode) {
            // Optimized entries are not animated into edit mode, which matches convert never
            // showing their source tag or operate button.
            if (food?.optimizeFood == null)
                animateShowSource(sourceLayout, operateLayout, descLayout, planLayout)
        } else
            animateHideSource(sourceLayout, operateLayout, descLayout, planLayout)
    }

    fun removeItemWithAnimation(position: Int, containerView: View) {
        val parentCard = containerView.findViewById<FrameLayout>(R.id.fl_parent)
        // fillAfter keeps the card in its slid-out position until the row is removed and later
        // cleared by convert.
        val finishAnim = AnimationUtils.loadAnimation(parentCard.context, R.anim.anim_item_right_out)
        // getItem gives null for an out-of-range position, in which case the animation still plays
        // but nothing is removed.
        val food = getItem(position)
        finishAnim.fillAfter = true
        finishAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                val context = mContext
                if(context!=null && context is Activity && !context.isFinishing) {
                    // The item is removed only if it still lies within data when the
                    // animation ends, at its current position.
                    val index = data.indexOfFirst { it === food }
                    if (food != null && index >= 0) {
                        remove(index)
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        parentCard.startAnimation(finishAnim)
    }

    init {
        // 设置主题颜色
        themeColor = SkinThemeManager.SkinThemeCompanion.getInstance().getColor("BASIC_THEME_COLOR")
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Entrance animation starts after super, which runs convert and its clearAnimation; every
        // rebind of a qualifying row while the flags stay set replays it and further increases
        // animIndex.
        super.onBindViewHolder(holder, position)
        // 处理进入动画
        val food = getItem(position)
        if((isAnimateRecipeEntries && food?.isRecipeAdd == true) || animateAllEntries) {
            val view = holder.getView<FrameLayout>(R.id.fl_parent)
            animateItemIn(view)
        }
    }
}
