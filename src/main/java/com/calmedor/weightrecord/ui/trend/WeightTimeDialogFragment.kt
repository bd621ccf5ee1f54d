/*
 * Shows a bottom-anchored dialog for picking a trend time range as type 1, 2 or 3 (week, month and
 * quarter rows) and marks the current type with a themed icon. newInstance stores the starting
 * type in the arguments, and onViewCreated reads it, tints the icons, wires the clicks and shows
 * the mark. Month and quarter need VIP; otherwise the dialog opens VipAdvertActivity and closes. A
 * changed choice is reported through timeListener before the dialog dismisses, and views are
 * looked up once and cached until onDestroyView.
 */
package com.calmedor.weightrecord.ui.trend

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.VipUtils
import me.jessyan.autosize.internal.CustomAdapt

class WeightTimeDialogFragment : androidx.fragment.app.DialogFragment(), CustomAdapt,View.OnClickListener {

    /**
     * Read once when the fragment is constructed and applied as a color filter to all three
     * selection icons.
     */
    private val themeColor = SkinThemeManager.getInstance().getColorBasic("BASIC_THEME_COLOR_THIRD_TAB")

    /**
     * Receives the newly picked type, but only when it differs from the type the dialog opened
     * with.
     */
    var timeListener: ((type: Int) -> Unit)? = null

    /**
     * Stays 1 when the arguments hold no "type" entry.
     */
    private var timeType = 1

    companion object {
        fun newInstance(type: Int): WeightTimeDialogFragment {
            val bundle = Bundle()
            val fragment = WeightTimeDialogFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return this.layoutInflater.inflate(R.layout.dialog_trend_weight_time, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only after the dialog is created, so it is styled here.
        // Clearing the decor padding together with MATCH_PARENT width lets the sheet span the
        // screen edge to edge at the bottom.
        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            val params = attributes
            params.dimAmount = CircleDimen.DIM_AMOUNT
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            decorView.setPadding(0, 0, 0, 0)
            attributes = params
            setWindowAnimations(R.style.input_weight_dialog_anim)


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        // Must run after the view exists, because findCachedView returns null before getView() is
        // set, and the !! calls below would then throw.
        timeType = arguments?.getInt("type", timeType) ?: timeType
        setIconColors()
        setClickListeners()
         initExtra()
        updateSelection(timeType)
    }

    fun clearViewCache() {
        viewCache.clear()    }
    //设置ICon
    private fun setIconColors() {
        findCachedView<ImageView>(R.id.iv_time_1)!!.setColorFilter(themeColor)
        findCachedView<ImageView>(R.id.iv_time_2)!!.setColorFilter(themeColor)
        findCachedView<ImageView>(R.id.iv_time_3)!!.setColorFilter(themeColor)
    }

    private fun initExtra() {

    }

    //设置点击事件
    private fun setClickListeners() {
        findCachedView<TextView>(R.id.tv_cancel)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.rl_time_week)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.rl_time_month)!!.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.rl_time_quarter)!!.setOnClickListener(this)
    }

    //是否是vip
    private fun checkVip() : Boolean{
        if (VipUtils.isVip()){
            return true
        }else {
            // Dismisses without reporting a type, so the current range stays unchanged.
            VipAdvertActivity.into(requireContext(),34,12)
            dismissAllowingStateLoss()
            return false
        }
    }
    //选择了时间
    private fun selectType(type : Int = 1){
        // For example, opened with 1: tapping week only dismisses, while a VIP tapping month calls
        // the listener with 2 and then dismisses.
        if (timeType != type){
            timeListener?.invoke(type)
        }
        dismissAllowingStateLoss()
    }
    //当前状态
    private fun updateSelection(type: Int = 1) {
        // All three marks are hidden first so that exactly one ends up visible.
        ViewUtils.hide(findCachedView<ImageView>(R.id.iv_time_1)!!)
        ViewUtils.hide(findCachedView<ImageView>(R.id.iv_time_2)!!)
        ViewUtils.hide(findCachedView<ImageView>(R.id.iv_time_3)!!)
        when(type){
            1->{
                ViewUtils.show(findCachedView<ImageView>(R.id.iv_time_1)!!)
            }
            2->{
                ViewUtils.show(findCachedView<ImageView>(R.id.iv_time_2)!!)
            }
            3->{
                ViewUtils.show(findCachedView<ImageView>(R.id.iv_time_3)!!)
            }
            else->{
                ViewUtils.show(findCachedView<ImageView>(R.id.iv_time_1)!!)
            }
        }

    }

    override fun onClick(view: View?) {
        // A null view throws here.
        when(view!!.id){
            R.id.tv_cancel->{
                dismissAllowingStateLoss()
            }
            R.id.rl_time_month->{
                if (checkVip()){
                    selectType(2)
                }
            }
            R.id.rl_time_quarter->{
                if (checkVip()){
                    selectType(3)
                }

            }
            R.id.rl_time_week->{
                selectType(1)
            }
        }
    }
    /**
     * AutoSize scales this fragment's density so that 390 dp spans the screen width.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }
    /**
     * Maps view ids to views of the current hierarchy only.
     */
    private val viewCache = mutableMapOf<Int, View>()


    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would keep receiving views from the destroyed hierarchy.
        clearViewCache()
    }

    fun <T : View> findCachedView(viewId: Int): T? {
        var view = viewCache[viewId] as? T
        // Misses are not stored, so a later call retries findViewById.
        if (view == null) {
            view = getView()?.findViewById<T>(viewId)?.also { viewCache[viewId] = it }
        }
        return view
    }

}
