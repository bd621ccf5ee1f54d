/*
 * Shows a numbered list of reference citations in which each line opens its web address in
 * WebActivity when tapped. Each load*Sources method builds a fixed list of DietPlanDetailDoc
 * entries and passes it to setData, which replaces the adapter's data; callers can also pass their
 * own list to setData. The adapter built during init renders each entry through applyLinkSpan,
 * which turns the whole line into a single clickable span carrying that entry's url.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailDoc
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.util.ResourceUtils
import kotlinx.android.synthetic.main.layout_common_source.*

class CommonSourceView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    // Built once during init and reused for every data set; later calls only swap its contents.
    private var sourceAdapter: BaseQuickAdapter<DietPlanDetailDoc, BaseViewHolder>? = null

    init {
        // Inflation must come first because setupRecyclerView reads rv_view from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_source, this, true)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        sourceAdapter = object : BaseQuickAdapter<DietPlanDetailDoc, BaseViewHolder>(R.layout.item_diet_plan_detail_source_text) {
            override fun convert(helper: BaseViewHolder, item: DietPlanDetailDoc) {
                // The number comes from the row's position, not from the data, so it restarts at
                // one for each new list: the third entry reads "[3] " followed by its text.
                val text = "[${helper.layoutPosition + 1}] ${item.text}"
                // Delegates to the outer view so every row gets the same link styling and click
                // handling.
                this@CommonSourceView.applyLinkSpan(helper.getView(R.id.tv_source_detail), text, item.url)
            }
        }

        // A LinearLayoutManager with only a context lays rows out vertically, one citation per
        // line.
        rv_view.layoutManager = LinearLayoutManager(context)
        rv_view.adapter = sourceAdapter
    }

    /**
     * 加载肥胖与体重相关的参考文献
     */
    fun loadTextbookSources() {
        // Builds three citations, shown as [1] to [3], and replaces whatever list was shown
        // before.
        val dataList = mutableListOf<DietPlanDetailDoc>()

        DietPlanDetailDoc().apply {
            text = "中国营养学会. 中国肥胖预防与控制蓝皮书[M]. 北京大学医学出版社，2019."
            url = "https://www.cnsoc.org/bookpublica/751910201.html"
            dataList.add(this)
        }

        DietPlanDetailDoc().apply {
            text = "中国超重/肥胖医学营养治疗指南(2021)[J]. 中国医学前沿杂志(电子版), 2021."
            url = "https://kns.cnki.net/kcms2/article/abstract?v=3uoqIhG8C44YLTlOAiTRKibYlV5Vjs7iy_Rpms2pqwbFRRUtoUImHVhy2Y8d7QZlJLXU0gWwBSlZ0zgi73loOFqWmIWU89Nb&uniplatform=NZKPT"
            dataList.add(this)
        }

        DietPlanDetailDoc().apply {
            text = "CDC. Assessing Your Weight [EB/OL]. [2023-06-14]."
            url = "https://www.cdc.gov/healthyweight/assessing/bmi/index.html"
            dataList.add(this)
        }

        setData(dataList)
    }

    /**
     * 加载运动方案的参考文献
     */
    fun loadExerciseSources() {
        // Builds three citations; like the other loaders, it replaces the current list rather than
        // adding to it.
        val dataList = mutableListOf<DietPlanDetailDoc>()

        DietPlanDetailDoc().apply {
            text = "运动处方中国专家共识（2023）. 中国运动医学杂志, 2023(06): 1-10."
            url = "https://ydyx.cbpt.cnki.net/WKD/WebPublication/paperDigest.aspx?paperID=40dbdd07-fbbf-4884-bee5-3a7331356ac2"
            dataList.add(this)
        }
        DietPlanDetailDoc().apply {
            text = "许九,韩十. 靶心率区在制定跑步运动处方中的应用 [J].现代康复,2001, (12):5～l2"
            url = "https://kns.cnki.net/kcms2/article/abstract?v=3uoqIhG8C44YLTlOAiTRKibYlV5Vjs7iy_Rpms2pqwbFRRUtoUImHVhy2Y8d7QZlJLXU0gWwBSlZ0zgi73loOFqWmIWU89Nb&uniplatform=NZKPT\""
            dataList.add(this)
        }

        DietPlanDetailDoc().apply {
            text = "American Heart Association. Target Heart Rates Chart [EB/OL]. [2023-06-14]."
            url = "https://www.heart.org/en/healthy-living/fitness/fitness-basics/target-heart-rates"
            dataList.add(this)
        }

        setData(dataList)
    }

    /**
     * 加载基础代谢率的参考文献
     */
    fun loadMetabolismSources() {
        // Builds two citations, shown as [1] and [2].
        val dataList = mutableListOf<DietPlanDetailDoc>()

        DietPlanDetailDoc().apply {
            text = "赵一，钱二，孙三，周四，吴五，郑六，冯七，何八. 中国成年人基础代谢率研究[J]. 中国公共卫生，2003，19（10）：1208-1210"
            url = "https://kns.cnki.net/kcms2/article/abstract?v=YhL_Bl4XtC7yyLQqjQmWvZcpLx6KkixXsiOnxUTwPa_mEXzG76U28QGU1sVtN-dkHzx3I-OfAqGIw3-3-uqdNnhlY_kjMFBP&uniplatform=NZKPT"
            dataList.add(this)
        }

        DietPlanDetailDoc().apply {
            text = "SpringerLink. Target Heart Rates Chart [EB/OL]. [2023-06-14]."
            url = "https://link.springer.com/referenceworkentry/10.1007/978-3-319-47829-6_1429-1"
            dataList.add(this)
        }

        setData(dataList)
    }

    // Passes the list to the adapter, which then shows it in place of the previous one; the
    // on-screen numbering follows the list's order.
    fun setData(refDocs: MutableList<DietPlanDetailDoc>) {
        sourceAdapter?.setNewData(refDocs)
    }

    private fun applyLinkSpan(textView: TextView, addPre: String, url: String?) {
        //增加span
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The LinkMovementMethod set just above routes touches to the ClickableSpan; without it,
        // taps on the text are ignored. The highlight colour is the tint shown while the link is
        // pressed.
        textView.highlightColor = Color.parseColor("#2757DF")
        val span = SpannableString(addPre)
        // One span covers the whole string, from index 0 to its length, so the "[n]" prefix is
        // clickable too. EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge outside the
        // span.
        span.setSpan(
            LinkSpan(url),
            0, span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = span
    }

    // Holds one entry's url; with a null url the line is styled like a link but does nothing when
    // tapped.
    private class LinkSpan(private val url: String?) : ClickableSpan() {
        override fun onClick(view: View) {
            if (url == null) {
                return
            }
            // Uses the tapped view's context, so the web page is launched from whichever screen
            // hosts this list.
            WebActivity.to(view.context, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the paint's link colour and underline; the next line replaces only the
            // colour, so the underline stays.
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColor(R.color.color_40_333333)
        }
    }
}
