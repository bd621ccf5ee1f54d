/*
 * Drives a data-bound search bar: an EditText with a search icon, a placeholder and a rounded
 * background whose stroke and corner radius can be changed. initViewModel creates the
 * TopSearchViewModel and hands it to the binding, and initView hooks up the EditText and caches
 * the icon and background drawable, so both must have run before the methods that use viewModel,
 * ivSearch or bgDrawable with !!. Every text change, typed or set in code, is forwarded to
 * listener, and focus changes show or hide the soft keyboard and swap the icon between an active
 * and an idle image.
 */
package com.calmedor.weightrecord.ui.view.food

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.binding.TopSearchBinding
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.callback.TextCallback
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.viewmodel.BaseRLayoutView
import com.calmedor.weightrecord.viewmodel.TopSearchViewModel

/**
 * 描述　　　：搜索栏
 */
class TopSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet,
                    defStyleAttr: Int = 0)
    :BaseRLayoutView<TopSearchBinding>(context, attrs, defStyleAttr) {

    /**
     * Null until initViewModel() runs; initView() and the visibility setters dereference it with !!.
     */
    var viewModel: TopSearchViewModel? = null
    /**
     * Background of the box layout, cast to GradientDrawable in initView; the stroke methods and
     * setBgRadius edit it in place, so they need initView to have run and that background to be a
     * GradientDrawable.
     */
    private var bgDrawable: GradientDrawable? = null
    /**
     * Receives the full text after every change, including the empty string when clearText or an
     * error event empties the field.
     */
    var listener: TextCallback? = null
    var ivSearch:ImageView? = null
    private var searchMode = false

    /** Whether the host shows search results (true) or its history (false); the host sets it. */
    val isSearchMode: Boolean
        get() = searchMode

    fun setSearchMode(searchMode: Boolean) {
        this.searchMode = searchMode
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun initView() {
        // The view's context must be an AppCompatActivity for this cast, and the observer is tied
        // to that activity's lifecycle. An error event empties the field, which runs
        // afterTextChanged and sends empty text to listener.
        viewModel!!.errorEvent.observe(context as AppCompatActivity,
            Observer { binding!!.editText.setText("") })

        bgDrawable = binding!!.relativeLayoutBoxBg!!.background as GradientDrawable
        ivSearch =binding!!.ivSearch
        binding!!.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The icon stays active while the field is focused even when empty. This check
                // counts spaces as text while hasInputText trims them: with two spaces typed the
                // icon stays active, and losing focus then restores the idle icon.
                if (s.toString().isNotEmpty()||isInputFocused()){
                    ivSearch?.setImageResource(R.drawable.icon_search_act)
                }else{
                    ivSearch?.setImageResource(R.drawable.icon_food_search)
                }
                listener?.onResult(s.toString())
            }
        })

        // Gaining focus, also through getFocus, opens the soft keyboard; losing it, also through
        // clearInputFocus, hides the keyboard and keeps the active icon only while non-blank text
        // remains.
        binding!!.editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                ViewUtil.showSoftInput(binding?.editText)
                ivSearch?.setImageResource(R.drawable.icon_search_act)
            }else{
                if(!hasInputText()){
                    ivSearch?.setImageResource(R.drawable.icon_food_search)
                }
                hideKeyboard()
            }
        }
    }



    override fun getSelfView(): TopSearchView {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.view_top_search
    }

    override fun initViewModel() {
        viewModel = TopSearchViewModel()
        binding?.setViewModel(viewModel)
    }

    override fun initData() {

    }

    fun getFocus(){
        binding!!.editText.requestFocus()
    }

    fun clearText(){
        binding!!.editText.setText("")
    }

    fun isInputFocused(): Boolean {
        return binding!!.editText.isFocused
    }

    fun clearInputFocus() {
        binding!!.editText.clearFocus()
    }

    fun setClearButtonVisible(flag: Boolean) {
        if (flag) {
            // Visibility goes through the view model's observable field so the bound layout
            // updates.
            viewModel!!.clearButtonVisibility.set(VISIBLE)
        } else {
            viewModel!!.clearButtonVisibility.set(GONE)
        }
    }

    fun hideKeyboard() {
        ViewUtil.hideSoftInput(binding?.editText)
    }

    fun hasInputText(): Boolean {
        // Text made only of spaces counts as no input.
        return binding!!.editText.text.trim().isNotEmpty()
    }

    fun applySkinStroke() {
        // Both strokes are 1dp wide; this one reads the current skin color at call time and does
        // not follow later skin changes by itself.
        bgDrawable!!.setStroke(ViewUtils.dpToPx(1f),
            SkinManager.getInstance(context).currentSkin.skinColor)
    }

    fun applyNormalStroke() {
        bgDrawable!!.setStroke(ViewUtils.dpToPx(1f), ResourceUtil.getColor(R.color.color_F5F5F5))
    }

    fun switchToSearchMode(){
        // Shows the real input and hides the placeholder through the bound observable fields.
        viewModel!!.searchInputVisibility.set(VISIBLE)
        viewModel!!.placeholderVisibility.set(GONE)
    }

    fun setTextListener(listener: TextCallback) {
        this.listener = listener
    }

    fun setSearchText(str: String) {
        // Setting text here runs the text watcher, so listener hears it and the icon updates as
        // for typed text.
        findViewById<EditText>(R.id.editText).setText(str)
    }

    fun setSearchListener(listener: TextView.OnEditorActionListener) {
        // The IME action is set first, so the keyboard offers a search key whose action reaches
        // the given listener.
        findViewById<EditText>(R.id.editText).imeOptions=EditorInfo.IME_ACTION_SEARCH
        findViewById<EditText>(R.id.editText).setOnEditorActionListener(listener)
    }

    fun setHintText(str: String) {
        // The same text goes to the placeholder TextView and to the EditText hint, so both states
        // show the same prompt.
        findViewById<TextView>(R.id.tv_hint).text=str
        findViewById<EditText>(R.id.editText).hint=str
    }

    fun setInputSize(size:Float) {
        // The size is applied in sp to both the placeholder and the input, so they stay the same
        // size.
        findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
        findViewById<EditText>(R.id.editText).setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
    }

    fun setSearchIcon(res:Int) {
        // ivSearch is null until initView(); any later text or focus change replaces this icon with
        // icon_search_act or icon_food_search.
        ivSearch!!.setImageResource(res)
    }

    fun setBgRadius(radius:Float) {
        // The radius is in pixels, as GradientDrawable takes it, so dp values must be converted
        // before calling.
        bgDrawable!!.cornerRadius = radius
    }
}
