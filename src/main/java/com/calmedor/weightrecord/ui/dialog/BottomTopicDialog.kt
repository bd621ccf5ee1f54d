/*
 * Shows a full-height bottom sheet where the user can browse topic categories in a vertical side
 * navigator or search for topics by typing. Once the view exists, it observes the view model's
 * category list and requests categories for the current user id. Each delivery builds one list
 * fragment per category, plus a trailing search-result fragment, and a navigator whose last tab is
 * hidden. Tapping a tab or typing switches the visible child through showFragment; currentIndex
 * and searchMode record the last category tab and whether the search page covers it. The sheet
 * dismisses itself once hidden, and chosen labels go out through dispatchLabel.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.view.VerticalPagerTitleViewNew
import com.calmedor.weightrecord.util.ResourceUtils
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.mvvm.logic.model.TopicCategory
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.fragment.CategoryTopicListFragment
import com.calmedor.weightrecord.ui.fragment.SearchTopicResultFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.VerticalCommonNavigator
import com.calmedor.weightrecord.ui.view.VerticalLineIndicator

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BottomTopicDialog : BaseFullBottomSheetFragment() {
    
    /**
     * Callback that receives a label chosen in this sheet.
     */
    fun interface OnLabelSelectedListener {
        fun onLabelSelected(label: String)
    }
    
    /**
     * Receiver for dispatchLabel; while null, dispatched labels are dropped.
     */
    var listener: OnLabelSelectedListener? = null
    
    // MVVM：ViewModel
    private val viewModel: TopicViewModel by lazy { TopicViewModel() }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_topic_search, container, false)
    }
    
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cancel button is wired first; the fragments and navigator are built only later, when
        // the view model posts categories.
        super.onViewCreated(view, savedInstanceState)
        initCancelButton()
        // 监听分类数据
        viewModel.topicCategoriesLiveData.observe(this) { categories ->
            initFragments(categories)
            initNavigator(categories)
            
        }
        // 拉取分类
        loadInitialData()
        
        // 监听布局变化
        requireView().viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }
    
    /**
     * ADJUST_NOTHING keeps the keyboard from resizing or panning the sheet's window; dialog!!
     * relies on the dialog already existing at this stage.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        dialog!!.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The isRegistered guard avoids the exception EventBus throws on a second register call;
        // registration also needs a @Subscribe method, which onCommentPosted supplies.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
    
    /**
     * Forwards a label to listener; does nothing when no listener is set.
     */
    fun dispatchLabel(label: String) {
        listener?.onLabelSelected(label)
    }
    
    private fun requestTopics() {
        // Results are not returned here; they arrive through topicCategoriesLiveData, which
        // onViewCreated observes.
        viewModel.listTopicCategory(UserAccountManager.getInstance().getUserId())
    }
    
    private fun loadInitialData() {
        requestTopics()
    }
    
    /**
     * Category fragments in category order, followed by the search fragment; a position here is
     * also the navigator index and the fragment tag used by showFragment.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Stays -1 until the first category list arrives. After that it holds the category tab to
     * return to, never the search page, which searchMode tracks instead.
     */
    private var currentIndex = -1
    
    /**
     * Example: categories [A, B] give fragments [A, B, search] and show A. A name containing the
     * marker text gets category_type 1; any other name, including null, gets 2.
     */
    private fun initFragments(categories: List<TopicCategory>) {
        initSearchBar()
        for (i in categories.indices) {
            val bundle = Bundle()
            bundle.putString("categoryName", categories[i].category)
            val type: Int
            if (categories[i].category?.contains("话题") == true) {
                type = 1
            } else {
                type = 2
            }
            bundle.putInt("category_type", type)
            val fragment = CategoryTopicListFragment.newInstance(bundle)
            fragments.add(fragment)
        }
        
        // The search page is appended after every category, so it is always the last index.
        val bundle: Bundle = Bundle()
        searchFragment = SearchTopicResultFragment.newInstance(bundle)
        fragments.add(searchFragment!!)
        
        // Opens the first category; this needs at least one fragment, which the search page
        // guarantees.
        showFragment(0)
        currentIndex = 0
    }
    
    /**
     * Moves the indicator by hand through handlePageSelected, because no ViewPager drives it.
     */
    private val indicatorHelper = FragmentContainerHelper()
    
    /**
     * Navigator count is categories + 1 so the indicator has a position for the search page.
     * Example: 3 categories give 4 titles, and index 3 is GONE, so the search page cannot be
     * tapped.
     */
    private fun initNavigator(topicCategories: List<TopicCategory>) {
        var skinColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
        val navigator = VerticalCommonNavigator(context)
        navigator.setAdjustMode(true)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return topicCategories.size + 1
            }
            
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = VerticalPagerTitleViewNew(context)
                
                
                if (index == topicCategories.size) {
                    titleView.visibility = View.GONE
                } else {
                    titleView.text = topicCategories[index].category
                    titleView.setTextSize(UIUtil.dip2px(MainApplication.mContext, 14.0).toFloat())
                    titleView.setTextColor(Color.parseColor("#333333"))
                    titleView.setBgColor(Color.parseColor("#ffffff"))
                    titleView.setClipColor(skinColor)
                    
                    // Clearing focus first triggers the focus listener, which hides the keyboard.
                    // The switch runs only for a different tab or to leave the search page.
                    // searchMode is reset before the text is cleared, so the watcher's empty-text
                    // branch does not switch again.
                    titleView.setOnClickListener { v ->
                        if (isSearchFocused()) {
                            clearSearchFocus()
                        }
                        if (currentIndex != index || searchMode) {
                            currentIndex = index
                            indicatorHelper.handlePageSelected(index, false)
                            showFragment(index)
                            if (searchMode) {
                                searchMode = false
                                clearSearchText()
                            }
                        }
                    }
                    
                }
                return titleView
            }
            
            // One indicator line for the whole navigator, moved by indicatorHelper.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = VerticalLineIndicator(context)
                indicator.setMode(0)
                indicator.setColors(Color.parseColor("#FFEF6760"))
                return indicator
            }
        }
        requireView().findViewById<MagicIndicator>(R.id.magic_indicator).setNavigator(navigator)
        
        indicatorHelper.attachMagicIndicator(requireView().findViewById(R.id.magic_indicator))
    }
    
    /**
     * Sets the idle icon and hint, then ties text, focus and the delete button to page switching.
     */
    private fun initSearchBar() {
        (requireView().findViewById<ImageView>(R.id.iv_search)).setImageResource(R.drawable.icon_food_search)
        (requireView().findViewById<EditText>(R.id.editText)).hint = ResourceUtils.getString(R.string.search_and_add_label)
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                
            }
            
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            
            }
            
            // With text present, shows the last index (the search page) and passes the full text
            // on each change. While categories exist, currentIndex never equals that index, so
            // this repeats every keystroke. Example: on tab 1, typing "a" shows search; deleting
            // it shows tab 1 again.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 0) {
                    (requireView().findViewById<ImageView>(R.id.iv_search)).setImageResource(
                        R.drawable.icon_search_act
                    )
                    if (currentIndex != fragments.size - 1) {
                        val lastIndex = fragments.size - 1
                        indicatorHelper.handlePageSelected(lastIndex, false)
                        showFragment(lastIndex)
                        searchMode = true
                    }
                    searchFragment?.applySearchText(s.toString())
                } else if (s.toString().isEmpty()) {
                    if (searchMode) {
                        searchMode = false
                        indicatorHelper.handlePageSelected(currentIndex, false)
                        showFragment(currentIndex)
                    }
                    (requireView().findViewById<ImageView>(R.id.iv_search)).setImageResource(
                        R.drawable.icon_food_search
                    )
                }
                // Uses the untrimmed length, so a lone space still shows the delete button.
                setDeleteVisible(s.toString().length > 0)
            }
        }
        
        
        requireView().findViewById<EditText>(R.id.editText).addTextChangedListener(textWatcher)
        
        // Gaining focus opens the keyboard with the active icon. Losing it hides the keyboard,
        // restoring the idle icon only when the trimmed text is empty.
        requireView().findViewById<EditText>(R.id.editText).onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    ViewUtil.showSoftInput(requireView().findViewById(R.id.editText))
                    (requireView().findViewById<ImageView>(R.id.iv_search)).setImageResource(
                        R.drawable.icon_search_act
                    )
                } else {
                    if (!hasSearchText()) {
                        (requireView().findViewById<ImageView>(R.id.iv_search)).setImageResource(
                            R.drawable.icon_food_search
                        )
                    }
                    hideKeyboard()
                    
                }
            }
        // Returning false leaves the touch to the EditText's own handling, so the caret and focus
        // still work.
        requireView().findViewById<EditText>(R.id.editText)
            .setOnTouchListener { v, event ->
                when (event.getAction()) {
                    MotionEvent.ACTION_DOWN -> {
                    }
                }
                return@setOnTouchListener false
            }
        // Clearing goes through the text watcher, which leaves search mode and hides this button.
        requireView().findViewById<ImageButton>(R.id.ib_del).setOnClickListener { clearSearchText() }
    }
    
    private fun initCancelButton() {
        requireView().findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { dismiss() }
    }
    
    /**
     * Trims first, so whitespace-only text counts as empty here even though the watcher treats it
     * as a search.
     */
    fun hasSearchText(): Boolean {
        return requireView().findViewById<EditText>(R.id.editText).text.trim().isNotEmpty()
    }
    
    fun isSearchFocused(): Boolean {
        LogUtils.log("isFocus")
        return requireView().findViewById<EditText>(R.id.editText).isFocused
    }
    
    fun clearSearchFocus() {
        LogUtils.log("clearFocus")
        requireView().findViewById<EditText>(R.id.editText).clearFocus()
    }
    
    fun requestSearchFocus() {
        requireView().findViewById<EditText>(R.id.editText).requestFocus()
    }
    
    private var searchFragment: SearchTopicResultFragment? = null
    private var searchMode = false
    
    fun clearSearchText() {
        requireView().findViewById<EditText>(R.id.editText).setText("")
    }
    
    /**
     * Hides every other added child and adds or shows the target, all in one transaction. Each
     * child is added to fragment_container under its index as tag. Any different fragment holding
     * that tag is removed first. commitAllowingStateLoss lets this run after state is saved, at
     * the cost of the change not being restored.
     */
    private fun showFragment(index: Int) {
        val fragmentManager: FragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // 隐藏其他fragment
        for (j in fragments.indices) {
            if (j != index) {
                val fragment = fragments[j]
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                } else {
                    fragmentManager.findFragmentByTag(j.toString())?.let { transaction.remove(it) }
                }
            }
        }
        // 获取当前要展示的Fragment实例
        val tag = index.toString()
        val fragment = fragments[index]
        // 如果Fragment未添加到FragmentManager中
        if (!fragment.isAdded) {
            // 避免重复添加，检查是否已经添加过
            fragmentManager.executePendingTransactions() // 确保之前的事务完成
            // executePendingTransactions above flushes earlier commits so this tag lookup sees
            // them.
            fragmentManager.findFragmentByTag(tag)?.takeIf { it !== fragment }?.let { transaction.remove(it) }
            transaction.add(R.id.fragment_container, fragment, tag)
            // Each first-time add pushes a back-stack entry in the child manager.
            transaction.addToBackStack(null)
        } else {
            // 显示已经添加的Fragment
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }
    
    /**
     * Unregisters here as well as in onDestroy; both check isRegistered, so whichever runs second
     * does nothing.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.dismissAllowingStateLoss()
    }
    
    
    /**
     * A 60dp peek height, converted to pixels.
     */
    override fun getPeekHeight(): Int {
        return ViewUtils.dp2px(requireContext(), 60).toInt()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    
    override fun onStart() {
        super.onStart()
        // setBottomSheetCallback keeps a single callback, replacing any earlier one on each
        // onStart. Reaching STATE_HIDDEN dismisses the fragment.
        getBehavior().setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissAllowingStateLoss()
                }
            }
            
            // Held per callback object and starting at 0, so direction is judged against the
            // previous onSlide call.
            private var lastSlideOffset = 0f
            
            // Offsets run from 1 when expanded down to 0 when collapsed, and turn negative toward
            // hidden. Example: 0.6 then 0.35 while SETTLING is a downward move below 0.4, so the
            // sheet is hidden, and onStateChanged then dismisses.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // 如果bottomSheet正在向下滑动并且滑动偏移小于0.4，则关闭BottomSheetDialogFragment
                val movingDown = slideOffset < lastSlideOffset
                lastSlideOffset = slideOffset
                if (movingDown && slideOffset < 0.4 && getBehavior().state == BottomSheetBehavior.STATE_SETTLING) {
                    getBehavior().state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        })
    }
    
    /**
     * Setting window animations to 0 drops the window's exit animation.
     */
    override fun onStop() {
        super.onStop()
        val dialog = dialog ?: return
        val window = dialog.window
        // 清除默认的动画样式
        if (window != null) {
            window.setWindowAnimations(0)
        }
    }
    
    private val layoutListener = GlobalLayoutListener()
    
    
    
    inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            
           
        }
    }
    
    /**
     * Hides the keyboard for the search field; called when the field loses focus.
     */
    fun hideKeyboard() {
        ViewUtil.hideSoftInput(requireView().findViewById(R.id.editText))
    }
    /**
     * GONE rather than INVISIBLE, so the button takes no space while hidden.
     */
    fun setDeleteVisible(visible:Boolean){
        requireView().findViewById<ImageButton>(R.id.ib_del).visibility=if (visible) View.VISIBLE else View.GONE
    }
    
    /**
     * Gives the class a subscriber method so EventBus.register succeeds; the event itself is not
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentPosted(event: AppEvents.BBsCommentPostedEvent) {
    }
}
