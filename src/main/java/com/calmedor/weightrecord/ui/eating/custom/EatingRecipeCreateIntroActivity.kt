/*
 * Edits a recipe's name, intro, cover picture, diet plan, weight-loss range, cover colour and tags
 * by writing each change into the EatingRecipeBean passed in the intent. Text watchers, dialog
 * callbacks and tag changes mutate that bean and bump a step counter, which BackPressCallback
 * reads to decide whether leaving needs confirmation. When the bottom view is clicked, a bean
 * launched through start is serialised to JSON and saved through the view model, which then
 * broadcasts a change event. A bean launched through startForResult is instead returned to the
 * caller. A new picture is uploaded to OSS, then registered through the view model, whose result
 * replaces the bean's pic.
 */
package com.calmedor.weightrecord.ui.eating.custom

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.util.ToastUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.EatingRecipeBean
import com.calmedor.weightrecord.common.CommonEvents.RecipeEvents.RecipeChangeEvent
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.databinding.ActivityEatingRecipeCreateIntroBinding
import com.calmedor.weightrecord.db.WeightTag
import com.calmedor.weightrecord.util.NumberFormatter
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.ui.adapter.ChoosedWeightTagAdapter
import com.calmedor.weightrecord.ui.dialog.BottomTopicDialog
import com.calmedor.weightrecord.ui.eating.custom.dialog.EatingRecipeColorDialogFragment
import com.calmedor.weightrecord.ui.eating.custom.dialog.EatingRecipeDietDialogFragment
import com.calmedor.weightrecord.ui.eating.custom.dialog.EatingRecipeWeightDialogFragment
import com.calmedor.weightrecord.ui.eating.viewmodel.EatingViewModel
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import org.greenrobot.eventbus.EventBus
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Also supplies AutoSize with a 390dp design width, used both by getSizeInDp and by the manual
 * conversion in getResources.
 */
