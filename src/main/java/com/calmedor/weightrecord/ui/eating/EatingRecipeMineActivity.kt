/*
 * Shows the signed-in user's own recipes as a paged list, requested through EatingViewModel and
 * rendered by EatingRecipeCardNewAdapter. refreshData resets paging and loadRecipes asks for the
 * current page. The mineRecipeData observer then uses the page counter to choose between replacing
 * and appending, and advances it afterwards. An EventBus subscriber keeps the list in step with
 * changes made elsewhere: deletes are removed in place and any other change reloads from the
 * start. The buttons open the exchange, create and court screens, and an empty list reveals the
 * llRecipeAdd prompt.
 */
package com.calmedor.weightrecord.ui.eating

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeMineBinding
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.eating.adapter.EatingRecipeCardNewAdapter
import com.calmedor.weightrecord.ui.eating.custom.EatingRecipeCreateActivity
import com.calmedor.weightrecord.ui.eating.share.EatingShareExchangeActivity
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.util.AdSwitchUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EatingRecipeMineActivity : KBaseViewBindingActivity<EatingViewModel, ActivityEatingRecipeMineBinding>(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun into(context: Context) {
            val intent = Intent(context, EatingRecipeMineActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val adapter by lazy { EatingRecipeCardNewAdapter() }
    /**
     * Holds the next page to request. It starts at 1 and is incremented only when a page of data
     * arrives, so after a load error the next load-more asks for the same page again.
     */
    private var page = 1

    override fun inflateBinding(): ActivityEatingRecipeMineBinding = ActivityEatingRecipeMineBinding.inflate(layoutInflater)

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        initListeners()
        setupAdapter()
        observeViewModel()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMineRecipeEvent(event: CommonEvents.RecipeEvent.MineRecipeChangeEvent) {
        // Events that arrive while the activity is finishing are ignored.
        if (isFinishing) {
            return
        }
        if (event.isDelete) {
            // Deleted recipes are matched on myRecipeRefId. If the recipe is not among the loaded
            // pages (index -1), nothing is removed, but the empty prompt is still re-evaluated.
            val index = adapter.data.indexOfFirst { it.myRecipeRefId == event.recipeId }
            if (index >= 0) {
                adapter.remove(index)
            }
            updateEmptyView()
            return
        }
        // Any change that is not a delete reloads from page 1 and replaces the whole list.
        refreshData()
    }

    private fun initData() {
        // When AdSwitchUtils reports disabled, the llRecipeFunc row is hidden before the first
        // load.
        if (!AdSwitchUtils.isEnabled()) {
            viewBinding.llRecipeFunc.gone()
        }
        refreshData()
    }

    private fun initListeners() {
        viewBinding.flRecipeExchange.setOnClickListener(this)
        viewBinding.flRecipeAdd.setOnClickListener(this)
        viewBinding.llRecipeAdd.setOnClickListener(this)
        // Load-more requests whatever page holds now, which the observer has already moved past
        // the last page shown.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadRecipes()
        }
    }

    private fun setupAdapter() {
        adapter.setOnItemClickListener { itemAdapter, _, position ->
            val item = itemAdapter.getItem(position) as EatingRecipeBean
            EatingRecipeMineDetailActivity.into(this, item)
        }
        viewBinding.recyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        viewModel.loadError().observe(this) {
            viewBinding.refreshLayout.finishLoadMore()
        }
        viewModel.mineRecipeData().observe(this) { list ->
            // A page with fewer than 20 items means there is nothing more to load
            if (page > 1) {
                if (list.size < 20) {
                    viewBinding.refreshLayout.setNoMoreData(true)
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                adapter.addData(list)
            } else {
                if (list.size < 20) {
                    // A short first page disables load-more entirely instead of marking the list
                    // as finished; refreshData re-enables it.
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
                showRecipes(list)
            }
            page++
        }
    }

    private fun refreshData() {
        // Paging and both footer flags are reset before the request, so the observer treats the
        // reply as a fresh first page.
        page = 1
        viewBinding.refreshLayout.setEnableLoadMore(true)
        viewBinding.refreshLayout.setNoMoreData(false)
        loadRecipes()
    }

    private fun loadRecipes() {
        viewModel.loadMineRecipes(UserAccountManager.getInstance().userId, page)
    }

    private fun showRecipes(mList: MutableList<EatingRecipeBean>) {
        adapter.setNewData(mList)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        if (adapter.data.isEmpty()) {
            viewBinding.llRecipeAdd.visible()
        } else {
            viewBinding.llRecipeAdd.gone()
        }
    }

    override fun onClick(v: View) {
        // Repeated taps that ClickUtils flags as too fast for this view id are dropped.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }
        when (v.id) {
            R.id.ll_recipe_add -> {
                EatingRecipeCourtActivity.into(this)
            }

            R.id.fl_recipe_exchange -> {
                clickReport(v.javaClass.simpleName, getString(R.string.eating_share_22))
                EatingShareExchangeActivity.start(this)
            }

            R.id.fl_recipe_add -> {
                EatingRecipeCreateActivity.start(this)
            }
        }
    }
}
