/*
 * Screen that lists the current user's body fat records and lets them add, edit or delete one.
 * Each change goes through the view model; the delete and save results post a ReloadEvent, the
 * subscribed handler refetches the local list, and the fatList observer then applies the change.
 * The deleting, editing and adding flags, set just before each request, tell that observer whether
 * to remove, replace or insert one row instead of replacing the whole list, and selectedPosition
 * names the clicked row.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.Fat
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.BodyFatViewModel
import com.calmedor.weightrecord.ui.adapter.BodyFatAdapter
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class FatRateActivity : KBaseActivity<BodyFatViewModel, ViewDataBinding>() {

    /**
     * Set when a confirmed delete is sent; the next list emission removes the row at
     * selectedPosition and clears it.
     */
    private var deleting = false

    /**
     * Set when a new record is saved; the next list emission inserts that list's first element at
     * the top.
     */
    private var adding = false

    /**
     * Set when an existing record is saved; the next emission copies the element at
     * selectedPosition into the adapter.
     */
    private var editing = false

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, FatRateActivity::class.java)
            context.startActivity(starter)
        }
    }

    private val adapter by lazy {
        BodyFatAdapter()
    }

    /**
     * Row last clicked in the list; stays -1 until a delete or edit button is tapped.
     */
    private var selectedPosition = -1

    override fun isLightStatusBar() = Triple(false, true, R.color.white)


    /**
     * Refetches whenever a ReloadEvent is delivered on the main thread, including the ones this
     * screen posts after a delete or save.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBodyFatChangeEvent(event: EventModels.ReloadEvent) {
        fetchFatRecords()
    }

    /**
     * 拉取体脂率记录列表
     */
    private fun fetchFatRecords() {
        viewModel.listLocalBodyFat(UserAccountManager.getInstance().userId)
    }

    private fun initRecyclerView() {
        val recyclerView: RecyclerView = findViewById(R.id.rv_fat_rate)
        recyclerView.adapter = adapter
        // The tapped row is recorded first so the fatList observer later knows which row to
        // update.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            selectedPosition = position
            val item = (adapter as BodyFatAdapter).data[position]
            when (view.id) {
                R.id.delete_tv -> {
                    // The delete request is sent only after the user confirms, and the flag is set
                    // first so the reloaded list is applied as a removal.
                    CommonDialogs.showSecondSureDialog(supportFragmentManager, "确定要删除这条体脂率记录吗？", sureListener = {
                        deleting = true
                        viewModel.delBodyFatResult(item.createTime!!, item.userId!!)
                    })
                }
                R.id.edit_tv -> showInputDialog(item)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.deleted.observe(this, {
            EventBus.getDefault().post(EventModels.ReloadEvent());
        })
        // With none of the flags set, as on the first load, the whole list is replaced.
        viewModel.fatList.observe(this, {
            if (deleting) {
                adapter.remove(selectedPosition)
                deleting = false
            } else if (editing) {
                adapter.data[selectedPosition] = it!![selectedPosition]
                adapter.notifyItemChanged(selectedPosition)
                editing = false
            } else if (adding) {
                // Relies on the reloaded list holding the new record at index 0.
                adapter.data.add(0, it!![0])
                adapter.notifyItemInserted(0)
                adding = false
            } else {
                adapter.setNewData(it)
            }
        })
        viewModel.saved.observe(this, {
            EventBus.getDefault().post(EventModels.ReloadEvent());
        })
        viewModel.message.observe(this, {
            showToast(it)
        })
    }

    private fun onAddClick(view: View) {
        showInputDialog(null)
    }

    override fun onBackClick(view: View?) {
        finish()
    }

    private fun showInputDialog(item: Fat?) {
        val inputDialog = InputBodyFatDialog()
        val bundle = Bundle()
        if (item == null) {
            // For a new record the dialog starts at the current time in whole seconds, so 5,999 ms
            // becomes 5.
            val dateZeoUnix = (Date().time / 1000).toInt()
            bundle.putInt("dateZeoUnix", dateZeoUnix)
            bundle.putBoolean("bodyFatType", false)
        } else {
            // For an existing record its dateNum is turned into a Date by DateUtil, then into
            // seconds.
            bundle.putInt("dateZeoUnix", (DateUtil.toDate(item.dateNum!!).time / 1000).toInt())
            bundle.putBoolean("bodyFatType", true)
        }
        bundle.putFloat("bodyFat", item?.fat ?: 0f)
        inputDialog.arguments = bundle
        inputDialog.setCallback { fat ->
            saveFat(item, fat)
        }
        inputDialog.show(supportFragmentManager, "showBodyFatDialog")
    }

    /**
     * 保存体脂率记录
     */
    private fun saveFat(fatToEdit: Fat?, newFat: Float?) {
        if (fatToEdit == null) {
            adding = true
            val item = Fat()
            item.createTime = (Date().time / 1000).toInt()
            item.fat = newFat
            item.dateNum = DateUtil.dateToDateNum(Date())
            item.userId = UserAccountManager.getInstance().userId
            viewModel.saveBodyFat(item, UserAccountManager.getInstance().userId)
        } else {
            editing = true
            // fatToEdit is the object taken from adapter.data, so the new value is already in the
            // adapter's list before the save returns.
            fatToEdit.fat = newFat
            viewModel.saveBodyFat(fatToEdit, UserAccountManager.getInstance().userId)
        }
    }

    /**
     * The adapter and observers are attached before the first fetch so the first emission reaches
     * setNewData.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        initRecyclerView()
        observeViewModel()
        fetchFatRecords()
        findViewById<AppCompatTextView>(R.id.tv_save).setOnClickListener(this::onAddClick)
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener(this::onBackClick)
    }

    override fun layoutId() = R.layout.activity_fat_rate
}