class EatingRecipeCreateIntroActivity :
    KBaseViewBindingActivity<EatingViewModel, ActivityEatingRecipeCreateIntroBinding>(),
    View.OnClickListener,
    CustomAdapt {

    override fun inflateBinding() = ActivityEatingRecipeCreateIntroBinding.inflate(layoutInflater)

    // 修改计数，大于 1 时返回需要确认
    var step = -1

    /**
     * Two launch modes that differ only in the autoSave extra and in how the caller gets the
     * edited bean back.
     */
    companion object {
        /**
         * The caller receives an RESULT_OK intent with type "update" and the edited bean. context
         * must be an Activity, or the cast for the transition throws.
         */
        fun startForResult(
            startForResult: ActivityResultLauncher<Intent>,
            context: Context,
            eatingRecipeBean: EatingRecipeBean
        ) {
            val intent = Intent(context, EatingRecipeCreateIntroActivity::class.java)
            intent.putExtra("data", eatingRecipeBean)
            startForResult.launch(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_in_from_up,
                R.anim.activity_anim_empty
            )
        }

        /**
         * Sets autoSave, so this screen saves the recipe itself instead of returning it.
         */
        fun start(context: Context, eatingRecipeBean: EatingRecipeBean) {
            val intent = Intent(context, EatingRecipeCreateIntroActivity::class.java)
            intent.putExtra("data", eatingRecipeBean)
            intent.putExtra("autoSave", true)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(
                R.anim.activity_in_from_up,
                R.anim.activity_anim_empty
            )
        }
    }

    private var recipe: EatingRecipeBean? = null

    // 为 true 时直接保存，否则把结果返回给调用方
    private var autoSave = false
    /**
     * The listeners, tag list and observers are set up before loadViews, so later view-model
     * results and text changes find them ready.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        // The cast is non-null, so a launch without the "data" extra throws here. Both launch
        // helpers supply it.
        recipe = intent.getSerializableExtra("data") as EatingRecipeBean
        autoSave = intent.getBooleanExtra("autoSave", false)
        bindClickListeners()
        initTagList()
        observeViewModel()
        loadViews()
    }

    /**
     * Re-renders the fields that dialogs can change from the bean, so every dialog callback calls
     * it after writing its value.
     */
    private fun refreshViews() {
        step++

        requireBinding().nameEditText.setText(recipe?.name)
        requireBinding().llRecipeDiet.setSubTitle(recipe?.dietPlan?.displayTitle ?: "")
        // Only the first background colour is shown in the swatch.
        recipe?.colors?.getBackgroundColor()?.let { requireBinding().colorImageView.setBackgroundColor(it[0]) }
        val mit = recipe?.weightLossFrom?.let { NumberFormatter.format(it.toString()) }
        val mat = recipe?.weightLossTo?.let { NumberFormatter.format(it.toString()) }
        requireBinding().llRecipeWidget.setSubTitle("${mit}-${mat}斤")
    }

    // 标签列表
    private var tagAdapter: ChoosedWeightTagAdapter? = null

    /**
     * The watchers are attached only after the initial texts are set, so populating the fields
     * does not count as an edit.
     */
    private fun loadViews() {
        requireBinding().introEditText.setText(recipe?.intro)
        loadAvatar()
        refreshViews()

        requireBinding().nameEditText.addTextChangedListener(TextWatcherAdapter(::onNameChanged))
        requireBinding().introEditText.addTextChangedListener(TextWatcherAdapter(::onIntroChanged))
    }

    private fun loadAvatar() {
        requireBinding().ivRecipeAvatar.loadImage(recipe?.pic)
    }

    /**
     * Stores the trimmed text, so surrounding spaces never reach the bean.
     */
    private fun onNameChanged(index: Int, editable: Editable?) {
        step++

        recipe?.name = editable.toString().trim()
    }

    private fun onIntroChanged(index: Int, editable: Editable?) {
        step++

        recipe?.intro = editable.toString().trim()
    }

    // 初始化标签
    private fun initTagList() {
        requireBinding().tagRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Fades the ends of the horizontal tag strip over 20dp.
        requireBinding().tagRecyclerView.setFadingEdgeLength(DensityUtils.dp(20f))

        val tagList = ArrayList<WeightTag>()
        recipe?.tags?.forEach {
            val t = WeightTag()
            t.tagName = it
            tagList.add(t)
        }
        tagAdapter = ChoosedWeightTagAdapter(R.layout.item_eating_recipe_create_tag, tagList)
        tagAdapter!!.setOnTagSelectListener { view, position ->
            removeTag(view, position)
        }

        requireBinding().tagRecyclerView.adapter = tagAdapter
        requireBinding().tagRecyclerView.addItemDecoration(HItemDecoration(DensityUtils.dp(10f)))
        // The initial visibility is set without counting it as an edit.
        updateTagsVisibility(false)
    }

    /**
     * The same index is removed from the adapter and from the bean, which relies on the two lists
     * staying in the same order.
     */
    private fun removeTag(view: WeightTag, position: Int) {
        tagAdapter?.remove(position)

        recipe?.tags?.removeAt(position)

        updateTagsVisibility(true)
    }

    /**
     * isCount separates user edits, which bump step, from the first layout. The strip is hidden
     * whenever the bean has no tags.
     */
    private fun updateTagsVisibility(isCount: Boolean) {
        if (isCount) {
            step++
        }
        requireBinding().tagRecyclerView.visibility =
            if (recipe?.tags.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        requireBinding().tvFinish.setOnClickListener(this)
        requireBinding().tvBottomView.setOnClickListener(this)
        requireBinding().ivRecipeAvatar.setOnClickListener(this)
        requireBinding().ivRecipeAvatarAdd.setOnClickListener(this)
        requireBinding().llRecipeDiet.setOnClickListener(this)
        requireBinding().llRecipeWidget.setOnClickListener(this)
        requireBinding().llRecipeColor.setOnClickListener(this)
        requireBinding().tvRecipeTagAdd.setOnClickListener(this)

        // While a finger is down on the intro field, ancestors are asked not to intercept, so
        // scrolling inside the multi-line text is not taken by an enclosing container. The request
        // is released on ACTION_UP.
        requireBinding().introEditText.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Return false to allow other touch events to be handled by EditText
            false
        }
    }

    override fun onClick(v: View) {
        // Repeated clicks on the same view within ClickUtils' interval are ignored.
        if (ClickUtils.isFastClick(v.id)) return
        when (v.id) {
            R.id.iv_recipe_avatar, R.id.iv_recipe_avatar_add -> {
                // 选择头像
                showTakePhotoDialog()
            }

            R.id.ll_recipe_diet -> {
                // Only a user matching the first listed author may change the diet plan. Others
                // get a toast.
                if (recipe?.authors?.firstOrNull()?.author == UserAccountManager.getInstance().userId) {
                    showDietDialog()
                } else {
                    ToastUtils.showToast(getString(R.string.eating_create_22))
                }
            }

            R.id.ll_recipe_widget -> {
                showWeightDialog()
            }

            R.id.ll_recipe_color -> {
                // 选择封面颜色
                showColorDialog()
            }

            R.id.tv_recipe_tag_add -> {
                // 添加标签
                val tags = recipe?.tags ?: emptyList()
                // At most three tags: at three or more the add dialog is not shown.
                if (tags.size >= 3) {
                    ToastUtils.showToast(getString(R.string.eating_create_30))
                } else {
                    showAddTagDialog()
                }
            }

            R.id.tv_finish -> finish()
            R.id.bottom_view -> {
                // A non-empty name is required before saving or returning.
                if (!recipe?.name.isNullOrEmpty()) {
                    if (autoSave) {
                        updateRecipe()
                    } else {
                        val intent = Intent()
                        intent.putExtra("type", "update")
                        intent.putExtra("data", recipe)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.eating_create_24))
                }

            }
        }
    }

    private fun observeViewModel() {
        // A successful save notifies other screens with the edited bean before closing.
        viewModel.saveResult().observe(this) {
            EventBus.getDefault().post(RecipeChangeEvent(recipe))
            finish()
        }

        // The returned value becomes the new pic and is reloaded into the avatar. A failure only
        // dismisses the loading dialog.
        viewModel.uploadResult.observe(this) {
            hideLoadDialog()
            recipe?.pic = it
            loadAvatar()
        }

        viewModel.uploadError.observe(this) {
            hideLoadDialog()
        }
    }


    /**
     * Uploads the local file at err to OSS. Only the first returned entry is passed to the view
     * model, whose uploadResult then updates the bean.
     */
    private fun uploadAvatar(err: String) {
        // 只上传
        showLoadDialog(false)
        OssManager.getInstance().uploadImages(listOf(err), object : OssManager.UploadListener {
            override fun onSuccess(fields: ArrayList<String>?) {
                if (!fields.isNullOrEmpty()) {
                    viewModel.uploadRecipePic(
                        UserAccountManager.getInstance().userId,
                        fields[0]
                    )
                }
            }

            override fun onError(err: String) {
                hideLoadDialog()
            }
        })
    }

    private fun updateRecipe() {
        // Without myRecipeRefId nothing is sent and the screen stays open.
        if (recipe?.myRecipeRefId == null) {
            return
        }
        // The whole bean is serialised with fastjson. A missing defaultEditionId is sent as 0.
        val recipeStr = JSON.toJSONString(recipe)
        viewModel.saveRecipe(
            UserAccountManager.getInstance().userId,
            recipe?.myRecipeRefId!!,
            recipe?.defaultEditionId ?: 0,
            recipeStr,
            true
        )
    }


    /**
     * The density is converted only on the main thread. Calls from other threads get the resources
     * unadjusted.
     */
    override fun getResources(): Resources? {
        val resources = super.getResources()
        //适配ui，根据ui的dp尺寸来反推比例，然后用于系统字体计算适配
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensity(resources, 390f, true)
        }
        return resources
    }

    /**
     * Preselects the current strategy. The chosen plan replaces dietPlan and is shown through
     * refreshViews.
     */
    private fun showDietDialog() {
        EatingRecipeDietDialogFragment.newInstance(
            supportFragmentManager,
            recipe?.dietPlan?.strategyUUID
        )
            .onStrategySelected = {
                recipe?.dietPlan = it
                refreshViews()
            }
    }

    private fun showWeightDialog() {
        // The current range is passed in, and both bounds are replaced together on confirm.
        EatingRecipeWeightDialogFragment.newInstance(
            supportFragmentManager,
            recipe?.weightLossFrom,
            recipe?.weightLossTo
        ).onConfirm = { from, to ->
            recipe?.weightLossFrom = from
            recipe?.weightLossTo = to
            refreshViews()
        }
    }

    private fun showColorDialog() {
        // The current first background colour is passed as a hex string, or null when the bean has
        // no colours.
        EatingRecipeColorDialogFragment.newInstance(
            supportFragmentManager,
            recipe?.colors?.getBackgroundColor()?.get(0)?.let { ColorUtils.toHexColor(it) }
        ).onColorSelected = {
                // The picked colour, e.g. "#FF12AB34", gives the pair 12AB34 opaque and 12AB34 at
                // half alpha.
                val cr = Color.parseColor(it) and 0xFFFFFF
                recipe?.colors?.background = listOf(cr or 0xFF000000.toInt(), cr or 0x80000000.toInt())
                refreshViews()
            }
    }

    /**
     * One photo, cropped with 512 as the crop setting. An empty pick is ignored.
     */
    private fun showTakePhotoDialog() {
        AppPhotoTools.showPhotoDialog(
            this,
            count = 1,
            cropOptions = AppPhotoTools.createCropOptions(512)
        ) {
            if (it.isNotEmpty()) {
                uploadAvatar(AppPhotoTools.getMediaPath(it[0]))
            }
        }
    }

    private fun showAddTagDialog() {
        val bottomTopicDialog = BottomTopicDialog()
        val bundle = Bundle()
        bundle.putString("title", "食谱")
        bottomTopicDialog.arguments = bundle
        bottomTopicDialog.listener = (object : BottomTopicDialog.OnLabelSelectedListener {
            override fun onLabelSelected(str: String) {
                tagAdapter?.let {
                    val t = WeightTag()
                    t.tagName = str
                    it.addData(t)
                }
                // The tag list is created lazily for beans that had none, so the first added tag
                // is not lost.
                if (recipe?.tags == null) {
                    recipe?.tags = ArrayList()
                }
                recipe?.tags?.add(str)
                updateTagsVisibility(true)
            }
        })
        bottomTopicDialog.show(supportFragmentManager, "BottomTopicDialog")
    }

    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    override fun isLightStatusBar() = Triple(first = false, false, R.color.white)

    override fun isTransparentNavigationBar(): Boolean = false

    /**
     * Plays the slide-down exit that pairs with the slide-up entry used by both launch helpers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_anim_empty, R.anim.activity_out_to_down)
    }
}
