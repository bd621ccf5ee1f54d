/*
 * Lists the exercises of one category, requested from CategoryFragmentViewModel by category name
 * and user id, and passes a tapped exercise to the hosting NewExerciseSignActivity for editing.
 * The first result creates the adapter with a header and an empty view. Later results replace the
 * data, or are appended while loadingMore is set. Errors from the view model hide the spinner and
 * show a toast.
 */
package com.calmedor.weightrecord.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.binding.FragmentCategoryExerciseListBinding
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.CategoryFragmentViewModel
import com.calmedor.weightrecord.ui.adapter.CategoryExerciseAdapter
import com.calmedor.weightrecord.ui.sign.activity.NewExerciseSignActivity
import com.fenvatia.library.util.ToastUtil

import kotlinx.android.synthetic.main.fragment_category_exercise_list.*

class CategoryExerciseFragment : KBaseFragment<CategoryFragmentViewModel, FragmentCategoryExerciseListBinding>(),
    BaseQuickAdapter.OnItemClickListener {

    private var categoryId: Int? = 0
    private var categoryName: String? = null
    var page: Int = 0
    var pageSize : Int = 20

    // Passed to the adapter with setWeight; it must be non-null by the time the first list
    // arrives.
    private var weight: Float? = null

    private var loadingMore = false

    private var adapter: CategoryExerciseAdapter? = null

    private var selectedExercise: ExerciseDetail? = null

    override fun layoutId(): Int {
        return R.layout.fragment_category_exercise_list
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, -1)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Without arguments, categoryName and weight stay null, and the non-null assertions on
        // them in onInit and onExercisesLoaded throw. getFloat returns 0f when the key is absent.
        arguments?.let {
            categoryId = it.getInt("categoryId")
            categoryName = it.getString("categoryName")
            weight = it.getFloat("weight")
        }

        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.exerciseList.observe(viewLifecycleOwner) { onExercisesLoaded(it.toMutableList()) }
        viewModel.error.observe(viewLifecycleOwner) {
            loading.visibility = View.GONE
            showToast(it)
        }

        // Pull-to-refresh and automatic loading at the list end are both disabled; only the footer
        // is configured.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableAutoLoadMore(false)

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setRefreshFooter(ClassicsFooter(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_layout).setEnableRefresh(false)

        // The last argument requests page 1.
        viewModel.fetchCategoryExerciseList(categoryName!!, UserAccountManager.getInstance().userId, 1)
        loading.visibility = View.VISIBLE
    }

    private fun onExercisesLoaded(list: MutableList<ExerciseDetail>) {
        loading.visibility = View.GONE
        if (loadingMore) {
            adapter!!.addData(list)
        } else {
            // The adapter, header, empty view and click listener are set up only once; later full
            // loads just swap the data with setNewData.
            if (adapter == null) {
                adapter = CategoryExerciseAdapter(list)
                adapter!!.setWeight(weight!!)
                adapter!!.setShowRank(true)
                rv_food.layoutManager = LinearLayoutManager(context)
                rv_food.itemAnimator = DefaultItemAnimator()
                rv_food.adapter = adapter

                // Inflated with a null parent, so the header's own root layout params are not
                // applied from a container.
                val headerView = layoutInflater.inflate(R.layout.list_title_header_layout, null)
                headerView.findViewById<TextView>(R.id.tv_label).text = "推荐运动清单"
                adapter?.setHeaderView(headerView)
                adapter?.setOnItemClickListener(this)

                val emptyView = layoutInflater.inflate(R.layout.empty_layout, null)
                adapter?.setEmptyView(emptyView)
            } else {
                adapter?.run {
                    setNewData(list)
                }
            }
        }
    }

    private fun showToast(s: String) {
        ToastUtil.showToast(s, MainApplication.mContext)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view == null) return
        // Repeated taps on the same view id are dropped by TouchTriggerGuard.
        if (TouchTriggerGuard.isRepeatTrigger300(view.id)) {
            return
        }

        // The item is looked up in the adapter's data at the reported position and kept in
        // selectedExercise.
        selectedExercise = (adapter as CategoryExerciseAdapter).data.get(position)

        (activity as NewExerciseSignActivity?)?.showEditExerciseDialog(selectedExercise!!, false)
    }

    companion object {
        fun newInstance(args: Bundle?): CategoryExerciseFragment {
            return CategoryExerciseFragment().apply {
                // A null bundle leaves the fragment without arguments, which onInit then cannot
                // read.
                if (args != null) {
                    arguments = args
                }
            }
        }
    }

}
