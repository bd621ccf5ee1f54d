/*
 * Runs a bottom-sheet dialog for composing and posting a danmu (a short comment) of at most 140
 * characters. It also offers switches that choose what is shown alongside the post. The switches
 * are seeded from AccountPrefs in initView and written back there whenever they change. The same
 * anonymous, showWeight and showSex flags are what onClick hands to the PostListener. Before
 * submitting, onClick checks login, then the bound phone number, then the social name, in that
 * order, and shows a blocking dialog at the first that fails. refreshUserInfo redraws the name,
 * avatar and mark header from the anonymous flag and login state, on creation, on resume and on
 * each toggle of that switch.
 */
package com.calmedor.weightrecord.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.kyleduo.switchbutton.SwitchButton
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.drawable.showToastMessage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.BusinessCardActivity
import com.calmedor.weightrecord.ui.danmu.DanmuListActivity
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.StringUtils

class DanmuPostDialogFragment : BaseDialogFragment(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Callback that receives the trimmed post text together with the three visibility flags
     * current at the moment the post button is tapped.
     */
    interface PostListener {
        fun onSubmit(view: View?, content: String, weight: Boolean, anonymous: Boolean, sex: Boolean)
    }

    /**
     * Without a listener, a valid post is still validated and the input is cleared, but nothing is
     * delivered.
     */
    private var listener: PostListener? = null
    /**
     * These defaults are replaced from AccountPrefs in initView before any switch or header is
     * drawn.
     */
    private var anonymous = true
    private var showSex = true
    private var showWeight = true
    /**
     * Tracks whether the privacy settings panel is expanded, and flips on every tap of the
     * settings icon.
     */
    private var privacyShown = false

    private lateinit var postView: TextView
    private lateinit var inputEdit: EditText
    private lateinit var contentNumView: TextView

    lateinit var avatarView: ImageView
    lateinit var nameView: TextView
    lateinit var markView: ImageView
    lateinit var arrowView: ImageView
    lateinit var titleLayout: LinearLayout

    /**
     * Redraws the header on every resume, so a name or avatar edited in BusinessCardActivity shows
     * up when the user returns.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    fun setListener(listener: PostListener) {
        this.listener = listener
    }

    /**
     * This runs after onCreateView, so the soft input mode set here replaces the ADJUST_NOTHING
     * mode set in initView, and the keyboard opens with the pan behaviour.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            val window = it
            window.setBackgroundDrawableResource(R.color.transparent)
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = wlp
            window.setWindowAnimations(R.style.input_weight_dialog_anim)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Window features must be requested before content is added, which happens once this view is made.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val contentView = inflater.inflate(R.layout.dialog_danmu_post, null, true)
        initView(contentView)
        initData()
        return contentView
    }

    /**
     * Each change is mirrored into AccountPrefs right away, so the choice persists even if the
     * dialog is closed without posting.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked)
        when (buttonView?.id) {
            R.id.switchButton_gender -> {
                showSex = isChecked
                AccountPrefs.setShowSex(isChecked)
            }
            // The age and time switches are tinted and wired like the others but change no state
            // here.
            R.id.switchButton_age -> {}
            R.id.switchButton_weight -> {
                showWeight = isChecked
                AccountPrefs.setShowWeight(isChecked)
            }
            // Turning this switch changes which name and avatar the header shows, so the header is
            // redrawn at once.
            R.id.switchButton_hide_or_show -> {
                anonymous = isChecked
                AccountPrefs.setAnonymity(anonymous)

                refreshUserInfo()
            }
        }
    }

    /**
     * Only the post button is registered with this handler, so every click here is a submit
     * attempt.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        val content = inputEdit.text.toString()

        // Text made only of whitespace counts as empty and produces the toast instead of a post.
        if (content.trim().isNotEmpty()) {
            if (!checkLogin()) return
            //无手机号，弹出填写手机号弹窗
            if (checkPhone() == true) {
                val user = UserAccountManager.getInstance().currentUser!!
                // With the anonymous flag set, a post is blocked until a social name exists, and
                // the tip dialog links to BusinessCardActivity to set one.
                if (StringUtils.isNullOrEmpty(user.socialName) && anonymous) {
                    val tipDialog = CommonWarmTipDialog()
                    tipDialog.setMessage("昵称不符合社区命名规范，请修改昵称")
                    tipDialog.setConfirmButton("去修改") {
                        BusinessCardActivity.start2(this.context!!)
                        tipDialog.dismiss()
                    }.setCloseVisibility(View.VISIBLE)
                    // The tip dialog is shown on whichever activity is on top rather than on this
                    // dialog's host, so the top activity must be an AppCompatActivity.
                    val topActivity = UiManager.getInstance().topActivity as AppCompatActivity
                    if (!topActivity.isFinishing)
                        tipDialog.show(topActivity.supportFragmentManager, "CommonWarmTipDialog")
                    return
                }

                listener?.onSubmit(v, content.trim(), showWeight, anonymous, showSex)
                // Clearing the input also runs LengthWatcher, which resets the counter to 0/140.
                inputEdit.setText("")
            }
        } else {
            context?.let {
                it.showToastMessage("内容不能为空")
            }
        }

    }

    /**
     * Enforces the 140-character cap by trimming the overflow from the text just inserted, and
     * keeps the counter label up to date.
     */
    inner class LengthWatcher : TextWatcher {
        var start = 0
        var count = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Records where the latest insertion began and how many characters it added, for use in
         * afterTextChanged.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            this.start = start
            this.count = count
        }

        override fun afterTextChanged(s: Editable?) {
            var editStart: Int
            var editEnd: Int
            val validInput = s!!.length
            // Example: with 138 characters, pasting 5 at the end gives start 138, count 5 and
            // length 143. editStart is then 143 and editEnd is 143 - 3 = 140, so the last 3 pasted
            // characters are removed.
            if (validInput > 140) {
                Toast.makeText(this@DanmuPostDialogFragment.context, "最多输入140字", Toast.LENGTH_SHORT)
                    .show()
                // 删除本次输入中超出140字的部分
                editStart = this.start + count
                editEnd = editStart - (validInput - 140)
                // Deleting from the Editable fires the watcher again, and the second pass sees a
                // length of 140 and only updates the counter.
                s.delete(editEnd, editStart)
            }
            contentNumView.text = s.length.toString() + "/140"
        }

    }

    private fun initData() {

        //添加edit事件监听
        inputEdit.addTextChangedListener(LengthWatcher())
    }

    private fun closeDialog() {
        dismiss()
    }

    /**
     * Finds the views, applies the skin colour, restores the switch states and wires the click
     * handlers. It must run before refreshUserInfo or the watcher touch the lateinit views.
     */
    private fun initView(rootView: View) {
        val imgClose: ImageView = rootView.findViewById(R.id.iv_danmu_dialog_close)
        postView = rootView.findViewById(R.id.tv_danmu_post)
        val imgPrivacy: ImageView = rootView.findViewById(R.id.iv_danmu_dialog_setting)
        val tvPrivacy: TextView = rootView.findViewById(R.id.tv_toast)

        contentNumView = rootView.findViewById(R.id.tv_content_num)
        inputEdit = rootView.findViewById(R.id.edt_danmu_dialog_input)

        val llDanmuDialog: LinearLayout = rootView.findViewById(R.id.ll_danmuu_dialog)

        val switchButtonAnonymous: SwitchButton = rootView.findViewById(R.id.switchButton_hide_or_show)
        val switchButtonSex: SwitchButton = rootView.findViewById(R.id.switchButton_gender)
        val switchButtonAge: SwitchButton = rootView.findViewById(R.id.switchButton_age)
        val switchButtonWeight: SwitchButton = rootView.findViewById(R.id.switchButton_weight)
        val switchButtonTime: SwitchButton = rootView.findViewById(R.id.switchButton_time)

        switchButtonAnonymous.setTintColor(SkinManager.getInstance().currentSkin.skinColor)
        switchButtonSex.setTintColor(SkinManager.getInstance().currentSkin.skinColor)
        switchButtonAge.setTintColor(SkinManager.getInstance().currentSkin.skinColor)
        switchButtonWeight.setTintColor(SkinManager.getInstance().currentSkin.skinColor)
        switchButtonTime.setTintColor(SkinManager.getInstance().currentSkin.skinColor)

        switchButtonAnonymous.setOnCheckedChangeListener(this)
        switchButtonSex.setOnCheckedChangeListener(this)
        switchButtonAge.setOnCheckedChangeListener(this)
        switchButtonWeight.setOnCheckedChangeListener(this)
        switchButtonTime.setOnCheckedChangeListener(this)

        // This mode is later overridden by onActivityCreated, and the privacy toggle changes it
        // again.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // The flags are loaded before the switches are set, so any checked-change callback this
        // triggers writes the same values back to AccountPrefs.
        anonymous = AccountPrefs.isAnonymity()
        showWeight = AccountPrefs.isShowWeight()
        showSex = AccountPrefs.isShowSex()

        // These header views are assigned before the switches are checked below, so a callback
        // from the anonymous switch that calls refreshUserInfo finds them initialised.
        avatarView = rootView.findViewById(R.id.iv_avatar)
        nameView = rootView.findViewById(R.id.textView5)
        markView = rootView.findViewById(R.id.iv_mark)
        arrowView = rootView.findViewById(R.id.iv_arrow)
        titleLayout = rootView.findViewById(R.id.ll_post_title)

        switchButtonSex.isChecked = showSex
        switchButtonWeight.isChecked = showWeight
        switchButtonAnonymous.isChecked = anonymous

        postView.setOnClickListener(this)

        postView.setTextColor(SkinManager.getInstance().currentSkin.skinColor)

        imgClose.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            closeDialog()
        }

        //打开输入法
        ViewUtil.showSoftInput(inputEdit)

        imgPrivacy.setColorFilter(ContextCompat.getColor(context!!, R.color.color_8D8D8D))

        //控制隐私区域显影
        imgPrivacy.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            if (privacyShown) {
                //隐藏个人设置区域
                llDanmuDialog.visibility = View.GONE
                imgPrivacy.setColorFilter(ContextCompat.getColor(context!!, R.color.color_8D8D8D))
                ViewUtil.showSoftInput(inputEdit)
                tvPrivacy.text = "隐私设置"
                tvPrivacy.setTextColor(ContextCompat.getColor(context!!, R.color.color_8D8D8D))
            } else {
                //显示个人设置区域
                tvPrivacy.text = "选择可以公开的内容"
                tvPrivacy.setTextColor(SkinManager.getInstance().currentSkin.skinColor)
                llDanmuDialog.visibility = View.VISIBLE
                imgPrivacy.setColorFilter(SkinManager.getInstance().currentSkin.skinColor)
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                // Requires the hosting activity to be a DanmuListActivity, otherwise this cast
                // throws.
                KeyboardHelper.hideKeyboard(activity as DanmuListActivity)
            }
            privacyShown = !privacyShown
        }

        refreshUserInfo()

        // The header opens the business card editor only while the anonymous flag is set, which is
        // the mode in which the real name is displayed.
        titleLayout.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            if (anonymous) {
                context?.let {
                    BusinessCardActivity.start2(it)
                }
            }
        }
    }

    /**
     * Returns false and shows a login prompt on the top activity when no user is logged in.
     */
    private fun checkLogin(): Boolean {
        val isLogin = UserAccountManager.getInstance().isLogin()
        if (!isLogin) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle().apply {
                putInt("type", WarmTipDialog.TYPE_FRAGMENTS)
            }
            warmTipDialog.arguments = bundle
            warmTipDialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            return false
        }
        return true
    }

    /**
     * Results are true for a non-empty phone number, false for an empty one, and null when there
     * is no user or no phone. Any result other than true shows the bind-phone prompt, and
     * confirming that prompt starts binding through VerifyManager.
     */
    private fun checkPhone(): Boolean? {
        val user = UserAccountManager.getInstance().currentUser
        val hasPhoneNo = user?.phoneNo?.let { it.length > 0 }
        if (hasPhoneNo != true) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle().apply {
                putInt("type", WarmTipDialog.TYPE_BIND_PHONE)
            }
            warmTipDialog.arguments = bundle
            warmTipDialog.show((UiManager.getInstance().topActivity as AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            warmTipDialog.setDoneListener {
                if (it) {
                    VerifyManager.getInstance(this.context).startBind()
                }
            }
        }
        return hasPhoneNo
    }

    /**
     * Returns an empty string when logged out and null when the avatar is empty; loadUserAvatar
     * receives either case together with the user id.
     */
    private fun getSocialAvatar(): String? {
        if (!UserAccountManager.getInstance().isLogin()) return ""
        val currentUser = UserAccountManager.getInstance().currentUser
        var userName: String? = null
        if (!StringUtils.isEmpty(currentUser.socialAvatar)) {
            userName = currentUser.socialAvatar
        }
        return userName
    }

    /**
     * Returns the stored name at once. When that name is non-empty, a background sync also starts,
     * and its result later sets markView on the main thread.
     */
    private fun getSocialName(): String {
        if (!UserAccountManager.getInstance().isLogin()) return ""
        val currentUser = UserAccountManager.getInstance().currentUser
        var userName = ""
        if (!StringUtils.isEmpty(currentUser.socialName)) {
            UserRepository().syncSocialName()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.observers.DisposableObserver<Any>() {
                    override fun onError(e: Throwable) {
                        if (anonymous && e is HttpResultError) {
                            markView.visibility = View.VISIBLE
                        }
                    }

                    // The sync result is cast to Boolean, and false shows the mark next to the
                    // name while true hides it.
                    override fun onNext(o: Any) {
                        val result = o as Boolean
                        markView.visibility =
                            if (!result) View.VISIBLE else View.GONE
                    }

                    override fun onComplete() {
                    }
                })
            userName = currentUser.socialName
        } else {
            markView.visibility = View.GONE
            userName = currentUser.socialName
        }
        return userName
    }

    /**
     * Shows the social name and avatar only when the anonymous flag is set and a user is logged
     * in. Otherwise it shows the placeholder name "匿名用户" in grey with the default avatar, and
     * hides the mark and arrow.
     */
    private fun refreshUserInfo() {
        //显示信息
        if (anonymous && UserAccountManager.getInstance().isLogin()) {
            arrowView.visibility = View.VISIBLE
            nameView.text = getSocialName()

            nameView.setTextColor(Color.BLACK)
            avatarView.loadUserAvatar(getSocialAvatar(), UserAccountManager.getInstance().userId)
        } else {
            markView.visibility = View.GONE
            arrowView.visibility = View.GONE
            nameView.text = "匿名用户"

            nameView.setTextColor(Color.parseColor("#969899"))
            avatarView.setImageResource(R.drawable.ic_user_def_avatar)
        }
    }
}
