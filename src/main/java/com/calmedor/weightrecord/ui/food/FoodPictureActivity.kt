/*
 * Shows the pictures attached to one food and lets the user choose one to view large, set it as
 * the food's picture, upload their own, delete their own or report someone else's. onInit reads a
 * SingleFoodDetail from the intent, then wires clicks, builds the list adapter, subscribes to
 * ViewModel results and fills the views. Two indexes into the adapter's data list, selectedPos
 * (shown large) and usedPos (in use), drive every refresh. Uploads go to OssManager and then to
 * the ViewModel; use and delete results come back as LiveData, reorder the list, reset both
 * indexes and post EventBus events so other screens follow the change.
 */
package com.calmedor.weightrecord.ui.food

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents.FoodEvents.FoodImageEvent
import com.calmedor.weightrecord.common.AppEvents.FoodEvents.FoodPicturesChangedEvent
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.common.oss.OssManager
import android.text.method.LinkMovementMethod
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.behind.feedback.FoodPicReportDialogFragment
import com.calmedor.weightrecord.ui.persional.PersonalDataCenterActivity
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.ui.widget.title.TitleView
import com.calmedor.weightrecord.util.AdminHelper
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import library.view.photoview.PhotoView
import org.greenrobot.eventbus.EventBus

class FoodPictureActivity : KBaseActivity<FoodViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Stores the bean under the "data" extra; onInit reads it back with getSerializableExtra
         * and finishes at once if it is absent or its foodId is null or 0.
         */
        fun start2(context: Context, bean: SingleFoodDetail) {
            val intent = Intent(context, FoodPictureActivity::class.java)
            intent.putExtra("data", bean)
            context.startActivity(intent)
        }
    }

    var foodDetail: SingleFoodDetail? = null

    /**
     * First URL returned by the OSS upload, handed to viewModel.addFoodPicture.
     */
    private var uploadedUrl: String? = null

    var picAdapter: BaseQuickAdapter<FoodPicture, BaseViewHolder>? = null

    private var expanded = false
    /**
     * Captured once when the activity is constructed and compared with each picture's authorId to
     * decide which pictures are the user's own.
     */
    private val userId = UserAccountManager.getInstance().getUserId()


    /**
     * Index in picAdapter.data of the picture shown large and outlined in the list; -1 means
     * nothing is selected, which happens only while the list is empty.
     */
    var selectedPos = -1

    /**
     * Index of the picture currently in use for the food; after any successful upload, use or
     * delete it is 0, because that picture is moved to the front.
     */
    private var usedPos = -1


    /**
     * Redraws all rows, then posts the selected picture's URL, or null when nothing is selected,
     * so listeners learn the food's current picture.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyPictureChanged() {
        picAdapter?.notifyDataSetChanged()
        if(selectedPos != -1) {
            val picture = picAdapter?.data?.get(selectedPos)?:return
            // The !! on foodId relies on onInit having already closed the screen for a missing
            // foodId.
            postPictureEvent(foodDetail!!.foodId!!,picture.picture)
        }else{
            postPictureEvent(foodDetail!!.foodId!!,null)
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val radius = ViewUtil.dpToPx(12f)

        picAdapter = object : BaseQuickAdapter<FoodPicture, BaseViewHolder>(R.layout.item_food_picture) {
            // Each row reads selectedPos and usedPos at bind time, so changing either index needs
            // a full notify for the old and new rows to redraw.
            override fun convert(helper: BaseViewHolder, item: FoodPicture) {
                ImageLoader.loadRoundImage(helper.getView<ImageView>(R.id.iv_pic), item.picture, radius,R.drawable.ic_food_pic_empty)
                val showStroke = selectedPos == helper.layoutPosition
                helper.setGone(R.id.rll_pic_stroke, showStroke)
                val isUsed = usedPos == helper.layoutPosition
                // The badge is shown for the in-use picture and for the user's own pictures; its
                // label depends only on isUsed.
                val isSelf = item.authorId != null && item.authorId == userId
                helper.setGone(R.id.rll_pic_use, isUsed || isSelf)
                    .setText(R.id.tv_pic_use, getString(if (isUsed) R.string.food_pic_detail_02 else R.string.sign_recipes_plan_03))
            }
        }

        // Selecting a row changes only what is shown; no event is posted, because the in-use
        // picture stays the same until the use button succeeds.
        picAdapter?.setOnItemClickListener { _, _, position ->
            if (selectedPos != position) {
                selectedPos = position
                picAdapter?.notifyDataSetChanged()
                refreshViews()
            }
        }
        findViewById<RecyclerView>(R.id.rv_pic).adapter = picAdapter
    }

    private fun initView() {
        findViewById<PhotoView>(R.id.big_photo).setZoomable(false)
        var needExpand = false
        val picList = foodDetail?.foodPictures
        if (picList?.isNotEmpty() == true) {
            // Position 0 is taken to be both the shown picture and the one in use.
            selectedPos = 0
            usedPos = 0
            picAdapter?.setNewData(foodDetail?.foodPictures!!)
        } else {
            // 没有图片，展示时需要伸展
            // 用户无图时需要伸开
            needExpand = true
        }
        // 页面渲染
        val titleView = findViewById<TitleView>(R.id.title_view)
        titleView.setTitleText(foodDetail?.name)
        updateListVisibility()
        refreshViews()
        // Expansion waits for a layout pass because setExpanded uses the measured height of
        // ll_pic_bottom, which is 0 before layout.
        titleView.post {
            expandOnLayout(needExpand)
        }

        // The entry to FoodPictureManagerActivity is shown only to admins; it stays in whatever
        // state the layout gives it otherwise.
        if (AdminHelper.isAdmin()) {
            findViewById<RoundLinearLayout>(R.id.rll_pic_manager).let {
                ViewUtils.visible(it)
            }
        }

    }

    private fun expandOnLayout(expand: Boolean) {
        setExpanded(expand)
    }


    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_pic_title).setOnClickListener(this)
        findViewById<FontWeightTextView>(R.id.tv_pic_upload).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_pic_use).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_pic_manager).setOnClickListener(this)
    }


    private fun observeViewModel() {
        // The message is ignored; an error only dismisses the loading dialog opened by
        // uploadAndAddPicture.
        viewModel.errorMessage.observe(this) {
            onSaveDone(it)
        }

        viewModel.picture.observe(this) {
            // 保存食物图片
            onPictureUploaded(it)
        }

        viewModel.useResult.observe(this) { result ->
            onUseResult(result)
        }

        viewModel.deleteResult.observe(this) { success ->
            onPictureDeleted(success)
        }
    }

    private fun onSaveDone(message: String?) {
        hideLoadDialog()
    }

    /**
     * When the selected picture is the user's own it is removed before the new one goes in at
     * index 0. The new picture becomes both selected and in use, and the panel is expanded so its
     * author line shows.
     */
    private fun onPictureUploaded(picture: FoodPicture?) {
        hideLoadDialog()
        if (picture == null) {
            return
        }
        if (isOwnPicture()) {
            picAdapter?.data?.removeAt(selectedPos)
        }
        // The author name is filled from the current user's nickname before the row is drawn.
        picture.authorName = UserDisplayHelper.getDisplayName(UserAccountManager.getInstance().getCurrentUser().getNickName())
        picAdapter?.data?.add(0, picture)
        selectedPos = 0
        usedPos = 0
        notifyPictureChanged()
        updateListVisibility()
        refreshViews()
        setExpanded(true)
    }

    /**
     * Moves the selected picture to the front. Example: list [A, B, C] with C selected gives [C,
     * A, B] and both indexes 0, so updateUseButton hides the button. The item must be read before
     * removeAt shifts the list.
     */
    private fun onUseResult(result: Boolean) {
        if (!result) {
            return
        }
        val pic = picAdapter?.data?.get(selectedPos)
        picAdapter?.data?.removeAt(selectedPos)
        picAdapter?.data?.add(0, pic!!)
        selectedPos = 0
        usedPos = 0
        notifyPictureChanged()
        updateUseButton()
    }

    /**
     * Removes whatever is at selectedPos, so it relies on the selection not changing while the
     * delete request is in flight. With [A, B] and A deleted, B is left and becomes selected and
     * in use; an empty list resets both indexes to -1.
     */
    private fun onPictureDeleted(success: Boolean) {
        if (!success) {
            return
        }
        picAdapter?.data?.removeAt(selectedPos)
        if (picAdapter?.data?.isNotEmpty() == true) {
            selectedPos = 0
            usedPos = 0
        } else {
            selectedPos = -1
            usedPos = -1
        }
        notifyPictureChanged()
        updateListVisibility()
        refreshViews()
    }

    /**
     * With nothing selected the model is null, which Glide reports through onLoadFailed, so the
     * error frame appears instead of a photo.
     */
    private fun loadBigPhoto() {
        val picture = if (selectedPos < 0) {
            null
        } else {
            picAdapter?.data?.get(selectedPos)?.picture
        }
        Glide.with(this).load(picture).listener(object : RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Drawable>, isFirstResource: Boolean
            ): Boolean {
                val flPicError = findViewById<FrameLayout>(R.id.fl_pic_error)
                ViewUtils.visible(flPicError)
                // Returning false in both callbacks lets Glide still update the target itself; the
                // listener only toggles the error frame.
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any,
                target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                val flPicError = findViewById<FrameLayout>(R.id.fl_pic_error)
                ViewUtils.gone(flPicError)
                return false
            }
        }).into(findViewById<PhotoView>(R.id.big_photo))
    }

    /**
     * Two events go out: one with the food id and its current picture URL, one with the adapter's
     * whole list.
     */
    private fun postPictureEvent(foodId: Int, pic: String?) {
        EventBus.getDefault().post(FoodImageEvent(foodId, pic))
        EventBus.getDefault().post(FoodPicturesChangedEvent(picAdapter?.data))
    }

    /**
     * The tips row is made visible first so that a later invisibility from an earlier call is
     * undone on every refresh.
     */
    private fun updateTips() {
        val pictures = picAdapter?.data
        val llTips = findViewById<LinearLayout>(R.id.ll_pic_tips)
        ViewUtils.visible(llTips)
        if (pictures.isNullOrEmpty()) {
            findViewById<FontWeightTextView>(R.id.tv_pic_tips)
                .text = getString(R.string.food_pic_detail_05)
            findViewById<FontWeightTextView>(R.id.tv_pic_upload)
                .text = getString(R.string.food_pic_detail_03)
        } else {
            // The upload label switches on whether any picture in the list is the user's own, not
            // only the selected one.
            val hasPicture = pictures.any { it.authorId == userId }
            findViewById<FontWeightTextView>(R.id.tv_pic_upload)
                .text = getString(if (hasPicture) R.string.food_pic_detail_04 else R.string.food_pic_detail_03)
            if (hasPicture) {
                findViewById<FontWeightTextView>(R.id.tv_pic_tips)
                    .text = getString(R.string.food_pic_detail_06)
                // With an own picture in the list but another picture selected, the tips row is
                // hidden while keeping its space.
                if (!isOwnPicture()) {
                    ViewUtils.invisible(findViewById(R.id.ll_pic_tips))
                }
            } else {
                findViewById<FontWeightTextView>(R.id.tv_pic_tips)
                    .text = getString(R.string.food_pic_detail_07)
            }
        }
    }

    /**
     * Shared refresh after any change of selection or list contents; each step reads selectedPos
     * and usedPos.
     */
    private fun refreshViews() {
        updateUseButton()
        updateTitle()
        loadBigPhoto()
        updateTips()
    }

    /**
     * 刷新使用当前标签
     */
    private fun updateUseButton() {
        // Equal indexes, including both being -1, mean the shown picture is already in use. This
        // runs after updateListVisibility in every caller, so it overrides that method's
        // visibility of the same button.
        if (selectedPos == usedPos) {
            ViewUtils.invisible(findViewById(R.id.rll_pic_use))
        } else {
            ViewUtils.visible(findViewById(R.id.rll_pic_use))
        }
    }

    /**
     * False when nothing is selected; otherwise compares the selected picture's authorId with the
     * captured userId.
     */
    private fun isOwnPicture(): Boolean {
        if (selectedPos == -1) return false
        val picture = picAdapter?.data?.get(selectedPos)
        return picture?.authorId == userId
    }

    /**
     * Opens the bottom-sheet tips with type code 4; reached by tapping the app name on a picture
     * whose id is 0.
     */
    fun showFoodDialog() {
        DialogFragmentHelper.showBottomSheetTips(supportFragmentManager, 4)
    }

    /**
     * The only lambda given to the confirm dialog calls success with true, so the callback runs
     * only on confirmation.
     */
    private fun showDeleteDialog(success: ((Boolean) -> Unit)? = null) {
        val bean = CommonConfirmBean()
        bean.title = getString(R.string.food_pic_detail_12)
        DialogFragmentHelper.showCommonConfirm(supportFragmentManager, bean,
            {
                success?.invoke(true)
            })
    }

    private fun showDialogThen(function: () -> Unit) {
        DialogFragmentHelper.showFoodCopyrightDialog(supportFragmentManager, function)
    }

    private fun showReportDialog() {
        val picture = picAdapter?.data?.get(selectedPos)?:return
        // The picture object in the list is filled in place with the food's id before it is sent
        // to the report dialog.
        if (picture.foodId == null) {
            picture.foodId = foodDetail?.foodId
        }
        // After the report dialog closes, the tips sheet with type code 5 appears 200 ms later,
        // skipped if the activity is finishing.
        FoodPicReportDialogFragment.show(supportFragmentManager, picture).onDismiss = {
            val delay = 200L
            // 200ms 之后展示
            findViewById<ImageView>(R.id.iv_more).postDelayed({
                if (!isFinishing) {
                    showPicDialog()
                }
            }, delay)
        }
    }

    /**
     * Function codes map to the when below: the user's own picture offers 10018 (take a new photo)
     * and 10002 (delete); any other picture offers only 10006 (report).
     */
    private fun showMoreFuncDialog() {
        if (selectedPos == -1) {
            return
        }
        val picture = picAdapter?.data?.get(selectedPos)?:return
        val ints = if(picture.authorId != null && picture.authorId == userId) {
            intArrayOf(10018,10002)
        }else{
            intArrayOf(10006)
        }
        val dialog = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare",false)
        bundle.putIntArray("funcArray",ints)
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "CommonShareDialogFragment")
        dialog.setFuncListener { func ->
            when (func) {
                10006 -> {
                    showReportDialog()
                }
                10002 -> {
                    showDeleteDialog { _ ->
                        val id = picture.id?:return@showDeleteDialog
                        // Deleting index 0 removes the in-use picture, so the URL of index 1, the
                        // one that will move to the front, is sent along; deleting any other
                        // position, or the only picture, sends null.
                        val isDelCur = selectedPos == 0
                        val nPic = if(isDelCur) {
                            if(picAdapter?.data?.size!! > 1) {
                                picAdapter?.data?.get(1)
                            }else {
                                null
                            }
                        }else {
                            null
                        }
                        // The outcome returns through deleteResult to onPictureDeleted.
                        viewModel.deleteFoodPicture(userId, foodDetail?.foodId!!, id, nPic?.picture, isDelCur)
                    }
                }
                10018 -> {
                    showTakePhotoDialog()
                }
                else -> {
                }
            }
        }
    }

    /**
     * An empty list hides the list, title and more button and shows the error frame where the
     * large photo would be.
     */
    private fun updateListVisibility() {
        if (picAdapter?.data?.isNotEmpty() == true) {
            ViewUtils.visible(findViewById(R.id.iv_more))
            ViewUtils.visible(findViewById(R.id.ll_pic_title))
            ViewUtils.visible(findViewById(R.id.ll_pic_list))
            ViewUtils.visible(findViewById(R.id.rll_pic_use))
        } else {
            ViewUtils.invisible(findViewById(R.id.iv_more))
            ViewUtils.gone(findViewById(R.id.ll_pic_title))
            ViewUtils.gone(findViewById(R.id.ll_pic_list))
            ViewUtils.visible(findViewById(R.id.fl_pic_error))
            ViewUtils.invisible(findViewById(R.id.rll_pic_use))
        }
    }

    /**
     * Does nothing with no selection. Expanded, it builds a credit line with a tappable author;
     * collapsed, it shows a summary text.
     */
    private fun updateTitle() {
        if (selectedPos == -1) {
            return
        }
        if (expanded) {
            val color = ContextCompat.getColor(this, R.color.color_6197FF)
            val picture = picAdapter?.data?.get(selectedPos)
            // A picture id of 0 marks a picture credited to the app name instead of a user, and
            // tapping it opens the food tips sheet.
            val isBox = picture?.id == 0

            // 获取作者名称
            val name =
                if (isBox) getString(R.string.app_name) else picture?.authorName.orEmpty()
            // 文本
            val text = buildString {
                append("由 ")
                append('@')
                append(name)
                append(' ')
                append(if (isBox) "提供" else "分享")
            }
            val ss = SpannableString(text)
            // The span covers '@' plus the name. Example: name "Ann" gives text "由 @Ann 分享",
            // nameIndex 2, span 2 to 6 covering "@Ann".
            val nameIndex = text.indexOf("@$name")
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isBox) {
                        showFoodDialog()
                        return
                    }
                    picture?.authorId?.let { id ->
                        PersonalDataCenterActivity.start(this@FoodPictureActivity, id)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, nameIndex, nameIndex + name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val tvPicTitle = findViewById<FontWeightTextView>(R.id.tv_pic_title)
            // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
            // highlight hides the pressed background.
            tvPicTitle.movementMethod = LinkMovementMethod.getInstance()
            tvPicTitle.highlightColor = Color.TRANSPARENT
            tvPicTitle.text = ss
        } else {
            val size = picAdapter?.data?.size ?: 0
            // A single picture that is not the user's own gets its own collapsed text; every other
            // case uses the same one.
            if (size == 1 && !isOwnPicture()) {
                findViewById<FontWeightTextView>(R.id.tv_pic_title)
                    .text = getString(R.string.food_pic_detail_10)
            } else {
                findViewById<FontWeightTextView>(R.id.tv_pic_title)
                    .text = getString(R.string.food_pic_detail_08)
            }
        }
    }

    /**
     * No-op when the state is unchanged, so the arrow and translations are never applied twice.
     */
    private fun setExpanded(expand: Boolean) {
        if (expanded == expand) return
        expanded = expand

        // The offset is the bottom panel's measured height. Expanding places title and panel at
        // the offset and animates them to 0; collapsing places them at 0 and animates them down by
        // the offset over 200 ms.
        var offset = findViewById<LinearLayout>(R.id.ll_pic_bottom).height.toFloat()
        findViewById<LinearLayout>(R.id.ll_pic_title).translationY = if (expanded) offset else 0f
        findViewById<LinearLayout>(R.id.ll_pic_bottom).translationY = if (expanded) offset else 0f

        findViewById<ImageView>(R.id.iv_pic_arrow).rotation = if (expanded) 180f else 0f
        if (expand) {
            findViewById<LinearLayout>(R.id.ll_pic_title).animate().translationY(0f).setDuration(200)
                .start()
            findViewById<LinearLayout>(R.id.ll_pic_bottom).animate().translationY(0f)
                .setDuration(200).start()
        } else {
            findViewById<LinearLayout>(R.id.ll_pic_title).animate().translationY(offset)
                .setDuration(200).start()
            findViewById<LinearLayout>(R.id.ll_pic_bottom).animate().translationY(offset)
                .setDuration(200).start()
        }
    }

    private fun showPicDialog() {
        DialogFragmentHelper.showBottomSheetTips(supportFragmentManager, 5)
    }

    /**
     * The result arrives through the picture LiveData, or errorMessage on failure, and both
     * handlers dismiss the loading dialog.
     */
    private fun uploadAndAddPicture(path: String) {
        showLoadDialog(false)
        OssManager.getInstance().uploadImages(arrayListOf(path), object : OssManager.UploadListener {
            override fun onSuccess(url: ArrayList<String>) {
                // Only the first returned URL is used, and the ViewModel is called only when the
                // food has an id.
                if (url.isNullOrEmpty()) {
                    return
                }
                uploadedUrl = url[0]
                foodDetail?.foodId?.let { foodId ->
                    viewModel.addFoodPicture(
                        userId, foodId, foodDetail!!.name.orEmpty(),
                        uploadedUrl!!
                    )
                }
            }

            override fun onError(err: String) {
                hideLoadDialog()
            }

        })

    }

    /**
     * Crop is fixed at a 1:1 ratio, and only the first chosen media item is uploaded.
     */
    private fun showTakePhotoDialog() {
        val options = AppPhotoTools.createCropOptions()
        options.cropAspectRatioX = 1f
        options.cropAspectRatioY = 1f
        AppPhotoTools.showPhotoDialog(this, cropOptions = options) {
            if (it.isNotEmpty()) {
                uploadAndAddPicture(AppPhotoTools.getMediaPath(it[0]))
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_food_picture

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
            Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.title_fix)
                .init()
        // Adapter creation comes before initView, which fills the adapter, and observers are
        // registered before any request can start.
        foodDetail = intent.getSerializableExtra("data") as? SingleFoodDetail
        if (foodDetail == null || foodDetail?.foodId==null || foodDetail?.foodId == 0) {
            // 食物没有有效 id 时直接关闭
            finish()
            return
        }
        bindClickListeners()
        initAdapter()
        observeViewModel()
        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_more -> {
                showMoreFuncDialog()
            }
            R.id.ll_pic_title -> {
                // The title text differs between expanded and collapsed, so it is rebuilt after
                // each toggle.
                setExpanded(!expanded)
                updateTitle()
            }
            R.id.tv_pic_upload -> {
                showDialogThen {
                    showTakePhotoDialog()
                }
            }
            R.id.rll_pic_use -> {
                // 使用
                val pic = picAdapter?.data?.get(selectedPos)?:return
                val id = pic.id?:return
                viewModel.useFoodPicture(userId, foodDetail?.foodId!!, id, pic.picture)
            }
            R.id.rll_pic_manager -> {
                foodDetail?.let { FoodPictureManagerActivity.start(this, it) }
            }
            else -> {
            }
        }
    }

}
