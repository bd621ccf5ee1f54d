/*
 * Lists a diet plan's reference sources as numbered, clickable lines inside a list row. The init
 * block builds an inline adapter and attaches it with a LinearLayoutManager, and setRefDocs then
 * replaces its data. Each row's text becomes one clickable span. A tap opens a web page, or, for
 * links ending in .pdf, first asks through a dialog on the top activity whether to hand the file
 * to an external app. The companion functions only forward to the private instance methods, so the
 * adapter and the span can reach them.
 */
package com.calmedor.weightrecord.ui.recipes.adapter.holder

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.DietPlanDetailDoc
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.util.ToastUtils

class DietPlanSourceHolder(private val viewHolder: BaseViewHolder) {
    fun getHolder(): BaseViewHolder {
        return viewHolder
    }

    private var adapter: BaseQuickAdapter<DietPlanDetailDoc, BaseViewHolder>? = null

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        viewHolder.getView<RecyclerView>(R.id.rv_list).let { r ->
            adapter = object : BaseQuickAdapter<DietPlanDetailDoc, BaseViewHolder>(R.layout.item_diet_plan_detail_source_text) {
                override fun convert(helper: BaseViewHolder, item: DietPlanDetailDoc) {
                    // Numbers come from the row's layout position plus one, so the first source
                    // reads "[1] text".
                    val txt = "[${helper.layoutPosition + 1}] ${item.text}"
                    bindSourceText(this@DietPlanSourceHolder, helper.getView(R.id.tv_source_detail), txt, item.url)
                }
            }
            r.layoutManager = LinearLayoutManager(viewHolder.itemView.context)
            r.adapter = adapter
        }
    }

    companion object {
        @JvmStatic
        fun openPdf(holder: DietPlanSourceHolder, activity: FragmentActivity, it: String) {
            holder.openPdfExternally(activity, it)
        }

        @JvmStatic
        fun bindSourceText(holder: DietPlanSourceHolder, view: TextView, txt: String, url: String?) {
            holder.setLinkSpan(view, txt, url)
        }


        @JvmStatic
        fun showPdfDialog(holder: DietPlanSourceHolder, url: String) {
            holder.showOpenPdfDialog(url)
        }

    }

    /**
     * Sends an ACTION_VIEW intent typed as PDF. If starting it throws, for example when no app
     * handles PDFs, the error is logged and a toast is shown instead of crashing.
     */
    private fun openPdfExternally(activity: FragmentActivity, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.setDataAndType(content_url, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast("未找到可打开PDF的应用")
        }
    }

    private fun setLinkSpan(view: TextView, txt: String, url: String?) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.parseColor("#2757DF")
        val spannable = SpannableString(txt)
        // The span covers the whole string, so tapping anywhere in the line follows the url.
        // LinkMovementMethod, set above, is what lets the TextView deliver those taps to the span.
        spannable.setSpan(SourceLinkSpan(url, this), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }

    private fun showOpenPdfDialog(url: String) {
        // The cast requires the top activity to be a FragmentActivity, because the dialog needs
        // its fragment manager. The right button leads on to the external PDF viewer.
        val topActivity = UiManager.getInstance().topActivity as FragmentActivity
        DialogHelper.showSecondContentSureDialog(
            topActivity.supportFragmentManager,
            topActivity.getString(R.string.warm_tips_dialog_text),
            "当前PDF文件不支持在线预览，是否使用外部应用打开？", rightFunc = {
                openPdf(this, topActivity, url)
            })
    }

    fun setRefDocs(refDocs: List<DietPlanDetailDoc>) {
        adapter?.setNewData(refDocs)
    }


    class SourceLinkSpan(private val url: String?, private val holder: DietPlanSourceHolder) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A null url leaves the line inert. The .pdf check is case-sensitive, so a url ending
            // in .PDF goes to the web page instead.
            url?.let {
                if (it.endsWith(".pdf")) {
                    // PDF 询问是否使用外部应用打开
                    showPdfDialog(holder, it)
                } else {
                    WebActivity.to(widget.context, it)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // The base call applies the default link styling, and then only the text color is
            // replaced, so other defaults such as the underline stay.
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColor(R.color.color_40_333333)
        }
    }
}
