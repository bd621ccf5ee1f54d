/*
 * A search box sits above a child SearchFoodResultFragment, and the box sends every text change to
 * that child. onInit reads the diet plan type and card type from the arguments and builds the
 * child with them. It then wires the text, focus and delete listeners and attaches the child
 * unless the container already holds one. After layout it hands the nested scroll view to the sync
 * listener, so setSyncListener has to be called before onInit for that callback to fire.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentTransaction
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.ui.fragment.SearchFoodResultFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.component.ViewUtil as DisplayUtil
import com.fenvatia.library.util.ResultCallback
import kotlinx.android.synthetic.main.fragment_sign_recommend.*

class SignRecommendFragment
    : KBaseFragment<KBaseViewModel, ViewDataBinding>() {
    // 饮食计划类型
    private var dietPlanType = "均衡饮食类"

    // This is null until onInit. After that it holds the argument, or 0 when the key is absent,
    // because getInt defaults to 0.
    private var cardType: Int? = null

    // This is -1 until refreshTheme reads the skin's basic theme color.
    private var baseThemeColor: Int = -1
    // 添加搜索食物fragment
    private lateinit var searchFoodFragment: SearchFoodResultFragment

    // This receives ns_view once, after the first layout pass.
    private var syncListener: ResultCallback<CustomNestedScrollView>? = null

    override fun layoutId(): Int {
        return R.layout.fragment_sign_recommend
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // If the key is absent, the field's default stays. newInstance leaves the key out when it
        // gets a null type.
        dietPlanType = requireArguments().getString("dietPlanType", dietPlanType)
        cardType = requireArguments().getInt("cardType")
        refreshTheme()
        // The child is built here, before the watcher can forward text. If a restored child is
        // found, addSearchFoodFragment replaces this instance with it.
        initSearchFoodFragment()
        initSearchView()
        addSearchFoodFragment()
        // Posting waits until the view is attached and laid out, so the listener gets a measured
        // scroll view.
        ns_view.post {
            syncListener?.done(ns_view)
        }
    }

    fun refreshTheme() {
        baseThemeColor = SkinThemeManager.getInstance().getThemeColor("BASIC_THEME_COLOR")
        rl_search.setStroke(baseThemeColor, DisplayUtil.dpToPx(1f))
    }

    fun setSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        this.syncListener = syncListener
    }

    fun updateDeleteButton(show: Boolean) {
        ib_del.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun initSearchFoodFragment() {
        val arguments = Bundle()
        arguments.putString("dietPlanType", dietPlanType)
        cardType?.let {
            arguments.putInt("cardType", it)
        }
        searchFoodFragment = SearchFoodResultFragment.newInstance(arguments)
    }

    private fun addSearchFoodFragment() {
        // After the fragment is recreated, the child manager restores the earlier child. Reusing
        // it keeps a second one out of the container and keeps the text forwarding aimed at the
        // visible child.
        val existing = childFragmentManager.findFragmentById(R.id.fragment_container) as? SearchFoodResultFragment
        if (existing != null) {
            searchFoodFragment = existing
            return
        }
        val trans: FragmentTransaction = childFragmentManager.beginTransaction()
        trans.add(R.id.fragment_container, searchFoodFragment).commit()
    }

    private fun initSearchView() {
        iv_search.setImageResource(R.drawable.icon_food_search)
        et_search.hint = ColorUtil2.getString(R.string.search_and_add)
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The icon stays active while there is any text or focus. For example, clearing
                // the text while the field is focused keeps the active icon.
                if (s.isNotEmpty() || isSearchFocused()) {
                    iv_search.setImageResource(R.drawable.icon_search_act)
                } else {
                    iv_search.setImageResource(R.drawable.icon_food_search)
                }
                updateDeleteButton(s.isNotEmpty())
                // An empty string is also forwarded, so clearing the box reaches the child.
                searchFoodFragment.onSearchTextChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        et_search.setOnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                DensityUtil.showSoftInput(et_search)
                iv_search.setImageResource(R.drawable.icon_search_act)
            } else {
                // The check uses trimmed text, so a field holding only spaces goes back to the
                // plain icon when it loses focus.
                if (!hasSearchText()) {
                    iv_search.setImageResource(R.drawable.icon_food_search)
                }
                hideKeyboard()
            }
        }
        ib_del.setOnClickListener { clearSearchText() }
    }

    fun clearSearchFocus() {
        et_search?.clearFocus()
    }

    fun clearSearchText() {
        et_search?.setText("")
    }

    fun requestSearchFocus() {
        et_search?.requestFocus()
    }

    fun hasSearchText(): Boolean {
        if (et_search == null) return false
        // Whitespace-only input counts as no text.
        return et_search.text.trim().isNotEmpty()
    }

    fun hideKeyboard() {
        if (et_search == null) return
        DensityUtil.hideSoftInput(et_search)
    }

    fun isSearchFocused(): Boolean {
        // This returns false once the view is gone.
        return et_search?.isFocused
                ?: false
    }

    companion object {

        /**
         * A null type leaves the key out, so onInit keeps its built-in default.
         */
        fun newInstance(dietPlanType: String?, cardType: Int): SignRecommendFragment {
            val arguments = Bundle()
            dietPlanType?.let {
                arguments.putString("dietPlanType", dietPlanType)
            }
            arguments.putInt("cardType", cardType)
            val dietRecommendFragment = SignRecommendFragment()
            dietRecommendFragment.arguments = arguments
            return dietRecommendFragment
        }
    }
}
