/*
 * Runs a food-photo recognition screen. A back-camera capture or an album picture is cropped,
 * compressed and uploaded, and its remote URL goes to TrendViewModel for analysis, whose text
 * arrives in pieces. The pieces gather in stringBuilder until the done signal. A JSON card is then
 * cut out of the text and handed to FoodRecognitionMaskFragment, and the fragment's completion
 * callback brings in the result panel with calorie and macro summaries measured against the diet
 * plan. A separate started signal leads to a pay dialog instead, and a VIP event re-runs analysis
 * on the next resume; saving builds or reuses today's SignCard for the selected meal type and
 * submits it through SignFoodViewModel.
 */
package com.calmedor.weightrecord.ui.food

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphoto.picture.PictureSelectorHelper
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.CommonTipsBean
import com.calmedor.weightrecord.common.bean.RecognitionDietCard
import com.calmedor.weightrecord.common.bean.WeightLabel
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.dialog.CommonListSelectDialog
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.GearCalculator
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.activity.NewFoodSignActivity
import com.calmedor.weightrecord.ui.sign.activity.SignFinishStatusFirstActivity
import com.calmedor.weightrecord.ui.trend.viewmodel.TrendViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.AppButtonView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.FontUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.tools.AppPermissionTools
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import com.calmedor.weightrecord.util.tools.LubanTools
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.error.CameraErrorListener
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.selector.back
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.view.CameraView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import kotlin.math.roundToInt
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FoodRecognitionActivity : KBaseActivity<TrendViewModel, ViewDataBinding>(), CustomAdapt, View.OnClickListener {

    companion object {
        /**
         * Camera permissions are requested first, and the activity starts only from the callback;
         * the context must be a FragmentActivity because of the cast.
         */
        fun into(context: Context) {
            AppPermissionTools.requestPermissions(AppPermissionTools.getCameraPermissions(), context as FragmentActivity, isCameraMode = true) {
                context.startActivity(Intent(context, FoodRecognitionActivity::class.java))
            }
        }
    }

    /**
     * Built in initCamera during onInit; onStart, onStop and the other callers assume it is
     * already assigned.
     */
    lateinit var fotoapparat: Fotoapparat
    /**
     * Kept so toggleFlash can change only the flash mode and build a new configuration for the
     * running camera.
     */
    private var cameraConfigBuilder: CameraConfiguration.Builder? = null
    private var flashOn = false

    /**
     * Status bar height plus title bar height in pixels, measured after layout and passed to the
     * mask fragment as the top edge of the content area.
     */
    private var contentTop = 0
    /**
     * Null until an upload succeeds, then the remote URL of the picture; a non-null value makes
     * the shutter button re-run analysis instead of capturing again.
     */
    private var imagePath: String? = null
    /**
     * Chooses the crop-then-upload branch in showPicture; the shutter button sets it and
     * showFailureDialog clears it.
     */
    private var takingPhoto: Boolean = false
    /**
     * Set by the view model's started signal so finishRecognition opens the pay dialog instead of
     * results; the VIP event clears it.
     */
    private var needPay = false
    private var maskFragment: FoodRecognitionMaskFragment? = null
    private var dietPlan: DietPlanBean? = null
    private var selectedType: Int? = null
    private var calorieAnimator: ValueAnimator? = null
    /**
     * Set by the VIP event, which also clears needPay, so onResume repeats the analysis of the
     * image already uploaded.
     */
    private var needReload = false

    private val tag = javaClass.simpleName

    private val signViewModel by lazy {
        SignFoodViewModel()
    }
    /**
     * Stays true when an existing card of the selected type is reused; saveSign sets it to false
     * for a new card, which makes the sign result open the finish-status screen.
     */
    private var keepCard = true
    /**
     * Collects the analysis text pieces in arrival order; startAnalysis clears it before each
     * request.
     */
    private val stringBuilder = StringBuilder()
    /**
     * Fixed when the activity is created and used as the meal time for the mask selection, the
     * saved card and the edit screen, converted to seconds where stored.
     */
    private val eventTime = Date()

    /**
     * Today's cards keyed by card type; when two cards share a type, the later one wins.
     */
    private val signCardMap = mutableMapOf<Int, SignCard>()
    private val cardTypes = CardTypeUtils.getFoodCardTypes()
    private val signedTypes = mutableListOf<Int>()
    /**
     * Labels parallel to cardTypes by index, so a list position chosen in the type dialog maps
     * straight back to cardTypes.
     */
    private val typeNames = arrayListOf<String>()
    override fun layoutId(): Int {
        return R.layout.activity_food_recognition
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Order matters: the diet plan must exist before the mask fragment gets it, the fragment must
     * be found before its listeners are bound, and the camera must be built here before onStart
     * starts it.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false).titleBar(R.id.fl_title).init()
        // Falls back to a default plan so the later non-null assertions on dietPlan hold.
        dietPlan = DietPlanHelper.getInstance().plan ?: DietPlanHelper.getInstance().createDefaultPlan()
        maskFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? FoodRecognitionMaskFragment
        maskFragment?.updateSelection(eventTime, dietPlan!!)
        bindClicks()
        observeViewModel()
        initTitleAndTypeface()
        initCamera()
    }

    override fun onStart() {
        super.onStart()
        fotoapparat.start()
    }

    override fun onStop() {
        super.onStop()
        fotoapparat.stop()
    }

    override fun onResume() {
        super.onResume()
        // Cleared before starting so a second resume does not send another request.
        if (needReload) {
            needReload = false
            startAnalysis()
        }
    }

    private fun bindClicks() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<FontWeightTextView>(R.id.tv_example).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_album).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_flash).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_take_photo).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sign_type).setOnClickListener(this)
        findViewById<FontWeightTextView>(R.id.tv_sign_edit).setOnClickListener(this)

        // The save button first checks that there are foods and, for a type already signed today,
        // asks to confirm replacement.
        findViewById<AppButtonView>(R.id.bottom_view).setBottomClickListener {
            checkSignThen(false) {
                saveSign()
            }
        }
        // Edits in the fragment recompute the summary and replay the calorie animation.
        maskFragment?.cardChangedListener = {
            updateCalorieSummary(true)
        }
        maskFragment?.completeListener = {
            finishRecognition()
        }
    }

    private fun observeViewModel() {
        // Pieces are appended without parsing; parsing waits for the done signal.
        viewModel.getPictureTextLiveData().observe(this) {
            stringBuilder.append(it)
        }
        viewModel.getPictureDoneLiveData().observe(this) {
            if (it) {
                parseRecognitionResult()
            }
        }
        // Any emission here sets needPay and ends recognition, which then shows the pay dialog
        // rather than the results.
        viewModel.getPictureStartedLiveData().observe(this) {
            needPay = true
            finishRecognition()
        }
        viewModel.getErrorMessageLiveData().observe(this) {
            showFailureDialog(it, true)
        }
        // The loader is hidden even for a null result; a non-null card is broadcast as an add-sign
        // event, which onSignAddEvent answers by finishing this screen after a delay.
        signViewModel.getSignCardResultLive().observe(this) {
            hideLoadDialog()
            it ?: return@observe
            EventBus.getDefault().post(AppEvents.AddSignEvent(false, false, it))
            if (!keepCard) {
                SignFinishStatusFirstActivity.toActivity(this@FoodRecognitionActivity, it, true)
            }
        }
    }

    //region view ui
    private fun initCamera() {
        // Flash starts off both in the kept builder and in the camera itself, matching the initial
        // false of flashOn.
        cameraConfigBuilder = CameraConfiguration.builder()
        cameraConfigBuilder?.flash(off())

        fotoapparat = Fotoapparat.with(this).previewScaleType(ScaleType.CenterCrop).lensPosition(back())
            .cameraErrorCallback(object : CameraErrorListener {
                // Any camera error closes the screen after a toast, as takePhoto does for
                // exceptions.
                override fun onError(e: CameraException) {
                    showToast(getString(R.string.sign_food_recognition_error))
                    finish()
                }
            }).flash(off())
            .into(findViewById<CameraView>(R.id.camera_view))
            .build()
    }

    private fun initTitleAndTypeface() {
        loadSignCards()
        val fontWeightType = FontUtils.loadHqFont(this)
        findViewById<FontWeightTextView>(R.id.tv_food_calorie).typeface = fontWeightType
        findViewById<FontWeightTextView>(R.id.tv_food_calorie_line).typeface = fontWeightType

        // The height is zero before layout, so it is read in a posted runnable once the title bar
        // is measured.
        findViewById<FrameLayout>(R.id.fl_title).post {
            contentTop = ImmersionBar.getStatusBarHeight(this) + findViewById<FrameLayout>(R.id.fl_title).height
        }
    }

    private fun restartCamera() {
        // Clearing imagePath makes the next shutter press capture a new picture instead of
        // re-analysing the old one.
        imagePath = null
        fotoapparat.start()
        maskFragment?.clearImages()
        findViewById<CameraView>(R.id.camera_view).show()
        findViewById<LinearLayout>(R.id.ll_bottom_take).show()
        findViewById<LinearLayout>(R.id.ll_bottom_recognition).hide()
        // Resets the bar and its tip to the first band.
        updateProgress(0)
        findViewById<TextView>(R.id.tv_title).setText(R.string.sign_food_recognition_01)
        findViewById<FontWeightTextView>(R.id.tv_recognition_tips).show()
        findViewById<RoundLinearLayout>(R.id.rll_recognition_vip).hide()
    }

    private fun loadPreview() {
        Observable.create<Uri> {
            // RxJava refuses a null item: with no album picture nothing is emitted.
            PictureSelectorHelper.getLatestImage(this)?.let { uri -> it.onNext(uri) }

        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Uri>() {
                override fun onNext(uri: Uri) {
                    if (!isFinishing && !isDestroyed) {
                        Glide.with(this@FoodRecognitionActivity).load(uri).into(findViewById<ImageView>(R.id.iv_album))
                    }
                }

                override fun onError(e: Throwable) {
                    // preview errors are ignored
                }

                override fun onComplete() {

                }
            })
    }

    private fun loadSignCards() {
        // The day lookup takes epoch seconds.
        val signCards = SignCardManager.getInstance(MainApplication.mContext).getSignCardsOnDay(System.currentTimeMillis() / 1000)
        if (signCards?.isNotEmpty() == true) {
            for (i in signCards.indices) {
                signedTypes.add(signCards[i].cardType)
                signCardMap[signCards[i].cardType] = signCards[i]
            }
        }
        // Example: with two food types where only the second has a card today, only the second
        // label gets the signed suffix, and position 1 still maps to cardTypes[1].
        repeat(cardTypes.size) {
            typeNames.add("${CardTypeUtils.getCardName(cardTypes[it])}${if (signCardMap.containsKey(cardTypes[it])) "（已打卡）" else ""}")
        }
    }
    //endregion

    //region user click

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> onBackPressed()
            R.id.tv_example -> {
                FoodRecognitionExampleActivity.start(this)
            }

            R.id.iv_album -> {
                AppPhotoTools.showPictureSelector(this) {
                    // Only the first selected item is used; an empty selection does nothing.
                    if (it.isNotEmpty()) {
                        showPicture(AppPhotoTools.getMediaPath(it[0]))
                    }
                }
            }

            R.id.iv_flash -> {
                toggleFlash()
            }

            R.id.ll_take_photo -> {
                // Marks the crop-then-upload path for showPicture before capturing.
                takingPhoto = true
                takePhoto()
            }

            R.id.tv_sign_type -> {
                showTypeDialog()
            }

            R.id.tv_sign_edit -> {
                checkSignThen(true) {
                    // The unsaved foods and the image URL travel as a sticky event so the edit
                    // screen can read them after it starts; selectedType must already be set,
                    // which markRecognized does once a result is parsed.
                    val foods = maskFragment?.getUnsavedFoods()
                    EventBus.getDefault().postSticky(AppEvents.RecipePlanEvents.FoodList(foods, imagePath))
                    val eventTimestamp = (eventTime.time / 1000).toInt()
                    NewFoodSignActivity.toActivity(this, eventTimestamp, selectedType!!, true)
                }
            }

        }
    }

    private fun showTypeDialog() {
        // indexOf gives -1 for a type not in cardTypes, and a null type becomes 0; maxOf clamps
        // either case to the first row, so -1 becomes 0.
        val pos = selectedType?.let { cardTypes.indexOf(it) } ?: 0
        val sel = maxOf(0, pos)
        CommonListSelectDialog().apply {
            show(supportFragmentManager, "CommonListSelectDialog")
            arguments = Bundle().apply {
                putInt("select_position", sel)
                putStringArrayList("select_data", typeNames)
                putString("select_title", this@FoodRecognitionActivity.getString(R.string.habit_new_05))
            }
            // The callback gives a list position, which is valid for cardTypes because typeNames
            // was built in the same order.
            setSelectListener {
                selectType(cardTypes[it])
            }
        }
    }

    private fun selectType(type: Int) {
        // Re-selecting the current type skips the recompute and the animation.
        if (selectedType != type) {
            selectedType = type
            updateCalorieSummary(true)
        }
    }

    private fun showCopyrightDialog(function: () -> Unit) {
        DialogFragmentHelper.showFoodCopyrightDialog(supportFragmentManager) {
            function()
        }
    }

    private fun showPayDialog() {
        FoodRecognitionPayDialogFragment.show(supportFragmentManager)
    }

    private fun checkSignThen(show: Boolean, function: (() -> Unit)? = null) {
        // With no foods a toast explains why; show picks the message for the edit button versus
        // the save button.
        if (maskFragment?.getUnsavedFoods().isNullOrEmpty()) {
            showToast(getString(if (show) R.string.sign_food_recognition_18 else R.string.sign_food_recognition_19))
            return
        }
        // A null selectedType is never in signedTypes, so it goes straight to the action.
        if (signedTypes.contains(selectedType)) {
            showReplaceDialog(function)
        } else {
            function?.invoke()
        }
    }

    private fun showReplaceDialog(resultListener: (() -> Unit)?) {
        // The dialog title embeds the type label currently shown in tv_sign_type.
        val typeStr = findViewById<TextView>(R.id.tv_sign_type).text.toString()
        val bean = CommonConfirmBean()
        bean.title = getString(R.string.sign_food_recognition_17, typeStr)
        DialogFragmentHelper.showCommonConfirm(supportFragmentManager, bean, {
            resultListener?.invoke()
        })
    }

    private fun toggleFlash() {
        // The icon and the camera flash mode both follow the flipped flag.
        flashOn = !flashOn
        findViewById<ImageView>(R.id.iv_flash).setImageResource(
            if (flashOn) {
                R.drawable.ic_food_recognition_flash_on
            } else {
                R.drawable.ic_food_recognition_flash_off
            }
        )
        cameraConfigBuilder?.let {
            it.flash(if (flashOn) on() else off())
            // Update the configuration for the existing Fotoapparat
            fotoapparat.updateConfiguration(it.build())
        }
    }

    private fun takePhoto() {
        try {
            // After a successful upload, the same image URL is analysed again without a new
            // capture.
            if (imagePath != null) {
                startAnalysis()
                return
            }
            val photoResult = fotoapparat.takePicture()
            val fileName = FileUtils.createNewImageFile().path
            val whenDoneListener = object : WhenDoneListener<Unit> {
                override fun whenDone(u: Unit?) {
                    // A null result means the save produced nothing, so no compression runs.
                    u ?: return
                    // The full-size capture is compressed before it reaches the crop view.
                    LubanTools.compress(this@FoodRecognitionActivity, fileName, true) { path ->
                        showPicture(path)
                    }
                }
            }
            photoResult.saveToFile(File(fileName))
                .whenDone(whenDoneListener)
        } catch (e: Exception) {
            // Any synchronous failure from the camera calls ends the screen the same way a camera
            // error does.
            showToast(getString(R.string.sign_food_recognition_error))
            finish()
        }
    }

    private fun showPicture(path: String) {
        // Camera path: the fragment shows the image for cropping, and the callback uploads only a
        // cropped result.
        if (takingPhoto) {
            maskFragment?.loadImage(path) {
                //判断是否已经裁剪完成,如果没有直接结束
                val p = maskFragment?.displayImage()
                // No cropped path means cropping was not finished, so the images are cleared and
                // nothing is uploaded.
                if (p.isNullOrEmpty()) {
                    maskFragment?.clearImages()
                } else {
                    LubanTools.compress(this@FoodRecognitionActivity, p, true) {
                        // The uncropped capture file is deleted once the cropped copy is
                        // compressed.
                        LubanTools.deletePhotos(listOf(path))
                        uploadPic(it)
                    }
                }
            }
        } else {
            // Album path: the picture is shown and uploaded as it is, after a 100 ms delay posted
            // on the title view.
            maskFragment?.loadImage(path)
            findViewById<TextView>(R.id.tv_title).postDelayed({
                uploadPic(path)
            }, 100)
        }
    }

    private fun finishRecognition() {
        // Snaps the bar to 100 unless it is already there; the progress animator never lowers it
        // because it stops at 90.
        if (findViewById<LinearProgressIndicator>(R.id.progress_view).progress != 100) {
            updateProgress(100)
        }
        // Results are shown only when no payment is required.
        if (!needPay) {
            updateResultUi(true)
            maskFragment?.showComplete(contentTop, takingPhoto)
        } else {
            showPayDialog()
        }
    }
    //endregion

    //region network progress
    private fun uploadPic(path: String) {
        showCopyrightDialog {
            showLoadDialog(true)
            OssManager.getInstance().uploadImages(arrayListOf(path), object : OssManager.UploadListener {
                override fun onSuccess(urls: ArrayList<String>) {
                    hideLoadDialog()
                    // An empty URL list only hides the loader; the camera keeps running and
                    // nothing is analysed.
                    if (urls.isNotEmpty()) {
                        // Stops the preview because the screen now shows the uploaded image and
                        // then the results.
                        fotoapparat.stop()
                        imagePath = urls[0]
                        startAnalysis()
                    }
                }

                override fun onError(err: String) {
                    hideLoadDialog()
                    showFailureDialog(err, true)
                }
            })
        }
    }

    fun startAnalysis() {
        // Clears earlier text so a rerun after the VIP event or a shutter press does not mix old
        // and new pieces.
        stringBuilder.clear()
        prepareRecognition()
        // imagePath must already be set by a successful upload; the second argument is passed as
        // zero.
        viewModel.fetchPictureAnalysis(UserAccountManager.getInstance().getUserId(), 0, imagePath!!)
    }

    private fun prepareRecognition() {
        findViewById<CameraView>(R.id.camera_view).hide()
        showProcessing()
        updateResultUi(false)
    }

    /**
     * true brings in the results and summary; false shows the analysing title and a VIP tip whose
     * text depends on VIP status.
     */
    private fun updateResultUi(isSuccess: Boolean) {
        if (isSuccess) {
            updateCalorieSummary()
            findViewById<FrameLayout>(R.id.fl_recognition_tips).hide()
            findViewById<TextView>(R.id.tv_title).setText(R.string.sign_food_recognition_11)
            showBottomResult()
        } else {
            findViewById<TextView>(R.id.tv_title).setText(R.string.sign_food_recognition_07)
            findViewById<FontWeightTextView>(R.id.tv_recognition_tips).hide()

            findViewById<FontWeightTextView>(R.id.tv_recognition_vip).setText(if (VipUtils.isVip()) R.string.emoji_add_use_07 else R.string.sign_food_recognition_08)
            findViewById<RoundLinearLayout>(R.id.rll_recognition_vip).show()
        }
    }

    private fun updateCalorieSummary(animation: Boolean = false) {
        try {
            // Each call rewrites the meal type label, totals, analysis sentence and animator from
            // the current unsaved foods.
            findViewById<TextView>(R.id.tv_sign_type).text = CardTypeUtils.getCardName(selectedType)
            val foods = maskFragment?.getUnsavedFoods()
            var totalCalory = 0f
            var totalCarbs = 0f
            var totalProt = 0f
            var totalFat = 0f
            foods?.forEach {
                // Missing nutrient values count as zero.
                totalCalory += (it.calory ?: 0)
                totalCarbs += it.carbohydrate ?: 0f
                totalProt += it.protein ?: 0f
                totalFat += it.fat ?: 0f
            }
            val s = totalCalory.roundToInt()
            // The number reads zero until the animator runs, either here when animation is true or
            // from showBottomResult after its slide-in.
            findViewById<FontWeightTextView>(R.id.tv_food_calorie).text = "0"
            //region 热量
            val target = DietPlanHelper.getInstance().getTargetCalory(selectedType!!, dietPlan)
            findViewById<FontWeightTextView>(R.id.tv_food_calorie_target).text = "${target}千卡"
            val deltaCal = s - target
            val s1 = when {
                deltaCal > 0 -> "比预算多${deltaCal}千卡"
                deltaCal < 0 -> "比预算少${-deltaCal}千卡"
                else -> "与预算相同"
            }
            // Relative deviation from the target in percent; for example, a target of 500 and a
            // meal of 600 give +100 kcal and 20, which falls in the band from 15 to 40.
            val deltaPercent = deltaCal * 100f / target
            val s2 = when {
                deltaPercent < -40 -> "热量过低"
                deltaPercent < -15 -> "热量略低"
                deltaPercent < 15 -> "热量合适"
                deltaPercent < 40 -> "热量略高"
                else -> "热量过高"
            }
            val targetBean = DietPlanHelper.getInstance().calcTargetCalorieBean(selectedType!!, target, dietPlan)
            val tc = targetBean.tarCarbohydrate ?: 0
            val tp = targetBean.tarProtein ?: 0
            val tf = targetBean.tarFat ?: 0
            // The match score is compared with 80 and 50 to pick one of three balance labels.
            val fit = GearCalculator.calcMatchScore(target, tc, tp, tf, s.toFloat(), totalCarbs, totalProt, totalFat, dietPlan?.matchVectors)
            val s3 = when {
                fit >= 80 -> "营养均衡"
                fit >= 50 -> "较为均衡"
                else -> "不太均衡"
            }
            // Energy per gram: 4 kcal for carbohydrate and protein, 9 for fat.
            val carbC = totalCarbs * 4
            val protC = totalProt * 4
            val fatC = totalFat * 9
            val totalC = carbC + protC + fatC
            var ppC = 0
            var pfC = 0
            var pcC = 0
            // The shares stay 0 with no foods or no macro energy. Otherwise carbs and protein are
            // rounded and fat takes the remainder, so the three sum to 100; for example, 50 g
            // carbs, 25 g protein and 10 g fat give 200, 100 and 90 kcal of 390, so 51%, 26% and
            // 23%.
            if (!foods.isNullOrEmpty() && totalC > 0f) {
                ppC = (carbC / totalC * 100).roundToInt()
                pfC = (protC / totalC * 100).roundToInt()
                pcC = 100 - ppC - pfC
            }

            findViewById<FontWeightTextView>(R.id.tv_food_analysis)?.text =
                "本餐${s}千卡，$s1，$s2" + "。" + "营养搭配度${fit}%，${s3}，其中，蛋白质${pfC}%，碳水${ppC}%，脂肪${pcC}%。"
            //endregion

            //region 动画
            val startValue = target // 设置动画起始值
            val endValue = s    // 设置动画结束值

            // Counts from the target toward the meal's calories, recolouring each frame by the gap
            // to the target; each call replaces the animator in the field.
            calorieAnimator = ValueAnimator.ofInt(startValue, endValue).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    findViewById<FontWeightTextView>(R.id.tv_food_calorie).text = animatedValue.toString()
                    findViewById<FontWeightTextView>(R.id.tv_food_calorie).setTextColor(CardTypeUtils.getCalorieColor(animatedValue - target, target))
                }
            }
            if (animation) {
                calorieAnimator?.start()
            }
            //endregion
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun updateProgress(progress: Int) {
        // Example: progress 35 falls in 21..40 and shows tips[1]; anything above 90, including
        // 100, shows tips[5], so the array needs at least six entries.
        val tips = resources.getStringArray(R.array.ai_recognition_tips)

        val tipStr = when {
            progress in 0..20 -> tips[0]
            progress in 21..40 -> tips[1]
            progress in 41..60 -> tips[2]
            progress in 61..80 -> tips[3]
            progress in 81..90 -> tips[4]
            else -> tips[5]
        }
        findViewById<FontWeightTextView>(R.id.tv_progress_tips).text = tipStr

        findViewById<LinearProgressIndicator>(R.id.progress_view).progress = progress
    }
    //endregion

    //region network callback
    private fun saveSign() {
        // Saving needs a meal type.
        selectedType ?: return
        // Today's card for this type is reused and overwritten; otherwise a new card with id 0 is
        // filled in.
        val sc = signCardMap[selectedType!!] ?: SignCard()
        if (sc.id == 0) {
            keepCard = false
            sc.userId = UserAccountManager.getInstance().getUserId()
            sc.eventTime = (eventTime.time / 1000).toInt()
            sc.createTime = sc.eventTime
            sc.satiety = "刚好合适"
            // 0 when the meal time is on the current day, 1 otherwise.
            sc.afterthought = if (DateUtils.isSameDay(eventTime, Date())) 0 else 1
            sc.labels = JSON.toJSONString(listOf(WeightLabel.createSignPlanLabel(dietPlan)))
        }
        sc.cardType = selectedType!!
        sc.cardName = CardTypeUtils.getCardName(selectedType)
        // The stored image is the uploaded URL, not a local path.
        sc.images = JSON.toJSONString(listOf(imagePath))

        val foods = maskFragment?.getUnsavedFoods()
        sc.foods = JSON.toJSONString(foods)
        CardTypeUtils.completeSignCard(sc)
        showLoadDialog(true)
        signViewModel.doSignCard(sc, keepCard)
    }

    private fun showFailureDialog(reason: String?, littlePoint: Boolean = false) {
        // Resetting takingPhoto makes a later album pick use the direct upload path; both dialog
        // buttons reopen the camera.
        takingPhoto = false
        val tipsBean = CommonTipsBean()
        tipsBean.title = getString(R.string.sign_food_recognition_21)
        // littlePoint true picks the network-error text and the retry button; false picks the two
        // recognition strings instead.
        tipsBean.content = getString(if (!littlePoint) R.string.sign_food_recognition_22 else R.string.str_network_error)
        tipsBean.confirmText = getString(if (!littlePoint) R.string.sign_food_recognition_23 else R.string.btn_retry)
        DialogFragmentHelper.showCommonTips(
            supportFragmentManager,
            tipsBean,
            { restartCamera() },
            { restartCamera() })
    }

    private fun showBottomResult() {
        findViewById<RoundLinearLayout>(R.id.ll_bottom_result).show()
        findViewById<RoundLinearLayout>(R.id.ll_bottom_result).animate().alpha(1f).translationY(0f).setDuration(300)
            .start()
        // After the 300 ms slide-in, the capture bar is hidden and the calorie count animation
        // starts.
        findViewById<RoundLinearLayout>(R.id.ll_bottom_result).postDelayed({
            findViewById<FrameLayout>(R.id.fl_bottom).hide()
            calorieAnimator?.start()
        }, 300)
    }

    private fun showProcessing() {
        findViewById<LinearLayout>(R.id.ll_bottom_take).hide()
        findViewById<LinearLayout>(R.id.ll_bottom_recognition).show()

        updateProgress(0)
        // Simulated progress from 0 to 90 over five seconds; the listener only raises the bar, so
        // a higher value, such as 100 from finishRecognition, is not pulled back.
        val progressAnimator = ValueAnimator.ofInt(0, 90).apply {
            duration = 5000 // 设置动画持续时间
            interpolator = DecelerateInterpolator()
            addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                val currentProgress = findViewById<LinearProgressIndicator>(R.id.progress_view).progress
                if (animatedValue > currentProgress) {
                    updateProgress(animatedValue)
                }

            }
        }
        progressAnimator.start()
    }

    /**
     * Runs after the done signal, on the text collected in stringBuilder.
     */
    private fun parseRecognitionResult() {
        var data: RecognitionDietCard? = null
        try {
            val s = stringBuilder.toString()
            // Text without the card marker is not parsed and ends in the failure dialog.
            if (s.contains("```card")) {
                //裁剪大括号部分，用于转为json格式数据
                var startIndex = -1
                // The JSON is taken from the first opening brace to the last closing brace, so a
                // fenced card block with text around it yields just the object, with nested braces
                // intact.
                var endIndex = -1

                // 找到从开始到结束，最接近开始的大括号的位置
                for (i in s.indices) {
                    if (s[i] == '{') {
                        startIndex = i
                        break
                    }
                }

                // 找到从结尾到开始，最接近末尾的大括号的位置
                for (i in s.length - 1 downTo 0) {
                    if (s[i] == '}') {
                        endIndex = i
                        break
                    }
                }

                // With no braces, or a closing brace before the opening one, null goes to the
                // parser.
                val splitData = if (startIndex != -1 && endIndex != -1 && startIndex <= endIndex) {
                    s.substring(startIndex, endIndex + 1)
                } else {
                    null
                }
                data = JSON.parseObject(splitData, RecognitionDietCard::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block decides the outcome even when extraction or parsing throws, in
            // which case data stays null.
            if (data?.effectiveFoods.isNullOrEmpty()) {
                showFailureDialog("无食物", false)
            } else {
                markRecognized()
                // Posted on the title view, the same queue as the contentTop measurement, so the
                // fragment gets the measured top; the fragment's callback reports a failure when
                // it finds no usable card.
                findViewById<FrameLayout>(R.id.fl_title).post {
                    maskFragment?.showData(data, contentTop) {
                        showFailureDialog("无有效卡片", false)
                    }
                }
            }
        }
    }

    private fun markRecognized() {
        // Gives the result a default meal type so the summary, edit and save steps have a non-null
        // selectedType.
        selectedType = CardTypeUtils.getDefaultCardType()

        findViewById<FrameLayout>(R.id.fl_recognition_tips).animate().alpha(0f).setDuration(200).start()
        maskFragment?.hideLoading()
    }

    private fun finishIfNeeded() {
        // Does nothing when the activity is already finishing; otherwise it finishes 300 ms later.
        if (isFinishing) return
        findViewById<TextView>(R.id.tv_title)?.postDelayed({
            finish()
        }, 300)
    }

    //endregion

    //region life cycle
    override fun onDestroy() {
        super.onDestroy()
        // Cancels an analysis request still in flight once the screen is gone.
        viewModel.cancelRequest()
    }
    //endregion

    //region event bus
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipGetSuccessEvent(event: AppEvents.VipGetSuccessEvent) {
        // After a VIP purchase the pay dialog no longer applies, and onResume re-analyses the
        // uploaded image.
        needPay = false
        needReload = true
    }

    /**
     * Any add-sign event closes this screen, including the one posted from this activity's own
     * save result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignAddEvent(event: AppEvents.AddSignEvent) {
        finishIfNeeded()
    }
    //endregion
}
