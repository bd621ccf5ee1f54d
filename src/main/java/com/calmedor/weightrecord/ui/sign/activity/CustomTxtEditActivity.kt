/*
 * Edits a user's custom record template in a TxtModelEditorView and saves the text into the user's
 * post preference. onInit adds or restores the emoji fragment, wires the click listeners and the
 * keyboard observer, loads and colours the template text, fills three lists of template names, and
 * may schedule a one-time tip. The soft keyboard, the template-name panel and the emoji panel
 * share the bottom of the screen. They are switched by switchPanel and showKeyboardPanel using the
 * shared fields keyboardVisible, keyboardHeight and screenTop, which the keyboard observer
 * records. Saving uploads the settings, then posts a refresh event and finishes on success.
 */
package com.calmedor.weightrecord.ui.sign.activity

import com.calmedor.weightrecord.ui.view.CommonDialogs
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.PostPreference
import com.calmedor.weightrecord.mvvm.sign.viewmodel.PostBBsViewModel
import com.calmedor.weightrecord.ui.base.UiManager as ActivityStack
import com.calmedor.weightrecord.ui.dialog.BottomTopicDialog
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.editview.AtMentionSpan
import com.calmedor.weightrecord.ui.view.editview.TxtModelEditorView
import com.calmedor.weightrecord.ui.view.emoji.CustomEmojiGridFragment
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.ResourceUtils as ColorUtil2
import com.calmedor.weightrecord.common.KeyboardHelper
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.TopicParser
import com.fenvatia.library.util.ToastUtil
import org.greenrobot.eventbus.EventBus

