/*
 * Shows a paged list of foods for one category and lets the user pick one to edit. onInit reads
 * the bundle, wires the view model's foodList and error LiveData, sets up the refresh layout for
 * load-more only, and requests page 0. Each result goes to handleFoodList, which either appends a
 * load-more page or builds or resets the adapter. The isRefreshing flag and pageNum are shared by
 * loadMore, both observers and handleFoodList, and must change together. Clicking a row hands the
 * food to the host activity's edit dialog.
 */
package com.calmedor.weightrecord.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentSearchFoodBinding
import com.calmedor.weightrecord.common.bean.FoodDetail
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.CategoryFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.CategoryFoodAdapter
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.fenvatia.library.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_category_food_list.*

/**
 * 分类食物列表Fragment
 */
class CategoryFoodListFragment : KBaseFragment<CategoryFragmentViewModel, FragmentSearchFoodBinding>(), BaseQuickAdapter.OnItemClickListener {

    // Read from the arguments but not sent with any request here; fetches go by categoryName.
    private var categoryId: Int? = 0
    private var categoryName: String? = null
    // Zero-based page index: loadMore raises it before each request and the error observer lowers
    // it again.
    var pageNum: Int = 0
    var pageSize: Int = 20
    // True only while a load-more request is outstanding. It makes handleFoodList append rather
    // than replace, and makes a failure roll back pageNum.
    private var isRefreshing = false
    private var foodAdapter: CategoryFoodAdapter? = null
    private var selectedFood: FoodDetail? = null
    private var dietPlan: String = "均衡饮食"
    private var cardType: Int = 1001

    override fun layoutId(): Int {
        return R.layout.fragment_category_food_list
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, Color.WHITE)
    }

    // The arguments must be set and must hold categoryName, since the !! reads here and in the
    // fetches throw otherwise.
    override fun onInit(savedInstanceState: Bundle?) {
        // 从arguments获取参数
        categoryId = arguments!!.getInt("categoryId")
        categoryName = arguments!!.getString("categoryName")
        dietPlan = arguments!!.getString("dietPlan", "均衡饮食")
        cardType = arguments!!.getInt("cardType")

        viewModel.foodList.observe(viewLifecycleOwner, { handleFoodList(it) })
        viewModel.error.observe(viewLifecycleOwner, {
            showToast(it)
            loading.visibility = View.GONE
            // A failed load-more ends the footer as failed and undoes the page increment, so the
            // next pull asks for the same page: page 2 fails, pageNum returns to 1, and the retry
            // requests page 2 again.
            if (isRefreshing) {
                srl_layout.finishLoadMore(false)
                isRefreshing = false
                pageNum--
            }
        })

        // 设置刷新
        srl_layout.setEnableAutoLoadMore(true)
        srl_layout.setRefreshFooter(ClassicsFooter(context))
        // Pull-down refresh is off, so more data only arrives through the load-more footer.
        srl_layout.setEnableRefresh(false)
        srl_layout.setOnLoadMoreListener { refreshLayout -> loadMore(refreshLayout) }

        // 加载数据
        viewModel.fetchCategoryFoodList(
            categoryName!!,
            pageNum,
            pageSize,
            dietPlan,
            UserAccountManager.getInstance().userId,
            1
        )
        loading.visibility = View.VISIBLE
    }

    /**
     * 处理食物列表数据
     */
    private fun handleFoodList(list: List<FoodDetail>) {
        loading.visibility = View.GONE
        if (isRefreshing) {
            srl_layout.finishLoadMore()
            isRefreshing = false
            foodAdapter!!.addData(list)
        } else {
            // The adapter is built on the first result only, so the layout manager, header, empty
            // view and click listener are attached once; later results that are not load-more just
            // replace its data.
            if (foodAdapter == null) {
                foodAdapter = CategoryFoodAdapter(list)
                foodAdapter!!.updateDiet(dietPlan, true)
                rv_food.layoutManager = LinearLayoutManager(context)
                rv_food.itemAnimator = DefaultItemAnimator()
                rv_food.adapter = foodAdapter
                // 添加头部和空视图
                val headerView = layoutInflater.inflate(R.layout.list_title_header_layout, null)
                foodAdapter!!.setHeaderView(headerView)
                foodAdapter!!.setOnItemClickListener(this)
                val emptyView = layoutInflater.inflate(R.layout.empty_layout, null)
                foodAdapter!!.setEmptyView(emptyView)
            } else {
                foodAdapter!!.setNewData(list)
            }
        }
        // A short page is taken as the last one: with pageSize 20, a page of 13 foods turns
        // load-more off, and nothing here turns it back on.
        if (list.size < pageSize) {
            srl_layout.setEnableLoadMore(false)
        }
    }

    /**
     * 显示Toast提示
     */
    private fun showToast(text: String?) {
        ToastUtil.showToast(text, MainApplication.mContext)
    }

    /**
     * 加载更多
     */
    private fun loadMore(refreshLayout: RefreshLayout) {
        pageNum++
        isRefreshing = true
        viewModel.fetchCategoryFoodList(
            categoryName!!,
            pageNum,
            pageSize,
            dietPlan,
            UserAccountManager.getInstance().userId,
            1
        )
    }

    // Repeated taps on the same view id within the guard's window are dropped. The cast requires
    // the fragment to be hosted by NewFoodSignActivity.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 防抖检查
        if (TouchTriggerGuard.isRepeatTrigger300(view!!.id)) {
            return
        }
        // 打开食物编辑对话框
        selectedFood = (adapter as CategoryFoodAdapter).data[position]
        (activity!! as NewFoodSignActivity).showEditFoodDialog(selectedFood!!, false)
    }

    companion object FACTORY {
        /**
         * Callers must pass a bundle carrying categoryName, because onInit reads the arguments
         * with !!.
         */
        fun newInstance(args: Bundle?): CategoryFoodListFragment {
            val fragment = CategoryFoodListFragment()
            if (args != null) {
                fragment.arguments = args
            }
            return fragment
        }
    }
}
