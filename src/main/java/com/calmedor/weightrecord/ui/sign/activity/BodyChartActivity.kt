/*
 * Shows body girth records in a RecyclerView table and lets the user delete one. The records
 * arrive as fastjson text in the launching intent. A long press, or a tap on a row's iv_add icon,
 * stores that row's position in editIndex, highlights the row and opens EditBodyGirthlDialog. The
 * dialog's done callback opens a yes/no confirmation, and confirming asks the view model to delete
 * the local record. When deletedTime emits, the activity posts a TimeAnimEvent, calls
 * deleteNetBodyGirth and removes the row at editIndex. The skip flag makes this activity ignore
 * its own post, while any other TimeAnimEvent reloads the list into the adapter.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel
import com.calmedor.weightrecord.ui.adapter.BodyHorizontalExcelAdapter
import com.calmedor.weightrecord.ui.dialog.EditBodyGirthlDialog
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SeparatorItemDecoration
import com.fenvatia.library.util.ResultCallback

import kotlin.jvm.JvmStatic

import me.jessyan.autosize.internal.CancelAdapt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * describe ：身体围度表格显示Activity
 */
class BodyChartActivity : KBaseActivity<SignContrastViewModel, ViewDataBinding>(), View.OnClickListener, ResultCallback<BodyGirth>, DialogInterface.OnDismissListener, CancelAdapt {

    /**返回*/
    private lateinit var ivLeft: AppCompatImageView

    /**竖屏查看*/
    private lateinit var llToPortrait: LinearLayout

    /**身体围度数据*/
    private lateinit var rvBody: RecyclerView

    /**横向展示Adapter*/
    private lateinit var horizontalAdapter: BodyHorizontalExcelAdapter

    /**需要编辑的Position*/
    private var editIndex = -1


    override fun onInit(savedInstanceState: Bundle?) {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()

        // EventBus refuses a second registration of the same subscriber, so registration only
        // happens when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ivLeft = findViewById(R.id.id_left)
        llToPortrait = findViewById(R.id.ll_to_portrait)
        rvBody = findViewById(R.id.rv_body_data)
        // This must run before initListener, which sets listeners on the lateinit
        // horizontalAdapter that initRecyclerView creates; the reverse order would throw on first
        // access.
        initRecyclerView()
        initListener()

        //删除结果，保存是否成功，然后进行刷新数据
        viewModel.deletedTime.observe(this) {
            // The observer and the MAIN-mode subscriber both run on the main thread, so the post
            // below reaches onBodyGirthEvent at once; it finds skip true, resets it and does not
            // reload.
            skip = true
            EventBus.getDefault().post(EventModels.TimeAnimEvent())
            viewModel.deleteNetBodyGirth(it.first, UserAccountManager.getInstance().userId, it.second, 1)
            // This removes the row chosen before the dialog opened, for example row 2 after a long
            // press on it. Resetting editIndex to -1 keeps a stale position from being used again.
            horizontalAdapter.remove(editIndex)
            editIndex = -1
        }
        viewModel.bodyGirthList.observe(this) {
            // Each reload replaces the whole adapter list, so an earlier row removal does not need
            // to be undone.
            horizontalAdapter.setNewData(it)
        }
    }

    /**监听
     * initListener*/
    private fun initListener() {
        ivLeft.setOnClickListener(this)
        llToPortrait.setOnClickListener(this)

        // Only taps on the iv_add child open the editor; other child clicks are ignored.
        horizontalAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_add) {
                editIndex = position
                horizontalAdapter.setSelectedPosition(position)
                showEditDialog(adapter.getItem(position) as BodyGirth)
            }
        }
        horizontalAdapter.setOnItemLongClickListener { adapter, view, position ->
            editIndex = position
            horizontalAdapter.setSelectedPosition(position)
            showEditDialog(adapter.getItem(position) as BodyGirth)
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }
    }

    /**
     * This is true only between this activity's own TimeAnimEvent post and its delivery.
     */
    private var skip = false
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBodyGirthEvent(event: EventModels.TimeAnimEvent) {
        if (skip) {
            skip = false
        } else {
            // Every TimeAnimEvent that this activity did not post itself triggers a reload from
            // local storage for the current user.
            viewModel.loadLocalBodyGirth(UserAccountManager.getInstance().userId)
        }
    }

    /**编辑弹层回调，弹出删除确认
     * done*/
    override fun done(data: BodyGirth?) {
        // A null record leads to no confirmation dialog.
        data?.also {
            showSureDialog("确定要删除该条体围记录吗？", it)
        }
    }


    /**显示编辑弹层
     * showEditDialog*/
    private fun showEditDialog(data: BodyGirth) {
        val editDialog = EditBodyGirthlDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        bundle.putBoolean("isHorizontal", true)
        editDialog.arguments = bundle
        // Passing this activity here routes the dialog's result to done; the dismiss listener
        // clears the row highlight however the dialog closes.
        editDialog.setListener(this)
        editDialog.setOnDismissListener(this)
        editDialog.show(supportFragmentManager, "BodyChartFragment")
    }

    /**初始化Recyclerview
     * initRecyclerView*/
    private fun initRecyclerView() {
        val myList = ArrayList<BodyGirth>()
        // The "data" extra is the fastjson text written by toActivity. Copying it into an
        // ArrayList gives the adapter a list it can remove rows from. A null list (text "null")
        // parses to null and gives an empty table.
        myList.addAll(JSON.parseArray(intent.getStringExtra("data"), BodyGirth::class.java) ?: emptyList())
        // The adapter is built on myList, a mutable copy, so that remove(editIndex) can shrink it.
        horizontalAdapter = BodyHorizontalExcelAdapter(myList)
        rvBody.adapter = horizontalAdapter
        rvBody.layoutManager = LinearLayoutManager(this)
        rvBody.addItemDecoration(SeparatorItemDecoration(this))
    }

    /**是否支持亮色状态栏
     * isLightStatusBar*/
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**获取布局id
     * layoutId*/
    override fun layoutId(): Int {
        return R.layout.activity_body_chart
    }

    /**点击事件
     * onClick*/
    override fun onClick(v: View?) {
        // Both the back arrow and the portrait button only close this screen.
        when (v!!.id) {
            R.id.id_left,
            R.id.ll_to_portrait -> finish()
        }

    }

    /**弹层删除确认
     * showSureDialog*/
    private fun showSureDialog(content: String, bodyGirth: BodyGirth) {
        YesNoDialog.Builder(this,content)
            .setNegativeButtonText(getString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
            .setPositiveButtonText(getString(R.string.sure)) { dialog, which ->
                dialog.dismiss()
                // The deletion starts only from the positive button; its result comes back through
                // the deletedTime observer in onInit.
                viewModel.deleteLocalBodyGirth(bodyGirth)
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here matches the registration in onInit.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // A position of -1 clears the highlight set when the row was chosen.
        horizontalAdapter.setSelectedPosition(-1)
    }

    companion object {
        /**
         * 在Activity中使用 BodyChartActivity.Companion.toActivity(this, bodyGirthList);
         * 在Fragment中使用 BodyChartActivity.Companion.toActivity(getContext(), bodyGirthList);
         */
        @JvmStatic
        fun toActivity(
            context: Context,
            contrastData: ArrayList<BodyGirth>?
        ) {
            val intent = Intent(context, BodyChartActivity::class.java)
            // The list is sent as text, so a null list is sent as the text null.
            intent.putExtra("data", JSON.toJSONString(contrastData))
            context.startActivity(intent)
        }
    }

}
