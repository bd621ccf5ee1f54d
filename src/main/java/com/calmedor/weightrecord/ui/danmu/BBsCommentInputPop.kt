/*
 * Shows a bottom popup for writing a comment on a BBsHomeBean post, or a reply when a BBsComment
 * is passed, and keeps a per-post draft of what is typed. Each constructor stores the post, reply
 * target and source, then calls initViews, which binds the views, restores any draft, opens the
 * keyboard and, when the context is a LifecycleOwner, observes the view model's comment results. A
 * send goes through attemptSend, then the login, phone and nickname checks, then submitComment,
 * which asks BBsViewModel to post. On a successful result the observer updates the post's
 * counters, posts a BbsCommentEvent and closes the popup. Drafts are kept as one JSON list of
 * CommentSaveBean in CommentPrefs; CommentTextWatcher writes them on every edit and restoreDraft
 * drops them after a day.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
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

import com.alibaba.fastjson.JSON
import com.umeng.airec.RecAgent
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker
import com.calmedor.weightrecord.common.analytics.CommunityEvent
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.component.AnalyticsHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.CommentPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.CommentSaveBean
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.LifecycleUtil
import com.calmedor.weightrecord.util.NotificationPermissionUtil
import com.fenvatia.library.util.ToastUtil

import razerdp.basepopup.BasePopupWindow

class BBsCommentInputPop : BasePopupWindow {
    lateinit var bottomInputLayout: RelativeLayout
    lateinit var inputEditText: EditText
    lateinit var sendButton: ImageView
    /**
     * Created fresh in initViews, so each popup has its own view model and registers its own
     * commentLive observer.
     */
    lateinit var viewModel: BBsViewModel
    /**
     * Only decides which recommendation trace code submitComment reports; the first constructor
     * leaves it at true.
     */
    var isDetail = true
    /**
     * The post being commented on. Its id keys the draft and is sent with the comment, and its
     * commentCount and commentStatus are changed in place on success.
     */
    var bbsHome: BBsHomeBean? = null
    /**
     * Non-null means a reply: it sets the hint, supplies the reply comment id and author id to
     * commentBBS, and stops the recommendation trace from being reported.
     */
    var  replyComment: BBsComment? = null
    /**
     * Passed through unchanged as the first field of the commentAction analytics event.
     */
    var actionSource:Int? = null
    constructor(context: Context, bbs: BBsHomeBean, bbsComment: BBsComment?,actionSource:Int) : super(
        context
    ) {
        bbsHome = bbs
        replyComment = bbsComment
        this.actionSource = actionSource
        // Called last because initViews reads replyComment for the hint and bbsHome for the draft,
        // so these fields must already be set.
        initViews(contentView)
    }

    constructor(
        context: Fragment,
        bbs: BBsHomeBean,
        bbsComment: BBsComment?,
        isDetail: Boolean,
        actionSource:Int
    ) : super(context) {
        bbsHome = bbs
        replyComment = bbsComment
        this.isDetail = isDetail
        this.actionSource = actionSource
        initViews(contentView)
    }

    constructor(context: Context, bbs: BBsHomeBean, bbsComment: BBsComment?, isDetail: Boolean,actionSource:Int) : super(
        context
    ) {
        bbsHome = bbs
        replyComment = bbsComment
        this.isDetail = isDetail
        this.actionSource = actionSource
        initViews(contentView)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_danmu_comment)
    }

    /**
     * Returning null means the popup appears without an entry animation.
     */
    override fun onCreateShowAnimation(): Animation? {
        return null
    }

    override fun onDismiss() {
        // The keyboard is hidden only while the host activity is alive, because hiding it uses the
        // input's window token. The base dismiss runs either way.
        if (LifecycleUtil.isActivityLive(context)) {
            hideSoftInput(inputEditText)
        }
        super.onDismiss()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // initViews disables the button even after restoreDraft has filled in a draft. This
        // re-derives the button state from the actual text each time the popup is shown.
        if (TextUtils.isEmpty(inputEditText.text.toString())) {
            sendButton.alpha = 0.7f
            sendButton.isClickable = false
        } else {
            sendButton.alpha = 1f
            sendButton.isClickable = true
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideSoftInput(v: View) {
        val imm =
            v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    private fun initViews(v: View) {
        setBackgroundColor(0x33000000)
        viewModel = BBsViewModel()
        bottomInputLayout = v.findViewById(R.id.rl_bottom_input)
        inputEditText = v.findViewById(R.id.input)
        sendButton = v.findViewById(R.id.send_btn)
        sendButton.setImageDrawable(
            SkinThemeManager.getLazyInstance().getDrawable("COMMENT_BUTTON")
        )
        // The keyboard's send action uses the same attemptSend path as the button. Returning false
        // leaves every other action to default handling.
        inputEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    attemptSend()
                    return true
                }
                return false
            }
        })

        // 为输入框添加文本变化监听器
        inputEditText.addTextChangedListener(CommentTextWatcher())

        // The watcher is attached before this call, so setting the restored text runs it once.
        // That rewrites the same draft and enables the button.
        restoreDraft()
        ViewUtil.showSoftInput(inputEditText)

        sendButton.setOnClickListener { v ->
            com.bytedance.applog.tracker.Tracker.onClick(v)
            attemptSend()
        }

        // Forces the disabled look whatever restoreDraft filled in; showPopupWindow corrects it.
        sendButton.alpha = 0.7f
        sendButton.isClickable = false
        if (replyComment != null) {
            inputEditText.hint = "回复 @" + replyComment!!.userName
        } else {
            inputEditText.hint = "来个友善的评论，鼓励下楼主吧..."
        }

        // Result handling is registered only for a LifecycleOwner context. Otherwise a sent
        // comment gets no toast, counter update or dismissal from this popup.
        if (context is LifecycleOwner) {
            viewModel.commentLive.observe(context as LifecycleOwner,
                object : Observer<Any?> {
                    override fun onChanged(o: Any?) {
                        // Each emission is expected to be a Pair whose second element is the
                        // HttpResponse; any other shape throws a ClassCastException here.
                        val dataHttpResponse = o as Pair<*, *>
                        if (context != null) {
                            // A non-zero result code means failure: its message is shown as a
                            // toast, and the popup stays open with the text kept.
                            if ((dataHttpResponse.second as HttpResponse<*>).result.code != 0) {
                                ToastUtil.showToast(
                                    (dataHttpResponse.second as HttpResponse<*>).result.msg,
                                    context
                                )
                            } else {
                                // This local value hides the popup's context, so the next line
                                // works on the top activity, which must be a YmBasicActivity.
                                val context = UiManager.getInstance().topActivity as YmBasicActivity
                                if (!context.isFinishing) context.hideLoadDialog()
                                val bean = (dataHttpResponse.second as HttpResponse<*>).data as BBsComment
                                bean.replyUserName = replyComment?.userName
                                // Stamps the comment with the current time in seconds; for
                                // example, 12,345,678 ms becomes 12,345.
                                bean.createTime = (System.currentTimeMillis() / 1000).toInt()
                                // A missing count becomes 1; otherwise it grows by one, so 4
                                // becomes 5. The event below carries the new value.
                                if (bbsHome?.commentCount == null) {
                                    bbsHome?.commentCount = 1
                                } else bbsHome?.commentCount = bbsHome?.commentCount?.plus(1)
                                bbsHome?.commentStatus = 1
                                // Listeners receive the post id, the returned comment and the
                                // updated count. Both the id and the count are force-unwrapped.
                                org.greenrobot.eventbus.EventBus.getDefault().post(
                                    EventModels.BbsCommentEvent(
                                        bbsHome?.id!!,
                                        (dataHttpResponse.second as HttpResponse<*>).data as BBsComment,bbsHome?.commentCount!!
                                    )
                                )

                                // Clearing the text runs the watcher with empty content, which
                                // removes this post's saved draft before the popup closes.
                                inputEditText.setText("")
                                dismiss()
                                NotificationPermissionUtil.showWarmTip(
                                    UiManager.getInstance().topActivity as AppCompatActivity,
                                    "开启评论通知，需要您允许“体重小本”向您发送通知，我们只会在必要时为您发送通知。",
                                    true
                                )
                            }
                        }
                    }
                })
        }
    }

    // 评论保存草稿
    inner class CommentTextWatcher : TextWatcher {
        /**
         * Hold the position and inserted length of the latest change, copied from onTextChanged
         * for the truncation step.
         */
        var start: Int = 0
        var count: Int = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this.start = start
            this.count = count
        }

        override fun afterTextChanged(s: Editable?) {
            // Text is capped at 140 characters; longer input is cut back from the end of what was
            // just inserted.
            val maxTextLength = 140
            val editStart = start
            val editEnd = count
            val currentLen = s!!.length  // 获取当前总长度

            // 1. 超过最大长度时截断输入
            if (currentLen > maxTextLength) {
                Toast.makeText(context, "最多输入${maxTextLength}字", Toast.LENGTH_SHORT).show()
                // 计算需要删除的多余字符数
                val excessLen = currentLen - maxTextLength
                // 删除超出部分的字符（从新输入位置开始删除）
                val deleteStart = editStart + (editEnd - excessLen)
                // Cuts from the tail of the inserted run. With 138 characters, pasting 5 at index
                // 10 gives start 10, count 5 and excess 3, so indices 12 to 14 are deleted and two
                // pasted characters stay.
                val deleteEnd = deleteStart + excessLen
                // Editing s here runs afterTextChanged again. The nested call sees 140 characters,
                // skips truncation and saves the draft; this call then continues and saves it
                // again.
                s.delete(deleteStart, deleteEnd)
            }

            // 2. 按钮状态控制
            if (s.toString().length == 0) {
                sendButton.setAlpha(0.7f)
                sendButton.setClickable(false)
            } else {
                sendButton.setAlpha(1f)
                sendButton.setClickable(true)
            }

            // All posts share one stored JSON array of drafts; an empty string means there are
            // none.
            val comListStr = CommentPrefs.getDanmuComment()
            var comList = ArrayList<CommentSaveBean>()
            if (!TextUtils.isEmpty(comListStr)) {
                comList = JSON.parseArray(comListStr, CommentSaveBean::class.java) as ArrayList<CommentSaveBean>
            }

            // Once more than ten drafts are stored, the one with the smallest time is dropped, at
            // most one per edit.
            if (comList.size > 10) {
                comList.sortBy { it.time }
                comList.removeAt(0)
            }

            // Returning right after a match saves the list and ends the loop, so the list is not
            // iterated again after an entry has been removed from it.
            for (comment in comList) {
                if (comment.id == bbsHome?.id.toString()) {
                    // Blank text deletes this post's draft. Otherwise only content changes and
                    // time keeps its first value, so the one-day expiry counts from when the draft
                    // was created.
                    if (TextUtils.isEmpty(s.toString().trim())) {
                        // 删除数据
                        comList.remove(comment)
                    } else comment.content = s.toString()
                    CommentPrefs.saveDanmuComment(JSON.toJSONString(comList))
                    return
                }
            }
            // 保存草稿
            val saveBean = CommentSaveBean()
            saveBean.content = s.toString()
            saveBean.id = bbsHome?.id.toString()
            saveBean.time = System.currentTimeMillis()
            comList.add(saveBean)
            CommentPrefs.saveDanmuComment(JSON.toJSONString(comList))
        }
    }

    /**
     * 恢复未提交评论
     */
    private fun restoreDraft() {
        // Walks every stored draft. An entry for this post older than a day is removed and the
        // pruned list is saved at once; a newer one is put into the input box, and the last match
        // wins.
        val comListStr = CommentPrefs.getDanmuComment()
        val comList: ArrayList<CommentSaveBean> = arrayListOf()
        if (!TextUtils.isEmpty(comListStr)) {
            val deleteList = JSON.parseArray(comListStr, CommentSaveBean::class.java) as ArrayList<CommentSaveBean>
            val iterator = deleteList.iterator()
            while (iterator.hasNext()) {
                val comment = iterator.next()
                if (comment.id == bbsHome?.id.toString()) {
                    // 24 * 60 * 60 * 1000 is 86,400,000 ms. The time must be non-null or the !!
                    // throws.
                    if (System.currentTimeMillis() - comment.time!! > 24 * 60 * 60 * 1000) {
                        iterator.remove()
                        // 保存一下数据
                        CommentPrefs.saveDanmuComment(JSON.toJSONString(deleteList))
                        continue
                    }
                    inputEditText.setText(comment.content)
                }
            }
        }
    }

    /**
     * 尝试发送评论：先校验内容非空，然后依次经过登录/手机号/昵称校验，通过后提交。
     */
    private fun attemptSend() {
        // Whitespace alone counts as empty because the check uses the trimmed text; submitComment
        // trims again before sending.
        val str = inputEditText.text.toString()
        if (TextUtils.isEmpty(str.trim())) {
            ToastUtil.showToast("评论内容不能为空", context)
            return
        }
        // Each check shows its own prompt when it fails, and the send is abandoned, so the user
        // must tap send again.
        if (!ensureLoggedIn()) return

        // Null (no current user or no phone number) and false both stop here; only true lets the
        // send continue.
        val hasPhone = ensurePhoneBound() ?: return
        if (!hasPhone) return

        checkNicknameAndSend()
    }

    /** 校验登录态，未登录则弹出登录提示，返回是否已登录 */
    private fun ensureLoggedIn(): Boolean {
        // When the user is not logged in, a WarmTipDialog of type 23 is shown on the top activity
        // and false is returned.
        val login = UserAccountManager.getInstance().isLogin
        if (!login) {
            val tipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 23)
            tipDialog.arguments = bundle
            tipDialog.show(
                (UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager,
                "WarmTipDialog"
            )
        }
        return login
    }

    /**
     * 校验手机号：未绑定则弹出绑定提示，确认后启动手机验证。
     */
    private fun ensurePhoneBound(): Boolean? {
        // The value is null when there is no current user or no phone number and false when the
        // number is empty; both cases show the type 24 dialog.
        val phoneBound = UserAccountManager.getInstance().currentUser?.phoneNo?.isNotEmpty()
        if (phoneBound == null || !phoneBound) {
            val tipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 24)
            tipDialog.arguments = bundle
            tipDialog.show(
                (UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager,
                "WarmTipDialog"
            )
            // The listener is attached after show. A confirming result starts phone binding, but
            // the comment is not sent again afterwards.
            tipDialog.setDoneListener {
                if (it) {
                    VerifyManager.getInstance(context).startBind()
                }
            }
        }
        return phoneBound
    }

    /**
     * 校验昵称合法性：不合法则弹窗提示去修改，合法才真正提交评论。
     */
    private fun checkNicknameAndSend() {
        // The nickname is checked on an IO thread and the answer is handled on the main thread.
        // True submits the comment; false or any error shows the same invalid-nickname dialog,
        // whose button opens BusinessCardActivity.
        UserRepository()
            .syncSocialName()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    showNicknameInvalidDialog(toBusinessCard = { view, dialog ->
                        com.bytedance.applog.tracker.Tracker.onClick(view)
                        BusinessCardActivity.start2(context = context!!)
                        dialog.dismiss()
                    })
                }

                override fun onNext(t: Boolean) {
                    if (t) {
                        submitComment()
                    } else {
                        showNicknameInvalidDialog(toBusinessCard = { view, dialog ->
                            com.bytedance.applog.tracker.Tracker.onClick(view)
                            BusinessCardActivity.start2(context = context!!)
                            dialog.dismiss()
                        })
                    }
                }
            })
    }

    /** 弹出"昵称不符合社区命名规范"提示，确认按钮负责跳转到名片页。 */
    private fun showNicknameInvalidDialog(toBusinessCard: (View, CommonWarmTipDialog) -> Unit) {
        // Inside apply, this is the dialog itself, so the callback receives the dialog it has to
        // dismiss.
        val dialog = CommonWarmTipDialog().apply {
            setMessage("昵称不符合社区命名规范，请修改昵称")
            setConfirmButton("去修改") { view ->
                toBusinessCard(view, this)
            }.setTextGravity(Gravity.NO_GRAVITY)
        }
        val activity = UiManager.getInstance().topActivity as AppCompatActivity
        if (!activity.isFinishing) {
            dialog.show(activity.supportFragmentManager, "CommonWarmTipDialog")
        }
    }

    /** 上报评论埋点并提交评论 */
    private fun submitComment() {
        // The analytics event is sent only when a current user exists. Missing sexes default to 0,
        // and the target is post for a top-level comment or user for a reply.
        UserAccountManager.getInstance().currentUser?.also { user ->
            AnalyticsTracker.trackCommunityEvent(
                "commentAction", CommunityEvent(
                    actionSource,
                    user.sex ?: 0,
                    this.bbsHome?.sex ?: 0,
                    AnalyticsTracker.getAgeLevel(user.year),
                    AnalyticsTracker.getHeightLevel(user.height),
                    null,
                    if (this.replyComment == null) "post" else "user",
                    null
                )
            )

        };
        // Sends 0, the user id, the post id and the trimmed text, plus the reply comment id and
        // its author id for replies. The result arrives through commentLive.
        viewModel.commentBBS(
            0, UserAccountManager.getInstance().userId, bbsHome!!.id!!, inputEditText.text.toString().trim(),
            replyComment?.id, replyComment?.userId
        )
        // Recommendation behaviour is reported only for top-level comments on posts that carry a
        // trace, with code 103 when isDetail is true and 101 otherwise.
        if (bbsHome != null&&replyComment==null) {
            if (bbsHome!!.umengTrace != null) {
                if (isDetail) AnalyticsHelper.reportTrace(
                    MainApplication.mContext, bbsHome!!.umengTrace, RecAgent.BHV_EVT_TYPE.comment,103
                )
                else AnalyticsHelper.reportTrace(
                    MainApplication.mContext, bbsHome!!.umengTrace,
                    RecAgent.BHV_EVT_TYPE.comment,101
                )
            }


        }
    }
}
