/*
 * Shows a user's body girth records as two side-by-side tables whose adapters get the same rows in
 * the same order. Rows come from the SignCardManager cache when it has any; otherwise they come
 * from the view model's bodyGirthList. Scrolling, selection and row removal are mirrored across
 * both tables. Long-pressing a row, or tapping its del child in the date table, opens
 * EditBodyGirthlDialog; its done callback asks for confirmation and then calls
 * deleteLocalBodyGirth. Each deletedTime value removes the selected row and calls
 * deleteNetBodyGirth, and any other TimeAnimEvent reloads the list.
 */
package com.calmedor.weightrecord.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.component.YesNoDialog
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel
import com.calmedor.weightrecord.ui.adapter.BodyExcelAdapter
import com.calmedor.weightrecord.ui.adapter.DateExcelAdapter
import com.calmedor.weightrecord.ui.dialog.EditBodyGirthlDialog
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SeparatorItemDecoration
import com.calmedor.weightrecord.util.DateUtil
import com.fenvatia.library.util.ResultCallback
import java.util.Date
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BodyExcelFragment : KBaseFragment<SignContrastViewModel, ViewDataBinding>(),
    ResultCallback<BodyGirth>, DialogInterface.OnDismissListener {

    /**
     * Set just before this fragment posts its own TimeAnimEvent, so the next event it receives is
     * skipped instead of calling loadLocalBodyGirth; onRecordChanged clears it.
     */
    private var ignoreNextEvent = false
    private lateinit var rvBody: androidx.recyclerview.widget.RecyclerView
    private lateinit var rvDate: androidx.recyclerview.widget.RecyclerView
    private lateinit var llRecord: RoundLinearLayout
    private lateinit var bodyExcelAdapter: BodyExcelAdapter //身体记录
    private lateinit var dateExcelAdapter: DateExcelAdapter //日期记录
    /**
     * Row index shared by both tables, or -1 for none; onRecordSaved removes this index from both
     * adapters and then resets it to -1.
     */
    private var selectedPosition = -1

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        initViews()
        initListeners()

        viewModel.bodyGirthList.observe(viewLifecycleOwner) { bodyList ->
            updateAdapters(bodyList)
        }

        viewModel.deletedTime.observe(viewLifecycleOwner) { item ->
            onRecordSaved(item)
        }

        // A non-empty cached list fills both tables at once; a null or empty one falls back to
        // loadLocalBodyGirth, whose result arrives through the bodyGirthList observer above.
        val bodyList =
            SignCardManager.getInstance(MainApplication.mContext).getBodyGirths()
        if (bodyList != null && bodyList.size > 0) {
            // Each adapter gets its own ArrayList, so later removals act on each adapter's list
            // separately.
            val adapterBodyList: ArrayList<BodyGirth> = ArrayList()
            val adapterDateList: ArrayList<BodyGirth> = ArrayList()
            adapterBodyList.addAll(bodyList)
            adapterDateList.addAll(bodyList)
            bodyExcelAdapter.setNewData(adapterBodyList)
            dateExcelAdapter.setNewData(adapterDateList)
        } else {
            viewModel.loadLocalBodyGirth(UserAccountManager.getInstance().userId)
        }
    }

    private fun updateAdapters(bodyList: List<BodyGirth>?) {
        val adapterBodyList: ArrayList<BodyGirth> = ArrayList()
        val adapterDateList: ArrayList<BodyGirth> = ArrayList()
        // A null list still replaces both adapters' data with empty lists, clearing both tables.
        if (bodyList != null) {
            adapterBodyList.addAll(bodyList)
            adapterDateList.addAll(bodyList)
        }
        bodyExcelAdapter.setNewData(adapterBodyList)
        dateExcelAdapter.setNewData(adapterDateList)
    }

    private fun onRecordSaved(item: Pair<Number, Number>) {
        // The event posted here is triggered by this fragment itself, so skip the reload once
        ignoreNextEvent = true
        EventBus.getDefault().post(EventModels.TimeAnimEvent())

        // The pair's first value goes in as a Long and its second as an Int, with the current
        // userId and the fixed value 1 between and after them.
        viewModel.deleteNetBodyGirth(
            item.first.toLong(),
            UserAccountManager.getInstance().userId,
            item.second.toInt(),
            1
        )

        // Both tables show rows in the same order, so one index removes the matching row from
        // each.
        bodyExcelAdapter.remove(selectedPosition)
        dateExcelAdapter.remove(selectedPosition)
        selectedPosition = -1
    }

    private fun showDeleteConfirm(message: String, item: BodyGirth) {
        // Not cancelable, so only one of the two buttons closes it; only the positive button
        // starts the deletion, whose result comes back through the deletedTime observer.
        YesNoDialog.Builder(context, message)
            .setNegativeButtonText(getString(R.string.cancel)) { dialog: DialogInterface, which: Int ->
                Tracker.onClick(dialog, which)
                dialog.dismiss()
            }
            .setPositiveButtonText(getString(R.string.sure)) { dialog: DialogInterface, which: Int ->
                Tracker.onClick(dialog, which)
                dialog.dismiss()
                viewModel.deleteLocalBodyGirth(item)
            }
            .setCancelable(false)
            .create().show()
    }

    private fun showEditDialog(data: BodyGirth) {
        // The record is passed as the serializable "data" argument; this fragment receives the
        // dialog's done callback and its dismissal.
        val dialog = EditBodyGirthlDialog()
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        dialog.arguments = bundle
        dialog.setListener(this)
        dialog.setOnDismissListener(this)
        dialog.show(childFragmentManager, "BodyExcelFragment")
    }

    private fun initListeners() {
        rvBody.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls the user drives are mirrored. The scrollBy call runs the other
                // list's onScrolled while that list is idle, so the other listener does not echo
                // it back.
                if (recyclerView.scrollState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    rvDate.scrollBy(dx, dy)
                }
            }
        })

        rvDate.addOnScrollListener(object :
            androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: androidx.recyclerview.widget.RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                if (recyclerView.scrollState != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    rvBody.scrollBy(dx, dy)
                }
            }
        })

        // Tapping the del child opens the edit dialog rather than deleting at once; the delete
        // happens only after the confirmation.
        dateExcelAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.del) {
                selectedPosition = position
                dateExcelAdapter.setSelectedPosition(position)
                bodyExcelAdapter.selectPosition(position)
                showEditDialog(adapter.getItem(position) as BodyGirth)
            }
        }

        // Both long-click handlers mark the same index in both tables, so the pressed row is
        // highlighted in each.
        dateExcelAdapter.setOnItemLongClickListener { adapter, view, position ->
            selectedPosition = position
            dateExcelAdapter.setSelectedPosition(position)
            bodyExcelAdapter.selectPosition(position)
            showEditDialog(adapter.getItem(position) as BodyGirth)
            true
        }

        bodyExcelAdapter.setOnItemLongClickListener { adapter, view, position ->
            selectedPosition = position
            dateExcelAdapter.setSelectedPosition(position)
            bodyExcelAdapter.selectPosition(position)
            showEditDialog(adapter.getItem(position) as BodyGirth)
            true
        }
    }

    override fun layoutId(): Int = R.layout.fragment_body_excel_list

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(false, false, android.R.color.white)

    private fun initViews() {
        // The record button is tinted with the skin's BASIC_THEME_COLOR.
        val color = SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
        rvBody = requireView().findViewById(R.id.rv_body)
        rvDate = requireView().findViewById(R.id.rv_date)
        llRecord = requireView().findViewById(R.id.ll_record)
        llRecord.setSolidColor(color)
        llRecord.setOnClickListener {
            Tracker.onClick(it)
            // Opens the add screen for today's date, converted to the DateUtil date number.
            AddBodyGirthActivity.toActivity(
                activity,
                DateUtil.dateToDateNum(
                    Date()
                )
            )
        }

        // Both adapters start on the same empty list instance until the first setNewData gives
        // each its own.
        val list: ArrayList<BodyGirth> = ArrayList()
        bodyExcelAdapter = BodyExcelAdapter(list)
        rvBody.layoutManager = LinearLayoutManager(context)
        rvBody.addItemDecoration(SeparatorItemDecoration(context))
        rvBody.adapter = bodyExcelAdapter

        rvDate.layoutManager = LinearLayoutManager(context)
        rvDate.addItemDecoration(SeparatorItemDecoration(context))
        dateExcelAdapter = DateExcelAdapter(list)
        rvDate.adapter = dateExcelAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordChanged(event: EventModels.TimeAnimEvent) {
        // Example: after a deletion, onRecordSaved sets the flag and posts one event. The first
        // event received clears the flag and returns, and a later event from elsewhere reloads
        // normally.
        if (ignoreNextEvent) {
            ignoreNextEvent = false
            return
        }
        viewModel.loadLocalBodyGirth(UserAccountManager.getInstance().userId)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // Only the highlight is cleared; selectedPosition is kept, because the deletion result can
        // arrive after the dialog has been dismissed.
        bodyExcelAdapter.selectPosition(-1)
        dateExcelAdapter.setSelectedPosition(-1)
    }

    override fun done(t: BodyGirth?) {
        // A null record from the dialog is ignored, so no confirmation is shown.
        t?.let {
            showDeleteConfirm("确定要删除该条体围记录吗？", it)
        }
    }

    /**
     * Returns a copy of the body table's current rows, so changes the caller makes do not reach
     * the adapter.
     */
    fun getBodyGirthList(): ArrayList<BodyGirth> {
        val list: ArrayList<BodyGirth> = ArrayList<BodyGirth>()
        list.addAll(bodyExcelAdapter.data)
        return list
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): BodyExcelFragment = BodyExcelFragment().apply {
            arguments = bundle
        }
    }
}
