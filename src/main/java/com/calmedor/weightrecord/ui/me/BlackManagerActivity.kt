/*
 * Manages the list of blocked users. The view model delivers the list through blackUsersLive, and
 * onListChanged replaces the adapter's data with it. A row's unblock button sends a request
 * through manageBlackUser, and avatar or name taps open that user's profile. Every unblock result
 * triggers a new fetch and posts an OpenEvent on EventBus. Tapping the title opens a tip dialog
 * from the bottom.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonBBsViewModel
import com.calmedor.weightrecord.util.StatusBarUtils
import org.greenrobot.eventbus.EventBus

/**
 * Lists blocked users. Each unblock reloads the list.
 */
class BlackManagerActivity : KBaseActivity<PersonBBsViewModel, ViewDataBinding>() {

    private lateinit var adapter: BlackManagerAdapter
    /**
     * Holds the row of the latest unblock request.
     */
    private var clickedPosition = 0
    /**
     * Assigned each time showTipDialog runs. onDismissClick is reached only from a view inside
     * that dialog, so the field is set by then.
     */
    lateinit var mDialog: BaseCircleDialog


    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        observeViewModel()
        setupList()
        findViewById<AppCompatTextView>(R.id.id_title_tv).setOnClickListener { v -> onTitleClick(v) }
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener { v -> onBackClick(v) }
        loadBlackList()
    }

    private fun setupList() {
        adapter = BlackManagerAdapter()
        findViewById<RecyclerView>(R.id.rv_black).adapter = adapter
        findViewById<RecyclerView>(R.id.rv_black).itemAnimator = DefaultItemAnimator()
        // Child clicks are routed by view id in onItemChildClick.
        adapter.setOnItemChildClickListener { baseAdapter, v, pos -> onItemChildClick(baseAdapter, v, pos) }
    }

    private fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>?, v: View, pos: Int) {
        when (v.id) {
            // Both views trigger the same unblock request for the tapped row.
            R.id.fl_unblock, R.id.delete_tv -> {
                clickedPosition = pos
                val bean = adapter.data[clickedPosition] as SocialUserBean
                // The row is not removed here; it disappears only when the reload after the result
                // replaces the list.
                viewModel!!.manageBlackUser(bean.userId!!, 2, UserAccountManager.getInstance().getUserId())
            }

            // Uses pos directly rather than clickedPosition, which is kept only for unblock
            // requests.
            R.id.iv_avatar, R.id.tv_name -> PersonalDataCenterActivity.start(this, (adapter.data[pos] as SocialUserBean).userId!!)
            else -> {
            }
        }
    }

    private fun observeViewModel() {
        viewModel!!.blackUsersLive.observe(this) { list -> onListChanged(list) }
        // The list is reloaded whatever Boolean arrives.
        viewModel!!.blackManagerResultLive.observe(this) { b -> onUnblockSuccess(b) }
    }

    private fun onListChanged(list: List<SocialUserBean>) {
        // setNewData replaces the whole list, so each reload shows the latest fetch rather than
        // appending to it.
        adapter.setNewData(list)
    }

    private fun onUnblockSuccess(b: Boolean) {
        // Results carry no row, so the list is reloaded rather than a row removed by position.
        loadBlackList()
        // Posted after every unblock result, together with the reload.
        EventBus.getDefault().post(EventModels.OpenEvent())
    }

    private fun onTitleClick(view: View?) {
        showTipDialog()
    }

    override fun onBackClick(view: View?) {
        finish()
    }

    private fun showTipDialog() {
        // Anchored at the bottom with zero padding and zero corner radius. The rl_sure view is its
        // only handler and just dismisses it.
        mDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_black_tip) { bodyView ->
                    bodyView.findViewById<View>(R.id.rl_sure).setOnClickListener { v -> onDismissClick(v) }

                }
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.animStyle = R.style.input_weight_dialog_anim
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0

                }
                .show(supportFragmentManager)
    }

    private fun onDismissClick(v: View) {
      mDialog.dismiss()
    }


    private fun loadBlackList() {
        // Requested from onInit and again after each unblock.
        viewModel.fetchBlackUsers(0L, 30, UserAccountManager.getInstance().getUserId())
    }

    override fun layoutId(): Int {
        return R.layout.activity_black_manager
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlackManagerActivity::class.java))
        }
    }
}
