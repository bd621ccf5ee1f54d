/*
 * Runs a bottom-panel dialog for composing a short post, with an input mode and a privacy-settings
 * mode that the base class switches through `state`. On view creation it finds and styles the
 * views, loads the stored privacy flags and draft text from AccountPrefs, and binds the panel to
 * the input. A send tap runs its checks in order: non-empty text, login, bound phone, then a
 * nickname when isAnonymous is set. Only after all of them pass does it hand the content and the
 * three flags to OnSendListener and clear the input. Switch changes and every text edit are
 * written to AccountPrefs at once, and panelState carries the mode across pause and resume so the
 * keyboard is reopened only in input mode.
 */
package com.calmedor.weightrecord.ui.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.drawable.getColorCompat
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BusinessCardActivity
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.ui.view.bottompanel.ListenFocusEditText
import com.calmedor.weightrecord.ui.view.bottompanel.PanelFrameLayout
import com.calmedor.weightrecord.ui.view.bottompanel.PanelInputDialogFragment
import com.calmedor.weightrecord.ui.view.bottompanel.PanelUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * The fragment is its own click and checked-change listener, so one onClick serves the send button
 * and one onCheckedChanged serves all five switches, told apart by view id.
 */
class SendDanmuFragment : PanelInputDialogFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    lateinit var ivDanmuDialogSetting: ImageView
    lateinit var tvToast: TextView
    private var hasPendingFocus = false
    /**
     * Stays null until setSendListener is called; with no listener, a send that passes every check
     * still clears the input, but nothing receives the content.
     */
    private var sendListener: OnSendListener? = null
    private lateinit var edtDanmuDialogInput: ListenFocusEditText
    private lateinit var buttonPanel: PanelFrameLayout
    private lateinit var tvContentNum: TextView
    private lateinit var tvDanmuPost: TextView
    lateinit var ivAvatar: ImageView
    lateinit var tvNickname: TextView
    lateinit var ivMark: ImageView
    lateinit var ivArrow: ImageView
    lateinit var llPostTitle: LinearLayout
    // 面板状态：1 输入，2 设置
    private var panelState = 1
    /**
     * These defaults are overwritten from AccountPrefs in initView before any view or send uses
     * them.
     */
    private var showWeight = true
    private var isAnonymous = true
    private var showSex = true
    /**
     * Holds the nickname sync started by getNickName; it is cleared in onDestroyView so that
     * callback cannot reach views after they are gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Called by the base class when `state` changes: state 2 (settings) paints the label and icon
     * in the current skin colour with a "choose what may be public" hint, and any other state
     * returns them to grey with the privacy-settings label.
     */
    override fun onStateChanged(oldState: Int, newState: Int) {
        if (newState == 2) {
            tvToast.text = "选择可以公开的内容"
            tvToast.setTextColor(SkinManager.getInstance(context).currentSkin.skinColor)
            ivDanmuDialogSetting.setColorFilter(SkinManager.getInstance(context).currentSkin.skinColor)

        } else {
            ivDanmuDialogSetting.setColorFilter(ContextCompat.getColor(context!!, R.color.color_8D8D8D))
            tvToast.text = "隐私设置"
            tvToast.setTextColor(context!!.getColorCompat(R.color.color_8D8D8D))
        }
    }

    /**
     * Each switch updates its field and persists it immediately; the age and time switches are
     * wired but change nothing. The hide/show switch also refreshes the header, because
     * updateUserInfo branches on isAnonymous.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switchButton_hide_or_show -> {
                isAnonymous = isChecked
                AccountPrefs.setAnonymity(isAnonymous)
                updateUserInfo()

            }
            R.id.switchButton_gender -> {
                showSex = isChecked
                AccountPrefs.setShowSex(isChecked)
            }
            R.id.switchButton_age -> {
            }
            R.id.switchButton_weight -> {
                showWeight = isChecked
                AccountPrefs.setShowWeight(isChecked)
            }
            R.id.switchButton_time -> {
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_send_danmu, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Copies the base class mode into panelState, which onResume and the tip-dialog dismiss
        // handlers read to decide whether to reopen the keyboard.
        panelState = state
        pendingLayout = true

    }
    override fun onDestroyView() {
        // Clearing before super disposes the pending nickname sync while the views it would touch
        // still exist; clear() also leaves the container reusable.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * When isAnonymous is true and the user is logged in, the header shows the nickname (fallback
     * text only when getNickName returns null), the arrow and the avatar; otherwise it hides mark
     * and arrow and shows the anonymous label and the default avatar. getNickName may start a
     * network sync that changes ivMark later.
     */
    private fun updateUserInfo(){
        if (isAnonymous && UserAccountManager.getInstance().isLogin){
            tvNickname.text=getNickName()?:"未设置昵称"
            ivArrow.visibility=View.VISIBLE
            tvNickname.setTextColor(Color.BLACK)
            ivAvatar.loadUserAvatar(getAvatarUrl(),UserAccountManager.getInstance().userId)
        }else{
            ivMark.visibility=View.GONE
            ivArrow.visibility=View.GONE
            tvNickname.text="匿名用户"
            tvNickname.setTextColor(Color.parseColor("#969899"))
            ivAvatar.setImageResource(R.drawable.ic_user_def_avatar)
        }
    }

    override fun onResume() {
        super.onResume()
        updateUserInfo()
        // The listener removes itself on the first focus gain, so later focus changes do not pop
        // the keyboard again; post defers the call until the focus change has settled.
        if (panelState == 1) {
            // 窗口获得焦点后再弹出软键盘
            edtDanmuDialogInput.apply {
                setWindowFocusChangeListener {
                    if (it) {
                        setWindowFocusChangeListener(null)
                        post { PanelUtils.showKeyboard(dialog!!.window?.currentFocus) }
                    }
                }
                requestFocus()

            }
        }

    }

    /**
     * initView must run first because bindPanel reads the lateinit buttonPanel and
     * edtDanmuDialogInput; initData runs last so the restored draft passes through the watcher and
     * sets the counter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        bindPanel(view, buttonPanel, edtDanmuDialogInput)
        initData()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_danmu_dialog_setting) {
            switchPanel()
        } else {
            // Text is trimmed first, so input made only of whitespace counts as empty and is
            // rejected with a toast.
            val content = edtDanmuDialogInput.text.toString().trim()
            if (content.isEmpty()) {
                context?.showToastMessage("内容不能为空")
                return
            }

            if (!checkLogin()) {
                return
            }
            // checkPhoneBound returns null when there is no user or no phone number, false when
            // the number is empty; both stop the send, and only true continues.
            val result = checkPhoneBound()

            if (result != true) {
                return
            }
            val user=UserAccountManager.getInstance().currentUser!!
            // A missing social name blocks the send only when isAnonymous is true, the case in
            // which the header shows the nickname; the tip offers a jump to BusinessCardActivity
            // to set one.
            if(StringUtils.isNullOrEmpty(user.socialName)&&isAnonymous){
                val dialog = CommonWarmTipDialog()
                dialog.setMessage("昵称不符合社区命名规范，请修改昵称")
                dialog.setConfirmButton("去修改"){
                    BusinessCardActivity.start2(context!!)
                    dialog.dismiss()
                }.setCloseVisibility(View.VISIBLE)
                // The tip is shown on the top activity's fragment manager and skipped if that
                // activity is finishing; the send is aborted either way.
                val currentActivity = UiManager.getInstance().topActivity as AppCompatActivity
                if(!currentActivity.isFinishing){
                    val ft = currentActivity.supportFragmentManager
                    dialog.show(ft, "CommonWarmTipDialog")
                }

                return
            }

            sendListener?.apply {
                onSend(v, content, showWeight, isAnonymous, showSex)
            }
            // Clearing the text also runs the watcher, which stores the empty string as the new
            // draft and resets the counter to 0/140.
            edtDanmuDialogInput.setText("")
        }
    }

    /**
     * Toggles between 2 and 1; any value other than 2, the initial 1 included, goes to 2. The
     * setting icon and label listeners in initView repeat this toggle inline.
     */
    private fun switchPanel() {
        if (state == 2) {
            state = 1
        } else {
            state = 2
        }
    }

    /**
     * Returns at once without waiting for the dialog, so a user without a phone has the send
     * aborted and must tap send again after binding. The done listener starts binding only when it
     * receives true.
     */
    private fun checkPhoneBound(): Boolean? {
        val currentUser = UserAccountManager.getInstance().currentUser
        val result = currentUser?.phoneNo?.isNotEmpty()
        if (result == null || result == false) {
            val tipDialog = WarmTipDialog()
            val bundle = Bundle().apply {
                putInt("type", WarmTipDialog.TYPE_BIND_PHONE)
            }
            tipDialog.arguments = bundle
            tipDialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            tipDialog.setDoneListener {
              if(it){
                  VerifyManager.getInstance(context).startBind()
              }
            }

            // 提示框关闭后重新让输入框获得焦点并弹出软键盘
            tipDialog.setOnDismissListener {
                if (panelState == 1) {
                    edtDanmuDialogInput.apply {
                        setWindowFocusChangeListener {
                            if (it) {
                                setWindowFocusChangeListener(null)
                                post { PanelUtils.showKeyboard(dialog!!.window?.currentFocus) }
                            }
                        }
                        requestFocus()
                    }
                }
            }
        }
        return result
    }

    /**
     * Same pattern as checkPhoneBound: it shows the login tip and returns the login state
     * immediately, so the send is aborted rather than resumed after logging in.
     */
    private fun checkLogin(): Boolean {
        val isLogin = UserAccountManager.getInstance().isLogin


        if (!isLogin) {
            val dialog = WarmTipDialog()
            val bundle = Bundle().apply {
                putInt("type", WarmTipDialog.TYPE_FRAGMENTS)
            }
            dialog.arguments = bundle
            dialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            dialog.setOnDismissListener {
                panelState.let {
                    // 提示框关闭后重新让输入框获得焦点并弹出软键盘
                    if (panelState == 1) {
                        edtDanmuDialogInput.apply {
                            setWindowFocusChangeListener {
                                if (it) {
                                    setWindowFocusChangeListener(null)
                                    // The qualifier is required because the local WarmTipDialog
                                    // named dialog shadows the fragment's own dialog, whose window
                                    // holds the current focus.
                                    post { PanelUtils.showKeyboard(this@SendDanmuFragment.dialog!!.window?.currentFocus) }
                                }
                            }
                            requestFocus()
                        }
                    }
                }
            }
        }
        return isLogin
    }

    /**
     * The two-level post runs once layout is done so the popup can anchor to a measured icon; the
     * guide key is set right after the first show, so it appears only once per stored preferences.
     */
    private fun showPrivacyGuide() {
        if (ivDanmuDialogSetting == null) {
            return
        }
        ivDanmuDialogSetting.post {
            if (ivDanmuDialogSetting == null) {
                return@post
            }
            // 首次使用时提示隐私设置入口
            if (!SpUtils.getBoolean("KEY_DANMU_GUIDE_DANMU_SEND_PRIVATE")) {
                val guidePopup = GuidePopupWindow(MainApplication.mContext, GuidePopupWindow.TYPE_DANMU_SEND_PRIVATE)
                guidePopup.show(ivDanmuDialogSetting)
                guidePopup.setOnDismissListener { }
                SpUtils.putBoolean("KEY_DANMU_GUIDE_DANMU_SEND_PRIVATE", true)
            }
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    /**
     * Looks up views, gives all five switches a white thumb and a grey or skin-coloured track,
     * registers listeners, loads the privacy flags and fills the header.
     */
    private fun initView(view: View) {
        val ivDanmuDialogClose = view.findViewById<ImageView>(R.id.iv_danmu_dialog_close)
        tvDanmuPost = view.findViewById<TextView>(R.id.tv_danmu_post)
        ivDanmuDialogSetting = view.findViewById<ImageView>(R.id.iv_danmu_dialog_setting)
        tvToast = view.findViewById<TextView>(R.id.tv_toast)
        tvContentNum = view.findViewById(R.id.tv_content_num)
        edtDanmuDialogInput = view.findViewById(R.id.edt_danmu_dialog_input)
        buttonPanel = view.findViewById(R.id.buttonPanel)
        val ll_danmuu_dialog = view.findViewById<LinearLayout>(R.id.ll_danmuu_dialog)
        val switchButtonHide_or_show = view.findViewById<SwitchButton>(R.id.switchButton_hide_or_show)
        val switchButtonGender = view.findViewById<SwitchButton>(R.id.switchButton_gender)
        val switchButtonAge = view.findViewById<SwitchButton>(R.id.switchButton_age)
        val switchButtonWeight = view.findViewById<SwitchButton>(R.id.switchButton_weight)

        val switchButtonTime = view.findViewById<SwitchButton>(R.id.switchButton_time)
        // 各switch设置颜色
        switchButtonHide_or_show.apply {
            // Rows and colours pair by index: the negated attribute matches the unchecked state,
            // the second row the checked one.
            setThumbColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
            )
            setBackColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(Color.parseColor("#aaaaaa"), SkinManager.getInstance(this@SendDanmuFragment.context).currentSkin.skinColor)
                )
            )

        }
        switchButtonGender.apply {
            setThumbColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
            )
            setBackColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(Color.parseColor("#aaaaaa"), SkinManager.getInstance(this@SendDanmuFragment.context).currentSkin.skinColor)
                )
            )
        }
        switchButtonAge.apply {
            setThumbColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
            )
            setBackColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(Color.parseColor("#aaaaaa"), SkinManager.getInstance(this@SendDanmuFragment.context).currentSkin.skinColor)
                )
            )
        }
        switchButtonWeight.apply {
            setThumbColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
            )
            setBackColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(Color.parseColor("#aaaaaa"), SkinManager.getInstance(this@SendDanmuFragment.context).currentSkin.skinColor)
                )
            )
        }
        switchButtonTime.apply {
            setThumbColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ), intArrayOf(Color.WHITE, Color.WHITE)
                )
            )
            setBackColor(
                ColorStateList(
                    arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                    intArrayOf(Color.parseColor("#aaaaaa"), SkinManager.getInstance(this@SendDanmuFragment.context).currentSkin.skinColor)
                )
            )
        }

        switchButtonHide_or_show.setOnCheckedChangeListener(this)
        switchButtonGender.setOnCheckedChangeListener(this)
        switchButtonAge.setOnCheckedChangeListener(this)
        switchButtonWeight.setOnCheckedChangeListener(this)
        switchButtonTime.setOnCheckedChangeListener(this)

        // The flags are loaded before the switches are set to them and before updateUserInfo runs,
        // so the UI and the fields start out in agreement.
        isAnonymous = AccountPrefs.isAnonymity()
        showWeight = AccountPrefs.isShowWeight()
        showSex = AccountPrefs.isShowSex()

        // These header views must be assigned before updateUserInfo runs below, since it writes to
        // all of them and lateinit fields throw when read unassigned.
        ivAvatar=view.findViewById(R.id.iv_avatar)
        tvNickname=view.findViewById(R.id.textView5)
        ivMark=view.findViewById(R.id.iv_mark)
        ivArrow=view.findViewById(R.id.iv_arrow)
        llPostTitle=view.findViewById(R.id.ll_post_title)
        switchButtonGender.isChecked = showSex
        switchButtonWeight.isChecked = showWeight
        switchButtonHide_or_show.isChecked=isAnonymous
        tvDanmuPost.setOnClickListener(this)
        tvDanmuPost.setTextColor(SkinManager.getInstance(context).currentSkin.skinColor)
        ivDanmuDialogClose.setOnClickListener { dismissDialog() }
        // Setting an icon click listener here replaces any earlier listener on the icon, so its
        // taps toggle the mode through this lambda.
        ivDanmuDialogSetting.apply {
            setColorFilter(ContextCompat.getColor(this@SendDanmuFragment.context!!, R.color.color_8D8D8D))
            setOnClickListener {
                val temp = state
                if (temp == 2) {
                    state = 1
                } else {
                    state = 2
                }
            }
        }
        tvToast.setOnClickListener {
            val temp = state
            if (temp == 2) {
                state = 1
            } else {
                state = 2
            }
        }
        updateUserInfo()
        // The title opens the business card page only when isAnonymous is true, matching the case
        // in which the nickname and arrow are shown.
        llPostTitle.setOnClickListener {
            if(isAnonymous){
                context?.let { it1 -> BusinessCardActivity.start2(it1) }
            }

        }
    }

    /**
     * The watcher is added before setText, so restoring the draft updates the counter and re-saves
     * the draft, and a stored draft longer than 140 characters is cut down.
     */
    private fun initData() {
        edtDanmuDialogInput.addTextChangedListener(DanmuTextWatcher())
        val danmuArticle = AccountPrefs.getDanmuArticle()
        edtDanmuDialogInput.setText(danmuArticle)
    }

    fun setSendListener(sendListener: OnSendListener) {
        this.sendListener = sendListener
    }

    interface OnSendListener {
        /***
         * @param content 输入的内容
         * @param showWeight 是否显示体重
         * @param isAnonymous 是否匿名
         * @param showSex 是否显示性别
         */
        fun onSend(view: View?, content: String, showWeight: Boolean, isAnonymous: Boolean, showSex: Boolean)
    }


    /**
     * onTextChanged records where the latest edit inserted text and how much, and afterTextChanged
     * uses that range to remove the overflow from the inserted part only.
     */
    inner class DanmuTextWatcher : TextWatcher {
        var start = 0
        var count = 0
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this.start = start
            this.count = count
        }

        override fun afterTextChanged(s: Editable?) {
            // The draft is saved before the length check; if trimming happens, the nested watcher
            // call from delete saves the trimmed text over it.
            AccountPrefs.setDanmuArticle(s.toString())
            val contentLen = s!!.length
            // 超过140字时删除本次输入中多出的部分
            if (contentLen > 140) {
                Toast.makeText(context, "最多输入140字", Toast.LENGTH_SHORT).show()
                // Example: with 138 characters, pasting 5 at index 10 gives start=10 and count=5,
                // so contentLen=143, delCount=3 and selEndIndex=12; deleting 12 to 15 drops the
                // last three pasted characters and leaves 140. The delete runs the watcher again
                // at length 140, which stops there.
                val delCount = contentLen - 140
                val selEndIndex = start + (count - delCount)
                s.delete(selEndIndex, selEndIndex + delCount)
            }
            tvContentNum.text = "${s.length}/140"

        }
    }

    /**
     * Returns an empty string when logged out or when no social avatar is set; loadUserAvatar also
     * receives the user id with the URL.
     */
    private fun getAvatarUrl():String{
        if(!UserAccountManager.getInstance().isLogin){
            return ""
        }
        val user=UserAccountManager.getInstance().currentUser
        if(StringUtils.isNotNullOrEmpty(user.socialAvatar)){
            return user.socialAvatar
        }
        return  ""
    }
    /**
     * With a social name it hides the mark and returns the name. Without one it starts an
     * asynchronous sync and returns the current value at once, so the header shows the fallback
     * only for null; an empty string is shown as is, because the elvis check in updateUserInfo
     * catches only null.
     */
    private fun getNickName():String?{
        if(!UserAccountManager.getInstance().isLogin){
            return ""
        }
        val user=UserAccountManager.getInstance().currentUser
        if(StringUtils.isNotNullOrEmpty(user.socialName)){
            ivMark.visibility=View.GONE
            return user.socialName
        }else{
            val userRepository=UserRepository()
            disposables.add(userRepository.syncSocialName().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object :
                DisposableObserver<Boolean>() {
                // A true result hides the mark and false shows it; the nickname text itself is not
                // refreshed from this result.
                override fun onNext(t: Boolean) {
                    ivMark?.apply {
                        ivMark.visibility=if(t) View.GONE else View.VISIBLE

                    }
                }

                override fun onError(e: Throwable) {
                    // The mark is shown only for HttpResultError failures while isAnonymous is
                    // still true; other errors leave it unchanged.
                    if(isAnonymous&&ivMark!=null&&e is HttpResultError){
                        ivMark.visibility=View.VISIBLE
                    }

                }

                override fun onComplete() {

                }
            }))

        }
        return user.socialName
    }
}
