/*
 * Shows a settings screen whose delete row asks DietSettingViewModel to delete the current user's
 * diet plan and reports the outcome. A tap reads the user id from UserInfoCache and calls
 * deletePlan. The result arrives through the LiveData returned by getDeleteResult, which onCreate
 * starts observing right after the views are built. A non-null plan result posts PlanResetEvent on
 * the default EventBus, while a null result only shows a toast.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.viewModel

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventbusIds
import com.calmedor.weightrecord.login.UserInfoCache
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.skin.SkinResourceManager

import org.greenrobot.eventbus.EventBus

class DietSettingActivity : YmBasicActivity() {
    /**
     * Obtained through the viewModels delegate, so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val model: DietSettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_setting)
        initView()
        observeDietPlan()
    }

    private fun observeDietPlan() {
        // Using the activity as lifecycle owner delivers results only while the screen is active
        // and removes the observer when it is destroyed.
        model.getDeleteResult().observe(this,object :Observer<DietPlanBean>{
            override fun onChanged(it: DietPlanBean?) {
                if (it != null) {
                    Toast.makeText(this@DietSettingActivity,"", Toast.LENGTH_SHORT).show()
                    // Only the non-null branch posts the reset event, so a null result leaves
                    // EventBus subscribers untouched.
                    EventBus.getDefault().post(EventbusIds.PlanResetEvent())
                }else{
                    Toast.makeText(this@DietSettingActivity,"", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<TextView>(R.id.tv_title).text = ""

        findViewById<TextView>(R.id.tv_right).setTextColor(SkinResourceManager.skinManager.getSkinFormId().getSkinColor())
        findViewById<AppCompatImageView>(R.id.iv_left).setColorFilter(SkinResourceManager.skinManager.getSkinFormId().getSkinColor())

        findViewById<RelativeLayout>(R.id.left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<LinearLayout>(R.id.diet_delete_ll).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // If no user model is cached, the run block is skipped, so the tap does nothing
                // and no delete request is made.
                UserInfoCache.getInstance().getUserBaseModel()?.run {
                    model.deletePlan(this@DietSettingActivity,userId)
                }
            }

        })

    }

    companion object{
        /**
         * Starts the screen with no extras, since nothing in this activity reads intent data.
         */
        fun start(context: Context) {
            val intent = Intent(context, DietSettingActivity::class.java).apply {
            }
            context.startActivity(intent)
        }
    }

}
