/*
 * Shows one food-library category as a list and reports tapped foods through onFoodSelected. Its
 * input is a serialized FoodLibListBean under the "data" argument. onInit reads the bean, fills
 * the label and RecyclerView, and registers with the default EventBus, and onDestroyView
 * unregisters. While registered, food image events arriving on the main thread patch the matching
 * item's img and refresh the list.
 */
package com.calmedor.weightrecord.ui.recipes.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FoodLibBean
import com.calmedor.weightrecord.common.bean.FoodLibListBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ui.recipes.adapter.FoodLibListAdapter
import com.calmedor.weightrecord.ui.recipes.viewmodel.DietPlanViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 菜谱-食物库-食物列表
 */
class FoodLibListFragment : KBaseFragment<DietPlanViewModel, ViewDataBinding>(),
    BaseQuickAdapter.OnItemClickListener {
  /**
   * Set by the host; while null, taps do nothing.
   */
  var onFoodSelected: ((FoodLibBean) -> Unit)? = null

  private var adapter: FoodLibListAdapter? = null
  /**
   * Both fields hold defaults that onInit overwrites from the bean.
   */
  private var strategyType: String = "均衡饮食类"
  private var cardType: Int = 1001

  companion object {

    /**
     * A null bundle leaves arguments unset, so requireArguments in onInit would throw.
     */
    fun newInstance(bundle: Bundle?): FoodLibListFragment {
      val fragment = FoodLibListFragment()
      bundle?.apply {
        fragment.arguments = bundle
      }
      return fragment
    }
  }

  override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(false, false, -1)

  @SuppressLint("SetTextI18n")
  override fun onInit(savedInstanceState: Bundle?) {
    // The bean must carry non-null strategyType, cardType, category and foods, or the following
    // non-null assertions throw.
    val foodList = requireArguments().getSerializable("data") as FoodLibListBean
    strategyType = foodList.strategyType!!
    cardType = foodList.cardType!!
    requireView().findViewById<TextView>(R.id.tv_label).text = "${foodList.category!!}推荐"
    adapter = FoodLibListAdapter(foodList.foods!!)
    adapter?.dietPlanType = strategyType
    requireView().findViewById<RecyclerView>(R.id.rv_food).apply {
      layoutManager = LinearLayoutManager(this@FoodLibListFragment.context)
      itemAnimator = DefaultItemAnimator()
      adapter = this@FoodLibListFragment.adapter
    }
    adapter?.setOnItemClickListener(this)
    adapter?.setEmptyView(layoutInflater.inflate(R.layout.empty_layout, null))
    // The check avoids a second registration if onInit runs again on the same instance.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onFoodPicUpdate(event: AppEvents.FoodEvents.FoodImageEvent) {
    // Events arriving while the fragment is detached are ignored.
    if (isDetached) return
    adapter?.apply {
      data?.forEach {
        // Only the first item with a matching non-null foodId is updated; the return below leaves
        // the whole handler after one refresh, and no match means no refresh.
        if (it.foodId == null || event.foodId != it.foodId) return@forEach
        event.foodPic?.let { img ->
          it.img = img
        }
        // The refresh runs even when the event has no picture.
        notifyDataSetChanged()
        return
      }
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    // The throttle is keyed on the root view's id, so all rows share one fast-click window.
    if (ClickUtils.isFastClick(requireView().id)) return
    (adapter as FoodLibListAdapter).apply {
      onFoodSelected?.let {
        it(this.data[position])
      }
    }
  }

  override fun layoutId(): Int {
    return R.layout.fragment_recipes_food_list
  }

  override fun onDestroyView() {
    // Unregistering happens before the base class tears the view down, so no event reaches a
    // destroyed view.
    EventBus.getDefault().unregister(this)
    super.onDestroyView()
  }

  fun isPreloadEnabled(): Boolean {
    return true
  }
}
