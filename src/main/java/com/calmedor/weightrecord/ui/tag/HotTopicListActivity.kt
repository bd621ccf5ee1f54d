/*
 * Shows a full-page list of hot topics for the signed-in user and opens a topic's detail page when
 * a row is tapped. onInit first registers view-model observers for error messages and for the
 * topic list. It then builds the RecyclerView and its adapter, wires the back button, and last
 * asks the view model to load the list. Results arrive through moreHotTopicListLiveData and
 * replace the adapter's data. Row taps go to onItemClick, which passes the topic's name to
 * TopicDetailActivity.
 */
package com.calmedor.weightrecord.ui.tag

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.adapter.HotTopicListAdapter
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.SeparatorItemDecoration
import com.calmedor.weightrecord.util.StatusBarUtil
import com.fenvatia.library.util.ToastUtil

class HotTopicListActivity : KBaseActivity<TopicViewModel, ViewDataBinding>(), BaseQuickAdapter.OnItemClickListener {

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_hot_topic)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SeparatorItemDecoration(this))
        topicAdapter = HotTopicListAdapter()
        // Registering the activity as the listener routes every row tap to onItemClick below.
        topicAdapter!!.onItemClickListener = this
        recyclerView.adapter = topicAdapter
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, Color.WHITE)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true)
        viewModel.errorMessageLiveData.observe(this, Observer<String> { ToastUtil.showToast(it, MainApplication.mContext) })
        // The null check covers a list that arrives before initRecyclerView has created the
        // adapter. Each emission replaces the whole list rather than appending to it.
        viewModel.moreHotTopicListLiveData.observe(this, Observer<List<TopicBean>> {
            if (topicAdapter != null) {
                topicAdapter!!.setNewData(it)
            }
        })
        initRecyclerView()
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener {
            this@HotTopicListActivity.finish()
        }
        // The request comes after the observers and the adapter exist, so its result has a place
        // to go.
        viewModel.listMoreHotTopicList(UserAccountManager.getInstance().userId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) {
            return
        }
        // Taps that ClickUtils.isFastClick flags for this view id are ignored.
        if (ClickUtils.isFastClick(view!!.id)) {
            return
        }

        // The row is found by its position in the adapter's current data, and its name becomes the
        // detail page's tag name.
        val data = (adapter as HotTopicListAdapter).data[position]
        TopicDetailActivity.start(this, data.name!!)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, HotTopicListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Set in initRecyclerView, and null until then.
     */
    private var topicAdapter: HotTopicListAdapter? = null

    override fun layoutId(): Int {
        return R.layout.activity_hot_topic
    }

}