class CustomTxtEditActivity : KBaseActivity<PostBBsViewModel, ViewDataBinding>(), View.OnClickListener, CustomEmojiGridFragment.EmojiListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Maps each template name shown in the lists to the key handed to the preview dialog. It is
     * filled at the end of initTxtModelData, and onItemClick throws through !! for a name the map
     * lacks.
     */
    private lateinit var txtModelMap: HashMap<String, String>
    /**
     * Buffer reused by shiftPostTypeAboveKeyboard; getLocationOnScreen writes x into index 0 and y
     * into index 1.
     */
    private val location = IntArray(2)
    /**
     * Height of the first measured keyboard; 0 means not yet measured, so the observer sizes the
     * panels only on the first open.
     */
    private var keyboardHeight = 0
    /**
     * Top y of the keyboard rectangle on screen, which shiftPostTypeAboveKeyboard aligns the
     * post-type bar's bottom to.
     */
    private var screenTop = 0
    /**
     * Set on every keyboard open or close; switchPanel uses it to choose between hiding the
     * keyboard and moving the bar itself.
     */
    private var keyboardVisible = false
    /**
     * Becomes true on any edit after the watcher is attached, including setText from
     * showClearDialog and emoji input; it makes the back button ask before leaving.
     */
    private var contentChanged = false
    var endColor = 0
    var startColor = 0
    private var emojiFragment: CustomEmojiGridFragment? = null
    /**
     * True when the first-run tip was scheduled; the "shown" flag is written only after a
     * successful save, so the tip returns on later visits until one save succeeds.
     */
    private var tipPending = false
    var loadText: String? = null

    override fun layoutId(): Int = R.layout.activity_custom_txt_model

    override fun isLightStatusBar() = Triple(true, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {

        // Sets up the immersive status and navigation bars before the fragment and views are
        // configured.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(2131362614).navigationBarColorInt(-1).navigationBarDarkIcon(true).init()

        // On a fresh start the fragment is added under a tag; after recreation the fragment
        // manager restores it, so it is looked up by the same tag instead of being added twice.
        emojiFragment = if (savedInstanceState == null) {
            val fragment = CustomEmojiGridFragment.newInstance(false)
            supportFragmentManager.beginTransaction()
                .add(R.id.emoji_layout, fragment, "CustomEmojiGridFragment")
                .commit()
            fragment
        } else {
            supportFragmentManager.findFragmentByTag("CustomEmojiGridFragment") as CustomEmojiGridFragment?
        }


        // Reads the two gradient colours from the skin theme by key into the public fields.
        SkinThemeManager.getInstance().apply {
            startColor = this.getColor("PostContentActivity_saveGradientStartColor")
            endColor = this.getColor("PostContentActivity_saveGradientEndColor")
        }
        // initTxtModelData runs before initView, so the first setEditorContent happens before the
        // TextWatcher exists and contentChanged stays false for the untouched template.
        initViewModel()
        initListeners()
        initTxtModelData()
        initView()

        // When the preference flag is unset, the tip dialog opens 500 ms later; dismissing it
        // brings the keyboard back.
        val haveShowTip = SpUtils.getBoolean("custom_txt_edit_tip")
        if (!haveShowTip) {
            tipPending = true
            ActivityStack.getInstance().postDelayed({
                showTipDialog()
            }, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume hides both panels and asks for the soft keyboard with adjustResize.
        showKeyboardPanel(keepHeight = true)
    }

    /**
     * 展示名片模版
     */
    private fun initTxtModelData() {
        // Loads the current template text and colours its topics and template names.
        setEditorContent(CardTypeUtils.getTemplateText())

        //展示名片模版+自定义模版
        val showCardBeanList = CardTypeUtils.getTemplateNames().toMutableList()


        // Slices the names by fixed position: indexes 0–9 are normal, 10–15 are food and the rest
        // are exercise, so fewer than 16 names makes subList throw IndexOutOfBoundsException.
        val listNormal = showCardBeanList.subList(0, 10)
        val listFood = showCardBeanList.subList(10, 16)
        val listExercise = showCardBeanList.subList(16, showCardBeanList.size)


        val adapterNormal = TxtModelAdapter(listNormal)
        val adapterFood = TxtModelAdapter(listFood)
        val adapterExercise = TxtModelAdapter(listExercise)

        findViewById<RecyclerView>(R.id.rv_normal_census).adapter = adapterNormal
        findViewById<RecyclerView>(R.id.rv_food_census).adapter = adapterFood
        findViewById<RecyclerView>(R.id.rv_exercise_census).adapter = adapterExercise

        adapterNormal.setOnItemClickListener(this)
        adapterFood.setOnItemClickListener(this)
        adapterExercise.setOnItemClickListener(this)


        // The template map JSON is parsed into a raw HashMap and cast unchecked to String keys and
        // values.
        txtModelMap = JSON.parseObject(CardTypeUtils.getTemplateMapJson(), HashMap::class.java) as HashMap<String, String>

    }

    // Parses the user's target plans; the result is not used
    private fun checkUserTargetPlans() {
        val userTargetList = UserManager.getInstance().getSettings().userTargetList
        if (!StringUtils.isNullOrEmpty(userTargetList)) {
            val plans = JSON.parseArray(userTargetList, UserTargetPlanBean::class.java)
            plans?.isEmpty()
        }
    }


    /**
     * Binds each template name to the row's text view; a null item throws through !!.
     */
    inner class TxtModelAdapter(names: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_txt_model_layout, names) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            helper.setText(R.id.tv_model_name, item!!)
        }
    }



    /**
     * The position indexes the clicked adapter's own data, so one handler serves all three lists.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = (adapter as TxtModelAdapter).data
        val name = data[position]
        val key = txtModelMap[name]!!

        // Saving in the preview drops the name's first character and inserts the rest as a "$"
        // span, so a five-character name inserts its last four characters.
        DialogHelper.showTxtModelPreviewDialog(supportFragmentManager, name, key, saveFunc = {
            val t = name.substring(1, name.length)
            insertSpecialText(AtMentionSpan("$", t))
        })
    }


    /**
     * 局部插入特殊内容
     */
    fun insertSpecialText(insertModel: AtMentionSpan) {
        // Insertion at the cursor is left entirely to the editor view.
        findViewById<TxtModelEditorView>(R.id.edt_content).insertSpecialModel(insertModel)

    }

    /**
     * 整体插入内容
     */
    fun insertEditText(insertText: String) {
        // Each topic returned by TopicParser is searched as "#topic" from the last hit plus one,
        // so repeated topics match successive occurrences; a miss sets startIndex to -1, which
        // Kotlin's indexOf treats as 0, so the next topic is searched from the start.
        val spannableString = SpannableStringBuilder(insertText)
        val topics = TopicParser.parseTopics(spannableString.toString())
        var startIndex = 0

        topics.forEach {
            val topicPattern = "#$it"
            startIndex = spannableString.indexOf(topicPattern, startIndex, false)
            if (startIndex != -1) {
                val foregroundSpan = ForegroundColorSpan(Color.parseColor("#3381E2"))

                // The span end is the hit plus the topic length plus one for the "#". In "#a #b"
                // the topic a spans 0–2 and b spans 3–5.
                spannableString.setSpan(foregroundSpan, startIndex, startIndex + it.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TxtModelEditorView>(R.id.edt_content).addSpecialModel(AtMentionSpan("#", "#$it"))
                startIndex++
            }
        }

        // An empty editor is replaced by the new text; otherwise the text is appended on a new
        // line after the existing content, and in both cases the cursor goes to the end.
        if (findViewById<TxtModelEditorView>(R.id.edt_content).text.isNullOrEmpty()) {
            findViewById<TxtModelEditorView>(R.id.edt_content).setText(spannableString)
            findViewById<TxtModelEditorView>(R.id.edt_content).setSelection(insertText.length)
        } else {
            val spannableBuilder = SpannableStringBuilder(findViewById<TxtModelEditorView>(R.id.edt_content).text)
            spannableBuilder.append("\n")
            spannableBuilder.append(spannableString)
            findViewById<TxtModelEditorView>(R.id.edt_content).setText(spannableBuilder)
            findViewById<TxtModelEditorView>(R.id.edt_content).setSelection(spannableBuilder.length)
        }
    }

    private fun initView() {

        // Registered only after the initial content is set, so only later edits count as changes.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                contentChanged = true
                // After every change the editor refreshes its special spans, so deleting part of a
                // topic or name updates its highlighting.
                findViewById<TxtModelEditorView>(R.id.edt_content).refreshSpecialText()
            }
        }
        findViewById<TxtModelEditorView>(R.id.edt_content).addTextChangedListener(textWatcher)

    }

    private fun initFinishButtonColor() {
        val layout = findViewById<RoundLinearLayout>(R.id.rl_finish_post)
        layout.setGradient(ColorUtil2.getColor(R.color.color_post_gradient_start), ColorUtil2.getColor(R.color.color_post_gradient_end), 7)
    }

    private fun initViewModel() {
        viewModel.run {
            // Any toast message from the view model is shown and the loading dialog is hidden.
            uiChange.reToast.observe(this@CustomTxtEditActivity) {
                ToastUtil.showToast(it, MainApplication.mContext)
                hideLoadDialog()
            }
        }
    }

    private fun saveTemplate() {
        // Rejects an empty editor with a toast before touching the settings.
        if (findViewById<TxtModelEditorView>(R.id.edt_content).text.toString().isEmpty()) {
            ToastUtil.showToast("模板内容不允许为空", MainApplication.mContext)
            return
        }
        KeyboardHelper.hideKeyboard(this)
        val userInfo = UserManager.getInstance().getSettings()
        // Throws if the user's settings are null; a null parse result, from a missing or empty
        // preference, falls back to a new PostPreference.
        var preference = JSON.parseObject(userInfo!!.preference, PostPreference::class.java)
        if (preference == null)
            preference = PostPreference()
        preference.recordCustomTemplates = findViewById<TxtModelEditorView>(R.id.edt_content).text?.toString()
        // Only recordCustomTemplates changes; the other preference fields are written back as
        // parsed.
        userInfo.preference = JSON.toJSONString(preference)
        SettingSyncManager.getInstance()
            .saveAndUpload(userInfo)
            .subscribe({
                // On a false result nothing happens and the screen stays open; an error shows its
                // message as a toast.
                if (it) {
                    if (tipPending) {
                        SpUtils.putBoolean("custom_txt_edit_tip",true)
                    }
                    // The tip flag is written before the refresh event and finish, so the tip is
                    // not shown again after this first successful save.
                    EventBus.getDefault().post(AppEvents.RefreshEvent2())
                    finish()
                }
            }, {
                ToastUtil.showToast(it.message, MainApplication.mContext)
            })
    }

    private fun initListeners() {
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_topic).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_emoji).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_txt_model).setOnClickListener(this)
        findViewById<TxtModelEditorView>(R.id.edt_content).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rl_more).setOnClickListener(this)
        // All clicks go to onClick; the observer receives the keyboard rectangle and whether it is
        // open.
        KeyboardHelper.observeKeyboard(findViewById<LinearLayout>(R.id.ll_post_item)) { rect, open ->
            keyboardVisible = open
            if (open) {
                // On the first open both panels are given the keyboard's height, so swapping
                // between keyboard and panel does not change the layout height.
                if (keyboardHeight == 0) {
                    keyboardHeight = rect.height()
                    screenTop = rect.top

                    val params = findViewById<ConstraintLayout>(R.id.cl_txt_model).layoutParams
                    val emojiParams = findViewById<RelativeLayout>(R.id.emoji_layout).layoutParams

                    val h = keyboardHeight
                    params.height = h
                    emojiParams.height = h

                    findViewById<ConstraintLayout>(R.id.cl_txt_model).layoutParams = params
                    findViewById<RelativeLayout>(R.id.emoji_layout).layoutParams = emojiParams

                    showKeyboardPanel(keepHeight = true)
                }
                // Every open lifts the post-type bar to the keyboard top; a close drops it only
                // when no panel stays in the keyboard's place.
                shiftPostTypeAboveKeyboard()
            } else {
                resetPostTypeOffset()
            }
        }
    }

    private fun shiftPostTypeAboveKeyboard() {
        val postType = findViewById<ConstraintLayout>(R.id.cl_post_type)
        postType.getLocationOnScreen(location)
        // Bottom of the bar on screen, which includes any earlier translation, so repeated calls
        // converge and a second call finds a delta of 0.
        val bottomY = location[1] + postType.height
        // For example, screenTop 1500 with the bar's top at 1200 and height 100 gives a bottom of
        // 1300 and a delta of 200, moving the bar down by 200 px.
        val delta = screenTop - bottomY
        if (delta != 0) {
            postType.translationY += delta
        }
    }

    private fun resetPostTypeOffset() {
        // The bar stays lifted while either panel is shown, because the panel fills the area the
        // keyboard used.
        if (!findViewById<RelativeLayout>(R.id.emoji_layout).isShown &&
            !findViewById<ConstraintLayout>(R.id.cl_txt_model).isShown
        ) {
            findViewById<ConstraintLayout>(R.id.cl_post_type).translationY = 0f
        }
    }

    private fun hideAllPanels() {
        // Returns early when findViewById gives null because the layout lacks the icon, which
        // makes this call a no-op.
        if (findViewById<ImageView>(R.id.iv_txt_model) == null) return

        findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.GONE

        findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_txt_model)
        findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_emoji)
    }

    /**
     * Always closes both panels; only with keepHeight does it switch to adjustResize and request
     * the keyboard for the editor.
     */
    private fun showKeyboardPanel(keepHeight: Boolean) {
        hideAllPanels()
        if (keepHeight) {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            DensityUtil.showSoftInput(findViewById<TxtModelEditorView>(R.id.edt_content))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_left -> {
                // Asks before leaving only when the text changed since load; otherwise it hides
                // the keyboard and finishes at once.
                if (contentChanged) {
                    // The left button saves the template; the right one leaves without saving.
                    CommonDialogs.showSecondSureDialog(
                        supportFragmentManager,
                        "返回前是否保存编辑过的自定义模板内容？",
                        cancelListener = { saveTemplate() },
                        sureListener = {
                            KeyboardHelper.hideKeyboard(this)
                            finish()
                        },
                        cancelText = "保存",
                        sureText = "不保存"
                    )
                } else {
                    KeyboardHelper.hideKeyboard(this)
                    finish()
                }
            }

            R.id.tv_right -> {
                // Returns early when ClickUtils reports a fast double click, before a save starts.
                if(ClickUtils.isFastDoubleClick(2131367061)) return
                saveTemplate()
            }

            R.id.iv_topic -> {
                // Closes the keyboard and both panels first; dismissing the topic dialog reopens
                // the keyboard.
                switchPanel(3)
                showTopicDialog()
            }

            R.id.iv_emoji -> {
                switchPanel(4)
            }

            R.id.iv_txt_model -> {
                switchPanel(1)
            }

            R.id.edt_content -> {
                showKeyboardPanel(true)
            }

            R.id.rl_more -> {
                showEditTxtDialog()
            }
        }
    }

    /**
     * Modes 0, 2 and 3 close everything, mode 1 toggles the template-name panel and mode 4 toggles
     * the emoji panel; each panel has its own icon, which shows a keyboard while that panel is
     * open.
     */
    private fun switchPanel(mode: Int) {
        when (mode) {

            /**
             * 编辑框
             */
            2, 0 -> {
                // Hiding the keyboard triggers the observer's close path, which resets the bar
                // itself; without a keyboard the reset is done here.
                if (keyboardVisible) {
                    KeyboardHelper.hideKeyboard(this)
                } else {
                    resetPostTypeOffset()
                }

                if (findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_txt_model)
                    findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.GONE
                }
                if (findViewById<RelativeLayout>(R.id.emoji_layout).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_emoji)
                    findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.GONE
                }
            }

            /**
             * 名片模版
             */
            1 -> {
                if (findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility == View.GONE) {
                    findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_post_keyboard)
                    // With the emoji panel open, the two panels swap directly and the bar keeps
                    // its lifted position.
                    if (findViewById<RelativeLayout>(R.id.emoji_layout).visibility == View.VISIBLE) {
                        findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_emoji)
                        findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.GONE
                    } else {
                        // The panel becomes visible in the same step as hiding the keyboard, so
                        // the observer's later close callback sees a panel shown and leaves the
                        // bar lifted.
                        if (keyboardVisible) {
                            KeyboardHelper.hideKeyboard(this)
                        } else {
                            shiftPostTypeAboveKeyboard()
                        }
                        findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.VISIBLE
                    }
                } else {
                    // A second tap closes the panel and returns to the keyboard.
                    findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_txt_model)

                    showKeyboardPanel(keepHeight = true)
                }
            }

            /**
             * 表情
             */
            4 -> {
                if (findViewById<RelativeLayout>(R.id.emoji_layout).visibility == View.GONE) {
                    // Resets the emoji grid to its first row each time the panel opens.
                    emojiFragment?.scrollToTop()

                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_keyboard)
                    // Mirrors mode 1 with the roles of the two panels exchanged.
                    if (findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility == View.VISIBLE) {
                        findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_txt_model)
                        findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.GONE
                    } else {
                        if (keyboardVisible) {
                            KeyboardHelper.hideKeyboard(this)
                        } else {
                            shiftPostTypeAboveKeyboard()
                        }
                        findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.VISIBLE
                    }
                } else {
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_emoji)
                    showKeyboardPanel(keepHeight = true)
                }
            }

            3 -> {
                // Same closing path as modes 0 and 2.
                if (keyboardVisible) {
                    KeyboardHelper.hideKeyboard(this)
                } else {
                    resetPostTypeOffset()
                }

                if (findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.iv_txt_model).setImageResource(R.drawable.ic_txt_model)
                    findViewById<ConstraintLayout>(R.id.cl_txt_model).visibility = View.GONE
                }
                if (findViewById<RelativeLayout>(R.id.emoji_layout).visibility == View.VISIBLE) {
                    findViewById<ImageView>(R.id.iv_emoji).setImageResource(R.drawable.ic_post_emoji)
                    findViewById<RelativeLayout>(R.id.emoji_layout).visibility = View.GONE
                }
            }
        }
    }




    override fun onEmojiClicked(emojicon: Emojicon?) {
        // The library's helper puts the emoji at the editor's cursor, which fires the TextWatcher.
        EmojiconsFragment.input(findViewById<TxtModelEditorView>(R.id.edt_content), emojicon)
    }

    override fun onEmojiBackspaceClicked() {
        EmojiconsFragment.backspace(findViewById<TxtModelEditorView>(R.id.edt_content))
    }

    override fun onEmojiFinishClicked() {
        // The emoji panel is open when its finish key is tapped, so toggling mode 4 closes it and
        // reopens the keyboard.
        switchPanel(4)
    }

    private fun showEditTxtDialog(){
        DialogHelper.showEditTxtModelDialog(
            supportFragmentManager,
            function = { v ->
                when(v.id){
                    R.id.rl_save -> {
                        // The labelled return leaves only the click lambda; the save button only
                        // shows a toast.
                        if (ClickUtils.isFastDoubleClick(R.id.rl_save)) return@showEditTxtModelDialog
                        ToastUtil.showToast("保存成功", MainApplication.mContext)
                    }
                    // Both reset and clear go through a confirmation dialog, type 0 and type 1
                    // respectively.
                    R.id.ll_ret -> showClearDialog(0)
                    R.id.ll_clear -> showClearDialog(1)
                }
             }
        ) {
            // Reopens the keyboard only when neither panel occupies the bottom area.
            if (!findViewById<ConstraintLayout>(R.id.cl_txt_model).isShown &&
                !findViewById<RelativeLayout>(R.id.emoji_layout).isShown
            ) {
                showKeyboardPanel(keepHeight = true)
            }
        }
    }

    private fun showTipDialog(){
        val dialog = WarmTipDialog()
        val bundle = Bundle()
        bundle.putInt("type", 33)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "WarmTipDialog")
        // The listener is set after show(); its dismissal brings the keyboard back.
        dialog.setOnDismissListener { dialogInterface ->
            showKeyboardPanel(keepHeight = true)
        }
    }

    private fun showCancelEditDialog() {
        val dialog = CommonWarmTipDialog()
        dialog.setMessage("当前内容未发布成功，取消后将不会保存，确认取消编辑，返回前一页吗？")
        dialog.setCancelButton("取消") { dialog.dismiss() }
            .setConfirmButton("确认") { dialog.dismiss() }
        dialog.show(supportFragmentManager, "CommonWarmTipDialog")
    }

    private fun showClearDialog(type : Int){
        CommonDialogs.showSecondSureDialog(
            supportFragmentManager,
            if (type == 0) "导入后当前模版内容将被清空，重置为系统默认参考模板内容，请确认是否执行此操作？" else "当前模版内容将全部被清除，请确认是否执行此操作？",
            sureListener = {
                when(type){
                    // Type 0 reloads the default template through setEditorContent, and type 1
                    // empties the editor; both pass through the TextWatcher and set
                    // contentChanged.
                    0 -> {setEditorContent(CardTypeUtils.getTemplateText(true))}
                    1 -> {findViewById<TxtModelEditorView>(R.id.edt_content).setText("") }
                }
            }
        )
    }


    private fun setEditorContent(showTxt : String?) {

        // Null input yields an empty editor, because nothing is appended.
        val spannableBuilder = SpannableStringBuilder()
        if (showTxt != null) {
            spannableBuilder.append(showTxt)
        }
        val topics = TopicParser.parseTopics(spannableBuilder.toString())
        var startIndex = 0
        topics.forEach {
            val topicPattern = "#$it"
            startIndex = spannableBuilder.indexOf(topicPattern, startIndex, false)
            if (startIndex != -1) {
                val foregroundSpan = ForegroundColorSpan(Color.parseColor("#3381E2"))
                // Topic spans use the same search as insertEditText and are exclusive at both
                // ends, so text typed next to a topic is not coloured.
                spannableBuilder.setSpan(foregroundSpan, startIndex, startIndex + topicPattern.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<TxtModelEditorView>(R.id.edt_content).addSpecialModel(AtMentionSpan("#", "#$it"))
                startIndex += 1
            }
        }

        val regexMap = CardTypeUtils.getTemplateNames().toMutableList()
        // Every occurrence of every template name is coloured and registered as a "$" span; in "ab
        // ab" the name "ab" hits 0 and 3, then indexOf returns -1 and the loop ends.
        regexMap.forEach {
            var startIndex = 0

            while (startIndex != -1) {

                startIndex = spannableBuilder.indexOf(it, startIndex, false)

                if (startIndex != -1) {
                    val foregroundSpan = ForegroundColorSpan(Color.parseColor("#3381E2"))

                    // INCLUSIVE_EXCLUSIVE makes text typed right at the start of a name take its
                    // colour, while text typed at the end does not.
                    spannableBuilder.setSpan(foregroundSpan, startIndex, startIndex + it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    findViewById<TxtModelEditorView>(R.id.edt_content).addSpecialModel(AtMentionSpan("$", it))

                    // Advancing by one rather than the name length also finds overlapping
                    // occurrences.
                    startIndex += 1
                }
            }
        }

        // The built text replaces the editor contents, and the cursor goes to the end.
        findViewById<TxtModelEditorView>(R.id.edt_content).setText(spannableBuilder)
        findViewById<TxtModelEditorView>(R.id.edt_content).setSelection(spannableBuilder.length)
    }

    private fun showTopicDialog(){
        val bottomTopicDialog = BottomTopicDialog()
        // Dismissing the topic dialog, for any reason, reopens the keyboard.
        bottomTopicDialog.setOnDismissListener { dialogInterface ->
            showKeyboardPanel(keepHeight = true)
        }
        bottomTopicDialog.show(supportFragmentManager, "BottomTopicDialog")
    }

    companion object {
        /**
         * Request code used only by launchForResult; launch starts the screen without expecting a
         * result.
         */
        const val EDIT_FOR_POST = 40001

        fun launchForResult(context: Activity) {
            val intent = Intent(context, CustomTxtEditActivity::class.java)
            context.startActivityForResult(intent, EDIT_FOR_POST)
        }

        fun launch(context: Context) {
            val intent = Intent(context, CustomTxtEditActivity::class.java)
            context.startActivity(intent)
        }
    }
}
