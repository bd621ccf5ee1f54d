/*
 * Hosts an exercise search page made of a search box above a child SearchExerciseResultFragment,
 * which is fed every text change. onInit must create the child fragment before wiring the search
 * box, because the text watcher calls the lateinit child, and it adds the child only afterwards.
 * The fragment keeps the search icon, clear button and keyboard in step with the text, focus and
 * scrolling. It tracks keyboard visibility so that scrolling can hide the keyboard, and once the
 * view is attached it hands the nested scroll view to an optional sync listener.
 */
package com.calmedor.weightrecord.ui.sign.fragment

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ViewDataBinding
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseFragment
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.ui.fragment.SearchExerciseResultFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.component.ViewUtil as DisplayUtil
import com.fenvatia.library.util.ResultCallback
import kotlinx.android.synthetic.main.fragment_sign_recommend.*

class SignExerciseOneFragment : KBaseFragment<KBaseViewModel, ViewDataBinding>() {

    companion object {
        // 创建Fragment实例的静态方法
        fun newInstance(weight: Float): SignExerciseOneFragment {
            // The weight is stored under the key "weight", which onInit reads back.
            val bundle = Bundle()
            bundle.putFloat("weight", weight) // 传递体重参数
            val fragment = SignExerciseOneFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var keyboardShowing = false // 键盘显示状态
    private var themeColor: Int = Color.WHITE // 主题颜色
    // setSyncListener must be called before the posted runnable in onInit runs, or the scroll view
    // is never delivered.
    private var syncListener: ResultCallback<CustomNestedScrollView>? = null // 滚动同步监听器
    private var weight: Float? = null          // 体重值
    private lateinit var searchExerciseFragment: SearchExerciseResultFragment // 运动搜索结果Fragment

    override fun layoutId() = R.layout.fragment_sign_recommend

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false,R.color.white)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        // Bundle.getFloat returns 0f when the key is missing, so weight is non-null from here on,
        // and the let in createSearchFragment always forwards a value.
        weight = requireArguments().getFloat("weight") // 获取体重参数
        applyThemeColor()

        createSearchFragment()
        setupSearchBox()
        addSearchFragment()

        // 页面加载完成后通知同步监听器
        ns_view.post(object : Runnable {
            override fun run() {
                notifySyncListener()
            }
        })

    }

    private fun notifySyncListener() {
        syncListener?.done(ns_view)
    }

    // 创建搜索结果Fragment
    private fun createSearchFragment() {
        val bundle = Bundle()
        weight?.let {
            bundle.putFloat("weight", it) // 传递体重参数
        }

        // A child restored by the child FragmentManager, for example after recreation, is reused
        // instead of creating a second one. addSearchFragment then skips it through isAdded.
        searchExerciseFragment = (childFragmentManager.findFragmentById(R.id.fragment_container) as? SearchExerciseResultFragment)
            ?: SearchExerciseResultFragment.newInstance(bundle)
    }

    private fun addSearchFragment() {
        if (searchExerciseFragment.isAdded) return
        // 使用子FragmentManager添加搜索结果Fragment
        val transaction = childFragmentManager.beginTransaction()

        transaction.add(R.id.fragment_container, searchExerciseFragment)
            .commit()
    }

    // 设置搜索框
    private fun setupSearchBox() {
        iv_search.setImageResource(R.drawable.icon_food_search) // 设置搜索图标
        et_search.setHint(ColorUtil2.getString(R.string.search_and_add_exercise)) // 设置搜索框提示文字


        // 搜索框文本变化监听器
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val length = s.toString().length
                // The icon stays active while the box is focused, even when it is empty. It
                // reverts only when the box is both empty and unfocused.
                if (length > 0 || isSearchFocused()){
                    iv_search.setImageResource(R.drawable.icon_search_act) // 显示搜索激活图标
                } else {
                    iv_search.setImageResource(R.drawable.icon_food_search) // 显示默认搜索图标
                }

                // This uses the untrimmed length, so text of only spaces shows the clear button,
                // while hasSearchText trims and reports false for it.
                setClearButtonVisible(s.toString().length > 0) // 设置清除按钮可见性
                // Every keystroke, including clearing, is passed to the child fragment.
                searchExerciseFragment.onSearchTextChanged(s.toString()) // 执行搜索
            }
        }
        et_search.addTextChangedListener(textWatcher) // 添加文本变化监听器

        et_search.setOnFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }
        ib_del.setOnClickListener { v: View? -> onClearClicked(v) } // 设置清除按钮点击事件
        KeyboardHelper.with(activity).setKeyboardListener(object : KeyboardHelper.KeyboardListener {
            override fun onKeyboardShow() {
                keyboardShowing = true // 键盘显示时更新状态
            }

            override fun onKeyboardHide() {
                keyboardShowing = false // 键盘隐藏时更新状态
            }
        })

        // 监听滚动事件，用于滚动时隐藏键盘
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ns_view.setOnScrollChangeListener(
                View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
                })
        }
    }

    // 处理搜索焦点变化事件
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            DensityUtil.showSoftInput(et_search) // 展开键盘
            iv_search.setImageResource(R.drawable.icon_search_act) // 显示搜索激活图标
        } else {
            // The icon drops back to the default only if the trimmed text is empty. For example, "
            // " reverts the icon even though the clear button is still visible.
            if (!hasSearchText()) {
                iv_search.setImageResource(R.drawable.icon_food_search) // 显示默认搜索图标
            }
            hideKeyboard() // 隐藏键盘
        }
    }

    // 处理清除按钮点击事件
    private fun onClearClicked(v: View?) {
        clearSearchText() // 清除搜索文本
    }

    // 处理嵌套滚动变化事件
    private fun onNestedScrollChanged(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // keyboardShowing is set only by the KeyboardHelper callbacks, so the hide call is skipped
        // while the helper reports the keyboard as closed.
        if (keyboardShowing) {
            hideKeyboard() // 滚动时隐藏键盘
        }
    }

    // This is public so it can be called again to re-read BASIC_THEME_COLOR and redraw the 1dp
    // border.
    fun applyThemeColor() {
        themeColor = SkinThemeManager.instance.getTheme().getColor("BASIC_THEME_COLOR")
        rl_search.setStroke(themeColor, DisplayUtil.dpToPx(1f))
    }

    // 设置滚动同步监听器
    fun setSyncListener(syncListener: ResultCallback<CustomNestedScrollView>) {
        this.syncListener = syncListener
    }

    // 设置清除按钮可见性
    fun setClearButtonVisible(visible: Boolean) {
        ib_del.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 清除搜索焦点
    fun clearSearchFocus() {
        // These public helpers use safe calls so that calling them without the search view present
        // does nothing or returns false.
        et_search?.clearFocus()
    }

    // 清除搜索文本
    fun clearSearchText() {
        // Setting empty text fires afterTextChanged. That hides the clear button, updates the icon
        // and sends an empty search to the child fragment.
        et_search?.setText("")
    }

    // 请求搜索焦点
    fun requestSearchFocus() {
        et_search?.requestFocus()
    }

    // 检查是否有搜索文本
    fun hasSearchText(): Boolean {
        return et_search?.text?.trim()?.isNotEmpty() ?: false
    }

    // 隐藏键盘
    fun hideKeyboard() {
        if (et_search == null) return
        DensityUtil.hideSoftInput(et_search)
    }

    // 检查搜索框是否有焦点
    fun isSearchFocused(): Boolean {
        return et_search?.isFocused ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
