/*
 * Wraps a search input with a search icon, a hint label, a clear button and a rounded border, and
 * exposes calls that let a host drive it. initViewModel creates and binds the
 * SocialSearchViewModel. initView then relies on that view model: it wires the error event to
 * clear the text, captures the border drawable, and hooks text and focus changes. Every text
 * change is forwarded to the TextCallback, and focus changes swap the icon and show or hide the
 * soft keyboard. Several methods unwrap the binding, viewModel or borderDrawable with !!, so they
 * throw if called before initialization.
 */
package com.calmedor.weightrecord.ui.view.food

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.binding.ViewSocialSearchBinding
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.callback.TextCallback
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ViewUtils
import com.calmedor.weightrecord.viewmodel.BaseRLayoutView
import com.calmedor.weightrecord.viewmodel.SocialSearchViewModel

class SocialSearchView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int=0):
    BaseRLayoutView<ViewSocialSearchBinding>(context,attributeSet,defStyleAttr)
{
    private var borderDrawable: GradientDrawable?=null
    var ivSearch: ImageView? = null
    var viewModel: SocialSearchViewModel? = null
    /**
     * Receives the full text after every edit, including edits made by setSearchText, clearText
     * and the error observer.
     */
    var listener:TextCallback? = null

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.view_social_search
    }

    override fun getSelfView(): SocialSearchView {
        return this
    }

    override fun initViewModel() {
        viewModel = SocialSearchViewModel()
        getBinding()?.viewModel = viewModel
    }

    @RequiresApi(21)
    override fun initView() {
        // The context must be an AppCompatActivity, which serves as lifecycle owner; any other
        // context makes this cast throw. An error event empties the input.
        viewModel!!.errorEvent.observe(
            context as AppCompatActivity,
            Observer {
                getBinding()?.editText!!.setText("")
            }
        )
        // The box background must be a GradientDrawable, because the stroke and radius setters
        // below depend on it.
        borderDrawable =
            getBinding()!!.relativeLayoutBoxBg.background as GradientDrawable

        ivSearch = getBinding()!!.ivSearch
        val textWatcher = object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                listener?.onResult(s.toString())
            }
        }
        getBinding()!!.run {
            ibDel.setImageResource(R.drawable.icon_clear_input)
            editText.addTextChangedListener(textWatcher)
        }
        // On focus, the keyboard opens and the active icon shows. On blur, the idle icon returns
        // only when the box is empty, so typed text keeps the active look.
        getBinding()!!.editText.setOnFocusChangeListener { v, hasFocus ->
            Tracker.onFocusChange(v,hasFocus)
            if (hasFocus){
                ViewUtil.showSoftInput(getBinding()?.editText)
                ivSearch?.setImageResource(R.drawable.icon_search_act)
            }else{
                if (!hasInputText()){
                    ivSearch?.setImageResource(R.drawable.icon_food_search)
                }
                hideKeyboard()
            }
        }
    }

    fun dropInputFocus() {
        getBinding()?.editText!!.clearFocus()
    }

    /**
     * Sets a 1dp neutral stroke; applySkinBorder uses the same width with the current skin colour.
     */
    fun resetBorderColor() {
        borderDrawable!!.setStroke(ViewUtils.dpToPx(1f), ResourceUtil.getColor(R.color.color_F5F5F5))
    }

    fun getFocus(){
        getBinding()?.editText!!.requestFocus()
    }

    fun clearText(){
        getBinding()?.editText!!.setText("")
    }

    /**
     * 输入框是否有文本
     */
    fun hasInputText():Boolean{
        // Whitespace-only input counts as empty because of trim; a missing binding or editText
        // makes the !! throw.
        var text = getBinding()?.editText?.getText()
        return text!!.trim().isNotEmpty()
    }

    /**
     * 输入框是否取得焦点
     */
    fun isInputFocused():Boolean{
        return getBinding()!!.editText.isFocused
    }

    /**
     * 设置边框颜色
     */
    fun applySkinBorder(){
        borderDrawable!!.setStroke(ViewUtils.dpToPx(1f), SkinManager.getInstance(context).currentSkin.skinColor)
    }

    /**
     * 设置删除按钮展示状态
     */
    fun setClearVisible(show: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE; the value goes to the view model's observable
        // for the clear button.
        var visibility = if (show) 0 else 8
        viewModel!!.clearVisibility.set(visibility)
    }

    /**
     * 进入搜索页面变化
     */
    fun showSearchMode(){
        // Shows the empty-state area and hides the tabs, using the same visibility codes.
        viewModel!!.emptyVisibility.set(0)
        viewModel!!.tabVisibility.set(8)
    }

    /**
     * 设置搜索框背景圆度
     */
    fun setBgRadius(dpToPx: Float) {
        // The value goes straight to setCornerRadius, which takes pixels, so callers convert from
        // dp first.
        borderDrawable!!.setCornerRadius(dpToPx)
    }

    /**
     * 设置输入框提示文字
     */
    fun setHintText(str:String){
        // Updates both the separate hint label and the EditText hint so they show the same text.
        findViewById<TextView>(R.id.tv_hint).text = str
        findViewById<EditText>(R.id.editText).hint = str
    }

    /**
     * 设置输入框文本大小
     */
    fun setInputSize(numSp:Float){
        findViewById<TextView>(R.id.tv_hint).setTextSize(TypedValue.COMPLEX_UNIT_SP, numSp)
        findViewById<EditText>(R.id.editText).setTextSize(TypedValue.COMPLEX_UNIT_SP, numSp)
    }

    /**
     * 设置搜索框图标
     */
    fun setSearchIcon(icon:Int){
        ivSearch!!.setImageResource(icon)
    }

    /**
     * 设置搜索监听器
     */
    fun setSearchListener(searchListener: TextView.OnEditorActionListener) {
        // Makes the keyboard show a search action; the given listener receives that action and any
        // other editor action.
        findViewById<EditText>(R.id.editText).imeOptions = EditorInfo.IME_ACTION_SEARCH
        var editText = findViewById<EditText>(R.id.editText)
        editText.setOnEditorActionListener(searchListener)
    }

    /**
     * 设置搜索框文字
     */
    fun setSearchText(key: String) {
        val editText = findViewById<EditText>(R.id.editText)
        // Setting the text fires the text watcher, so listener receives key as well.
        editText.setText(key)
    }

    fun setTextListener(listener: TextCallback) {
        this.listener = listener
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard() {
        ViewUtil.hideSoftInput(getBinding()?.editText)
    }
}
