/*
 * Shows one category's topics in pages of 20, with load-more only, since the refresh gesture is
 * off. The first page is requested in onInit and later pages from the load-more listener. Every
 * result lands in topicListLiveData, whose observer appends it to topics and turns load-more off
 * on an empty or null page. A tapped topic's name goes into PostContentActivity's editor as a #
 * mention when that is the host activity, otherwise to the parent BottomTopicDialog, and the
 * dialog is dismissed in both cases.
 */
package com.calmedor.weightrecord.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.adapter.CategoryTopicAdapter
import com.calmedor.weightrecord.ui.dialog.BottomTopicDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.editview.AtMentionSpan

/**
 * One topic category's topics in BottomTopicDialog, loaded a page at a time as the list is pulled
 * up. Must be hosted inside a BottomTopicDialog: a tapped topic goes to it, as in
 * SearchTopicResultFragment.
 */
class CategoryTopicListFragment : KBaseFragment<TopicViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    private val topics = ArrayList<TopicBean>()
    private var topicAdapter: CategoryTopicAdapter? = null
    /**
     * page is the last page loaded; load-more asks for page + 1, and the observer advances page
     * when the result arrives.
     */
    private var page = 1

    fun canSwipeBack(): Boolean = false

    override fun layoutId(): Int = R.layout.fragment_category_topic_list

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        val category = arguments?.getString("categoryName") ?: ""
        topicAdapter = CategoryTopicAdapter(topics).apply {
            // Topic categories show topics with their badge and description; the others show labels.
            setItemViewType(arguments?.getInt("category_type", 1) ?: 1)
            setOnItemClickListener(this@CategoryTopicListFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_category).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = topicAdapter
        }
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            viewModel.getTopicListByCategory(category, page + 1, PAGE_SIZE, UserAccountManager.getInstance().userId)
        }
        viewModel.topicListLiveData.observe(viewLifecycleOwner) { list ->
            requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            refreshLayout.finishLoadMore()
            if (list.isNullOrEmpty()) {
                // An empty page ends paging: load-more stays off for the rest of this fragment's
                // life.
                refreshLayout.setEnableLoadMore(false)
                return@observe
            }
            // The first page arrives while topics is still empty, so page stays 1. Each later
            // non-empty page, such as page 2 after the first load-more, moves page forward by one.
            if (topics.isNotEmpty()) page++
            topics.addAll(list)
            topicAdapter?.setNewData(topics)
        }
        viewModel.getTopicListByCategory(category, 1, PAGE_SIZE, UserAccountManager.getInstance().userId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view ?: return
        // Repeated fast taps on the same view id are dropped.
        if (ClickUtils.isFastClick(view.id)) return
        // A topic without a name does nothing.
        val name = topics[position].name ?: return
        if (activity is PostContentActivity) {
            (activity as PostContentActivity).insertSpecialText(AtMentionSpan("#", name))
        } else {
            (parentFragment as BottomTopicDialog).dispatchLabel(name)
        }
        (parentFragment as BottomTopicDialog).dismiss()
    }

    companion object {
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(bundle: Bundle): CategoryTopicListFragment {
            val fragment = CategoryTopicListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
