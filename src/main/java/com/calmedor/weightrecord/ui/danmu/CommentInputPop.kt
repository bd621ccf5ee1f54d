/*
 * Shows a bottom comment box for a danmu post, or a reply box when a target comment is given, and
 * sends the text through DanmuListViewModel. Each edit is saved as a per-post draft in
 * CommentPrefs, stored as a JSON list of CommentSaveBean, and initViews restores that draft when
 * the popup opens. Tapping send or pressing the keyboard send action runs checks in order:
 * non-blank text, login, bound phone, then a nickname check on a background thread. Only after all
 * pass does postComment run. A LiveData observer handles the server reply: it updates the post's
 * counters, broadcasts the new comment over EventBus, clears the draft and dismisses the popup.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.DanmuResponse
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.CommentPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.DanmuListViewModel
import com.calmedor.weightrecord.mvvm.logic.model.CommentSaveBean
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.LifecycleUtil
import com.calmedor.weightrecord.util.SpUtils
import com.fenvatia.library.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

class CommentInputPop : BasePopupWindow {

    /**
     * Stays true unless the Fragment constructor passes false; postComment uses it to pick which
     * analytics code is reported.
     */
    var isDetail = true
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_danmu_comment)
    }

    override fun onDismiss() {
        // The keyboard is hidden only while the owning context is active. This pairs with the
        // showSoftInput call in initViews.
        if (LifecycleUtil.isActivityLive(context)) {
            toggleSoftInput2(input)
        }
        super.onDismiss()
    }

    /**
     * The send button's state is checked again here because initViews greys it out after the draft
     * has been restored, even when the restored text is not empty.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        if (TextUtils.isEmpty(input.text.toString())) {
            send_btn.alpha = 0.7f
            send_btn.isClickable = false
        } else {
            send_btn.alpha = 1f
            send_btn.isClickable = true
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    lateinit var rl_bottom_input: RelativeLayout
    lateinit var input: EditText
    lateinit var send_btn: ImageView
    lateinit var model: DanmuListViewModel
    var danmu: DanmuResponse? = null
    var danmuComment: DanmuResponse.Comment? = null

    /**
     * The fields are assigned before initViews because the hint, the draft lookup and the reply
     * observer all read danmu and danmuComment.
     */
    constructor(context: Context, danmu: DanmuResponse, danmuComment: DanmuResponse.Comment?) : super(context) {
        this.danmu = danmu
        this.danmuComment = danmuComment
        initViews(getContentView())
    }

    /**
     * Same setup as the Context constructor, plus the caller chooses isDetail.
     */
    constructor(context: Fragment, danmu: DanmuResponse, danmuComment: DanmuResponse.Comment?, isDetail: Boolean) : super(context) {
        this.danmu = danmu
        this.danmuComment = danmuComment
        this.isDetail = isDetail
        initViews(getContentView())
    }


    fun initViews(contentView: View) {
        // translucent black backdrop (0x33000000)
        setBackgroundColor(0x33000000)
        // Each popup gets its own view model, so only this popup's observer receives the replies
        // to its requests.
        model = DanmuListViewModel()
        rl_bottom_input = contentView.findViewById(R.id.rl_bottom_input)
        input = contentView.findViewById(R.id.input)
        send_btn = contentView.findViewById(R.id.send_btn)
        send_btn.setColorFilter(SkinManager.getInstance(context).currentSkin.skinColor)
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    trySendComment()
                    return true
                }
                return false
            }
        })
        // The watcher is added before restoreDraft, so setting the restored text also runs
        // afterTextChanged, which rewrites that draft entry.
        input.addTextChangedListener(CommentTextWatcher())
        restoreDraft()
        ViewUtil.showSoftInput(input)
        send_btn.setOnClickListener { v ->
            trySendComment()
        }
        send_btn.alpha = 0.7f
        send_btn.isClickable = false
        // With a target comment the hint names the user being replied to; otherwise a general
        // prompt is shown.
        if (danmuComment != null) {
            input.hint = "回复 @${danmuComment!!.userName}"
        } else {
            input.hint = "来个友善的评论，鼓励下楼主吧..."
        }


        // The observer is registered only when the popup's context is a LifecycleOwner, so it
        // stops with that owner's lifecycle. Any other context gets no result handling.
        if (context != null && context is LifecycleOwner) {
            model.commentLiveData.observe(context as LifecycleOwner, object : Observer<Any> {
                override fun onChanged(t: Any) {
                    // The first item of the pair is not read here. A non-zero result code shows
                    // the server message; any other case is treated as success.
                    val data: Pair<Int, HttpResponse<DanmuResponse.Comment?>?> = t as Pair<Int, HttpResponse<DanmuResponse.Comment?>?>
                    if (context != null) {
                        if (data.second != null && data.second!!.result.code != 0) {
                            ToastUtil.showToast(data.second!!.result.msg, context)
                        } else {
                            // The top activity is cast to YmBasicActivity so the loading dialog
                            // can be closed.
                            val activity: YmBasicActivity = UiManager.getInstance().topActivity as YmBasicActivity
                            if (!activity.isFinishing) {
                                activity.hideLoadDialog()
                            }
                            val comment: DanmuResponse.Comment = data.second!!.data as DanmuResponse.Comment
                            comment.replyUserName = danmuComment?.userName
                            // The new comment is stamped locally with the reply target's name and
                            // the current time in seconds. The time in seconds is the milliseconds
                            // value divided by 1000, so 1,700,000,000,123 ms becomes
                            // 1,700,000,000.
                            comment.createTime = (System.currentTimeMillis() / 1000).toInt()
                            // A null count means no comments were recorded yet, so it becomes 1;
                            // otherwise it goes up by one.
                            if (danmu?.commentCount == null) {
                                danmu?.commentCount = 1
                            } else {
                                danmu?.commentCount = danmu?.commentCount?.plus(1)
                            }
                            danmu?.commentStatus = 1

                            // Other screens get the post id and the new comment through EventBus
                            // and can update their own copies.
                            EventBus.getDefault().post(EventModels.DanmuEvent(danmu?.id!!, data.second!!.data as DanmuResponse.Comment))
                            // Clearing the text runs the watcher with blank input, which removes
                            // this post's saved draft.
                            input.setText("")
                            dismiss()

                            // Each tip is shown at most once per install, tracked by a flag in
                            // SpUtils. The first tip is for the post's author replying on their
                            // own anonymous post; the other is for users who are not in anonymity
                            // mode.
                            if (danmu?.userid == UserAccountManager.getInstance().userId && danmu?.anonymous == 1) {
                                if (!SpUtils.getBoolean("KEY_DANMU_COMMENT_ME")) {
                                    val commonWarmTipDialog = CommonWarmTipDialog()
                                    commonWarmTipDialog.setMessage("匿名碎碎念，仅楼主可以以匿名身份回复评论")
                                    commonWarmTipDialog.setConfirmTextAndDismiss(context.getString(R.string.warm_tips_dialog_i_konw)).setCloseVisibility(View.VISIBLE)
                                    val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
                                    if (!activity.isFinishing) {
                                        commonWarmTipDialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
                                    }
                                    SpUtils.putBoolean("KEY_DANMU_COMMENT_ME", true)
                                }
                            } else {
                                if (!AccountPrefs.isAnonymity() && !SpUtils.getBoolean("KEY_DANMU_COMMENT_FIRST")) {
                                    val commonWarmTipDialog = CommonWarmTipDialog()
                                    commonWarmTipDialog.setMessage("为了营造绿色的社区氛围，不支持匿名发表评论（本人的社交头像和昵称将被显示）")
                                    commonWarmTipDialog.setConfirmTextAndDismiss(context.getString(R.string.warm_tips_dialog_i_konw)).setCloseVisibility(View.VISIBLE)
                                    val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
                                    if (!activity.isFinishing) {
                                        commonWarmTipDialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
                                    }
                                    SpUtils.putBoolean("KEY_DANMU_COMMENT_FIRST", true)
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Restores the draft whose id matches this post's id. A draft older than one day is deleted
     * instead of restored.
     */
    private fun restoreDraft() {
        val draft = CommentPrefs.getDanmuComment()
        val finalList = ArrayList<CommentSaveBean>()
        if (!TextUtils.isEmpty(draft)) {
            val array: ArrayList<CommentSaveBean> = com.alibaba.fastjson.JSON.parseArray(draft, CommentSaveBean::class.java) as ArrayList<CommentSaveBean>
            val iterator = array.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean.id == danmu?.id.toString()) {
                    // drafts older than one day are discarded
                    if ((System.currentTimeMillis() - bean.time!!) > 24 * 60 * 60 * 1000) {
                        iterator.remove()
                        // The list without the expired entry is saved at once, so an expired draft
                        // is gone even if the user types nothing.
                        CommentPrefs.saveDanmuComment(com.alibaba.fastjson.JSON.toJSONString(array))
                        continue
                    } else {
                        input.setText(bean.content)
                    }
                }
            }
        }
    }

    /**
     * Each check shows its own prompt and stops the send, so the user must tap send again after
     * fixing the problem.
     */
    private fun trySendComment() {
        val content = input.text.toString()
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showToast("评论内容不能为空", context)
            return
        }

        // When not logged in, a WarmTipDialog is shown with type 23 and the send stops.
        if (!ensureLoggedIn()) {
            return
        }

        // Returns null when there is no current user or no phone number; only an explicit true
        // lets the send continue.
        val allowSend = ensurePhoneBound()
        if (allowSend == true) {
            checkNickname()
        }
    }

    private fun ensureLoggedIn(): Boolean {
        val loggedIn = UserAccountManager.getInstance().isLogin

        if (!loggedIn) {
            val dialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            dialog.arguments = bundle
            val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
            dialog.show(activity.supportFragmentManager, "WarmTipDialog")
        }
        return loggedIn
    }

    private fun ensurePhoneBound(): Boolean? {
        // True only when a user with a non-empty phone number exists; an empty or missing number
        // gives false or null.
        var done = UserAccountManager.getInstance().currentUser?.phoneNo?.isNotEmpty()
        if (done == null || done == false) {
            val dialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 24)
            dialog.arguments = bundle
            val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
            dialog.show(activity.supportFragmentManager, "WarmTipDialog")
            // Confirming the dialog starts phone binding. The comment is not sent afterwards.
            dialog.setDoneListener { done ->
                if (done) {
                    VerifyManager.getInstance(context).startBind()
                }
            }
        }
        return done
    }

    /**
     * Keeps the 140-character limit and mirrors every edit into the stored draft list.
     */
    inner class CommentTextWatcher : TextWatcher {
        /**
         * onTextChanged records where the last change started and how many characters it inserted,
         * so afterTextChanged knows which run to trim.
         */
        var lastStart: Int = 0
        var lastCount: Int = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lastStart = start
            lastCount = count
        }

        override fun afterTextChanged(s: Editable?) {
            val length = s!!.length
            // Cuts the excess out of the run just inserted, so earlier text stays. Pasting 8 chars
            // at index 10 into 137 gives 145: excess = 5, start = 10 + (8 - 5) = 13, end = 18, so
            // the first 3 pasted chars are kept. The delete re-enters this watcher with length 140.
            if (length > 140) {
                Toast.makeText(context, "最多输入140字", Toast.LENGTH_SHORT).show()
                val excess = length - 140
                val start = lastStart + (lastCount - excess)
                val end = start + excess
                s.delete(start, end)
            }
            // Text that is only whitespace still enables the button; trySendComment rejects it
            // later.
            if (s.toString().isEmpty()) {
                send_btn.alpha = 0.7f
                send_btn.isClickable = false
            } else {
                send_btn.alpha = 1F
                send_btn.isClickable = true
            }

            val draft = CommentPrefs.getDanmuComment()

            var array = ArrayList<CommentSaveBean>()
            if (!TextUtils.isEmpty(draft)) {
                array = com.alibaba.fastjson.JSON.parseArray(draft, CommentSaveBean::class.java) as ArrayList<CommentSaveBean>
            }
            // When more than 10 drafts are stored, the oldest one by time is dropped before this
            // edit is merged. Only one entry is removed per edit.
            if (array.size > 10) {
                if (array.size > 1) {
                    array.sortWith(compareBy<CommentSaveBean> { it.time })
                }
                array.removeAt(0)
            }

            val iterator = array.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                // An existing entry for this post is updated with the untrimmed text, or removed
                // when the text is blank. The list is saved and the method returns early.
                if (bean.id == danmu?.id.toString()) {
                    if (!TextUtils.isEmpty(s.toString().trim())) {
                        bean.content = s.toString()
                    } else {
                        iterator.remove()
                    }
                    CommentPrefs.saveDanmuComment(com.alibaba.fastjson.JSON.toJSONString(array))
                    return
                }
            }
            // No entry for this post yet, so a new one is added with the current time. That time
            // is the age restoreDraft checks.
            val bean = CommentSaveBean()
            bean.content = s.toString()
            bean.id = danmu?.id.toString()
            bean.time = System.currentTimeMillis()
            array.add(bean)
            CommentPrefs.saveDanmuComment(com.alibaba.fastjson.JSON.toJSONString(array))
        }
    }

    /**
     * syncSocialName runs on the io scheduler and its result comes back on the main thread. A true
     * result sends the comment.
     */
    private fun checkNickname() {
        UserRepository().syncSocialName()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: Boolean) {
                        if (t) {
                            postComment()
                        } else {
                            val dialog = CommonWarmTipDialog()
                            dialog.setMessage("昵称不符合社区命名规范，请修改昵称")
                            dialog.setConfirmButton("去修改") { v: View? ->
                                BusinessCardActivity.start2(context!!)
                                dialog.dismiss()
                            }.setCloseVisibility(View.VISIBLE)
                            val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
                            if (!activity.isFinishing) {
                                dialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        val dialog = CommonWarmTipDialog()
                        dialog.setMessage("昵称不符合社区命名规范，请修改昵称")
                        dialog.setConfirmButton("去修改") { v: View? ->
                            BusinessCardActivity.start2(context!!)
                            dialog.dismiss()
                        }.setCloseVisibility(View.VISIBLE)
                        val activity: AppCompatActivity = UiManager.getInstance().topActivity as AppCompatActivity
                        if (!activity.isFinishing) {
                            dialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
                        }
                    }

                })
    }

    /**
     * Hides the keyboard using the input view's window token; onDismiss calls it only while the
     * activity is alive.
     */
    private fun toggleSoftInput2(v: View) {
        val systemService = v.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val imm = systemService as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun postComment() {
        // The text is trimmed here, while the draft keeps the untrimmed text.
        val content = input.text.toString().trim()
        var commentId: String? = null
        var toUserId: String? = null
        // For a top-level comment, commentId and toUserId stay null. For a reply, they carry the
        // target comment's id and its author's id.
        if (danmuComment != null) {
            commentId = danmuComment!!.id.toString()
            toUserId = danmuComment!!.userId.toString()
        }
        // The request result comes back later through commentLiveData to the observer set up in
        // initViews, not from this call.
        model.comment(0, UserAccountManager.getInstance().userId.toString(), danmu?.id!!.toString(), content, commentId, toUserId)

        // Analytics are reported only for top-level comments on posts that carry a trace. The code
        // is 103 when isDetail is true and 101 otherwise.
        if (danmu != null && danmuComment == null) {
            if (danmu!!.umengTrace != null) {
                if (isDetail) {
                    AnalyticsHelper.reportTrace(MainApplication.mContext, danmu!!.umengTrace, RecAgent.BHV_EVT_TYPE.comment, 103)
                } else {
                    AnalyticsHelper.reportTrace(MainApplication.mContext, danmu!!.umengTrace, RecAgent.BHV_EVT_TYPE.comment, 101)
                }
            }
        }

    }
}
