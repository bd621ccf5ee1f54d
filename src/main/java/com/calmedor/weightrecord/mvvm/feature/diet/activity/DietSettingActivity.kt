/*
 * Offers a single action: clearing all historical plan data after a confirmation dialog.
 * Confirming sends the current user's id to DietSettingViewModel.requestFoodPlanDeletion. The
 * outcome arrives on viewModel.plan, and observeViewModel turns it into a toast. On success it
 * also posts ClearCacheEvent so DietPlanHistoryActivity reloads its list.
 */
package com.calmedor.weightrecord.mvvm.feature.diet.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.diet.viewModel.DietSettingViewModel
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.CommonDialogs
import kotlinx.android.synthetic.main.activity_diet_setting.*
import org.greenrobot.eventbus.EventBus

class DietSettingActivity : YmBasicActivity() {
    /**
     * Scoped to this activity, so the view model and its plan LiveData outlive configuration
     * changes.
     */
    private val viewModel by viewModels<DietSettingViewModel>()
    private fun observeViewModel() {
        viewModel.plan.observe(this) {
            // A non-null value means the deletion succeeded; null means it failed.
            if (it != null) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show()
                // DietPlanHistoryActivity subscribes to this event and reloads its history when it
                // receives it.
                EventBus.getDefault().post(EventModels.ClearCacheEvent())
            }
            else {
                Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun initView() {
        tv_title.text = "设置"
        tv_right.setTextColor(SkinManager.getInstance().currentSkin.skinColor)
        iv_left.setColorFilter(SkinManager.getInstance().currentSkin.skinColor)
        left.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }
        diet_delete_ll.setOnClickListener {
            Tracker.onClick(it)
            CommonDialogs.showSecondSureDialog(
                supportFragmentManager,
                "确定清除全部历史计划数据吗？",
                sureListener = {
                    UserAccountManager.getInstance().currentUser?.let {
                        viewModel.requestFoodPlanDeletion(this, it.userId)
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar: ImmersionBar = ImmersionBar.with(this)
        immersionBar.statusBarDarkFont(true).init()
        setContentView(R.layout.activity_diet_setting)
        initView()
        // The observer is attached during onCreate, before any tap can start a deletion request.
        observeViewModel()
    }

    companion object {

        fun start(
            context: Context
        ) {
            val intent = Intent(context, DietSettingActivity::class.java)
            context.startActivity(intent)
        }
    }
}
