/*
 * Shows topic search results inside a BottomTopicDialog parent and turns a tapped result into a
 * topic label. applySearchText is the entry point: until onInit has run it only stores the text in
 * pendingSearch, and onInit replays that text after it sets up the list and observers. Each search
 * asks TopicViewModel for matches. The namedTopicsLiveData observer fills the list with the
 * matches and appends an unlisted entry named after the pair's first value when no match has
 * exactly that name, or shows only that entry when nothing matched. A tap inserts a "#" mention
 * into PostContentActivity when that is the host, otherwise passes the name to the parent dialog,
 * and in both cases dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.TopicBean
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.adapter.CategoryTopicAdapter
import com.calmedor.weightrecord.ui.dialog.BottomTopicDialog
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.view.editview.AtMentionSpan
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.MarginDividerItemDecoration
import com.fenvatia.library.util.ToastUtil

class SearchTopicResultFragment : KBaseFragment<TopicViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    fun canSwipeBack(): Boolean {
        return false
    }

    private var topicAdapter: CategoryTopicAdapter? = null
    /**
     * The adapter is given this same list, and the observer edits it in place before calling
     * setNewData.
     */
    private var topics = ArrayList<TopicBean>()
    /**
     * Set at the start of onInit; until then applySearchText only queues text.
     */
    private var ready=false
    /**
     * Written by the KeyboardHelper listener and read by the list's touch listener.
     */
    private var keyboardVisible =false
    /**
     * Holds the last keyword, whether it was queued before init or already sent, so a later onInit
     * repeats that search; empty text clears it.
     */
    private var pendingSearch: String? = null
    var resultsEmpty =false
    var exactMatch =false
    override fun layoutId(): Int {
        return R.layout.fragment_search_topic
    }
    private fun setupRecyclerView(){
        topicAdapter = CategoryTopicAdapter(topics)
        topicAdapter!!.setItemViewType(2)
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).apply {
            layoutManager = LinearLayoutManager(this@SearchTopicResultFragment.context)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                MarginDividerItemDecoration(
                    this@SearchTopicResultFragment.context,
                    ViewUtil.dpToPx(20f)
                )
            )
            setItemViewCacheSize(10)
            adapter = topicAdapter
            topicAdapter!!.setOnItemClickListener(this@SearchTopicResultFragment)

            // The keyboard listener is bound to the host activity, so it tracks the activity's
            // keyboard rather than this list's own focus.
            val keypad = KeyboardHelper.bind(activity)
            keypad.addListener(object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardShow() {
                    keyboardVisible = true
                }

                override fun onKeyboardHide() {
                    keyboardVisible = false
                }
            })

            // 键盘弹出时滑动列表则收起键盘
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_MOVE && keyboardVisible) {
                    (parentFragment as BottomTopicDialog).hideKeyboard()
                }
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // parent dialog hides the keyboard; the parent must be a BottomTopicDialog or the
                // cast throws.
                false
            }


        }
    }
    companion object Factory{
        @JvmStatic
        fun newInstance(bundle: Bundle):SearchTopicResultFragment{
            val args = bundle
            val fragment = SearchTopicResultFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }


    override fun onInit(savedInstanceState: Bundle?) {
        // ready is set first so that applySearchText calls made from here on search directly.
        ready =true
        setupRecyclerView()
        // Errors are shown as toasts with the application context, so they do not depend on this
        // fragment's view.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, object : Observer<String>{
            override fun onChanged(string: String) {
                ToastUtil.showToast(string, MainApplication.mContext)
            }
        })
        viewModel.namedTopicsLiveData.observe(viewLifecycleOwner) {
            // A null value is ignored, and results are applied only while the activity is attached
            // and the parent dialog still has search text.
            it ?: return@observe
            if (it.second != null && activity != null) {
                it.second?.takeIf { data -> data.isNotEmpty() }?.let { list ->
                    if ((parentFragment as BottomTopicDialog).hasSearchText()){
                        topics.clear()
                        topics.addAll(list)
                        // Example: for the value "run" with results "running" and "run club", no
                        // name equals "run", so three rows show and the last is "run" with
                        // existLabel false.
                        val labelIndex = list.indexOfFirst { item ->
                            item.name == it.first
                        }

                        // 没有同名话题时追加一个新话题
                        if (labelIndex == -1) {
                            topics.add(TopicBean().apply {
                                name = it.first
                                existLabel = false
                            })
                        }

                        topicAdapter!!.setNewData(topics)
                        // The early return skips the fallback below, which runs only when the
                        // result list is null or empty.
                        return@observe
                    }
                }

                if ((parentFragment as BottomTopicDialog).hasSearchText()){
                    topics.clear()
                    // With no results, the list shows just the searched name as a new, unlisted
                    // topic.
                    topics.add(TopicBean().apply {
                        name = it.first
                        existLabel = false
                    })
                    topicAdapter!!.setNewData(topics)
                }
            }
        }
        // The replay runs after the observers are attached, so the result of the queued search is
        // applied to the list.
        pendingSearch?.let { applySearchText(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        view ?: return
        if (ClickUtils.isFastClick(view.id)) {
            return
        }
        // A tapped topic must have a name, because the "!!" below throws on null.
        val data = (adapter as CategoryTopicAdapter).data[position] as TopicBean
        if(activity is PostContentActivity){
            (activity as PostContentActivity).insertSpecialText(AtMentionSpan("#", data.name!!))
        }else{
            (parentFragment as BottomTopicDialog).dispatchLabel(data.name!!)
        }
        (parentFragment as BottomTopicDialog).dismiss()
    }
    private fun searchTopic(keyWord: String) {
        // The keyword is stored before the request so that a recreated view searches it again in
        // onInit.
        pendingSearch = keyWord
        viewModel.listSearchTopicResult(UserAccountManager.getInstance().userId, keyWord)
    }

    fun applySearchText(trim: String) {
        // Before onInit the text is only queued; afterwards non-empty text searches, and empty
        // text clears pendingSearch while the current rows stay as they are.
        if (ready.not()){
            pendingSearch = trim
            return
        }
        if (trim.isNotEmpty()) {
            searchTopic(trim)
        } else {
            pendingSearch = null
        }
    }


}
