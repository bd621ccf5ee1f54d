/*
 * Shows who liked one danmu, in a paged list fed by MyLikeDanmuViewModel. onCreate reads the danmu
 * id from the arguments and observes the view model's like list. onViewCreated builds the adapter
 * and requests the first page through loadLikes. Each result reaches updateLikeList, where the
 * loading flag decides whether it replaces the list or is appended. hasMore decides whether the
 * next scroll to the end fetches another page.
 */
package com.calmedor.weightrecord.ui.danmu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.ViewModelFactory
import com.calmedor.weightrecord.common.bean.DanmuLikeResponse
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.MyLikeDanmuViewModel
import com.calmedor.weightrecord.ui.adapter.DanmuDialogCommentLikeAdapter

import kotlinx.android.synthetic.main.fragment_danmu_like.*

class DanmuLikeFragment : Fragment() {
    private var likeAdapter: DanmuDialogCommentLikeAdapter ?= null
    private var danmuId: String ?= null
    private var sourceTag: String ?= null
    var cursor: String ?= null
    var page = 0
    var viewModel: MyLikeDanmuViewModel ?= null
    // False for the first page and true for load-more; it is set before each request so
    // updateLikeList knows how to apply the result.
    var loading = false
    // True only after a page of at least pageSize items was shown, so onLoadMore can read the last
    // adapter item without the data being empty.
    private var hasMore = false
    private var danmuLikeList = ArrayList<DanmuLikeResponse>()
    var pageSize = 20
    fun getDanmuLikeSummary(): ArrayList<DanmuLikeResponse> {
        return danmuLikeList
    }
    fun setDanmuLikeSummary(value: ArrayList<DanmuLikeResponse>) {
        danmuLikeList = value
    }

    private fun setupRecyclerView(){
        likeAdapter = DanmuDialogCommentLikeAdapter(this)
        likeAdapter!!.bindToRecyclerView(rv_comment_like)
        likeAdapter!!.setOnLoadMoreListener({ onLoadMore() }, rv_comment_like)
    }
    // Uses the id of the last shown like, converted to Int, as the cursor in the same argument
    // that loadLikes fills with page; e.g. a last like with id 88 sends 88. A null id throws here.
    private fun onLoadMore() {
        if (hasMore) {
            loading = true
            val lastLikeItem: DanmuLikeResponse =  likeAdapter!!.getData()[likeAdapter!!.getData().size - 1]
            var maxId = lastLikeItem.id
            viewModel?.likeList(
                danmuId!!,maxId!!.toInt(),
                pageSize, UserAccountManager.getInstance().userId, 1
            )
        } else {
            likeAdapter?.loadMoreEnd(true)
        }
    }
    // Ignores results while the fragment is detached or the adapter is not built yet, since the
    // LiveData is observed from onCreate.
    private fun updateLikeList(list: List<DanmuLikeResponse>) {
        if (activity == null) {
            return
        }
        if (likeAdapter == null) {
            return
        }
        if (loading) {
            // With pageSize 20, a page of 20 keeps load-more on and a page of 12 ends and disables
            // it.
            hasMore = list.size >= pageSize
            if (list.size < pageSize) {
                likeAdapter?.loadMoreEnd(true)
                likeAdapter?.setEnableLoadMore(false)

            } else {
                likeAdapter?.loadMoreComplete()
                likeAdapter?.setEnableLoadMore(true)
            }
            likeAdapter?.addData(list)

        } else {
            // A short first page ends load-more; a full one leaves the adapter's load-more as it
            // was set up.
            hasMore = list.size >= pageSize
            if (list.size < pageSize) {
                likeAdapter?.loadMoreEnd(true)
                likeAdapter?.setEnableLoadMore(false)
            }
            likeAdapter?.setNewData(list)
        }
    }
    // Resets loading so the result replaces the list instead of being appended.
    fun loadLikes(danmuId: String) {
        loading = false
        viewModel?.likeList(
            danmuId,
            page,
            pageSize, UserAccountManager.getInstance().userId, 1
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            danmuId = it.getString("param1")
            // newInstance puts only param1, so sourceTag is null for fragments built through it.
            sourceTag = it.getString("param2")
        }
        viewModel =
            ViewModelProvider(this, ViewModelFactory()).get(
                MyLikeDanmuViewModel::class.java
            )
        // Observed with the fragment as lifecycle owner, so results arrive while it is started and
        // may come before the view exists.
        viewModel!!.getLikeList().observe(this, Observer<List<DanmuLikeResponse>>{likesList->updateLikeList(likesList)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_danmu_like, container, false)
    }

    // The empty view is set before the first request so that an empty result shows it. danmuId
    // must be non-null here; newInstance always puts param1.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        val parent = rv_comment_like
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_danmu_empty, rv_comment_like, false)
        inflate.findViewById<TextView>(R.id.date_tv).setText("快来点赞支持下吧！")
        inflate.findViewById<TextView>(R.id.date_tv).setTextSize(14f)
        likeAdapter?.setEmptyView(inflate)
        loadLikes(danmuId!!)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String = "") =
            DanmuLikeFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                }
            }
    }
}
