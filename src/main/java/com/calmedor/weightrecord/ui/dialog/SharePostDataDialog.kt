/*
 * Renders either a forum post (showBbsPost) or a sign card (showSignCard) in a full-screen
 * transparent dialog, with the current user's avatar, name and today's date above a RecyclerView
 * of record items, and shares or saves a screenshot of it. Construction inflates the layout, binds
 * ButterKnife click handlers and builds a MainShareManager against the top activity, and a show
 * method must then fill the content. A button tap passes a per-button trigger guard, then a
 * storage permission request, then shareByType. shareByType captures rl_share_view and hands the
 * bitmap to the share manager or the gallery, and the dialog is then dismissed, which unbinds the
 * views.
 */
package com.calmedor.weightrecord.ui.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.getDrawableCompat
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RecordDataSummary
import com.calmedor.weightrecord.ui.adapter.PostRelativeDataItem
import com.calmedor.weightrecord.ui.adapter.PostSignDataAdapter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.LifecycleUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ScreenshotUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.DateUtils2
import io.reactivex.observers.DisposableObserver

import java.util.Date
import com.fenvatia.library.util.DateHelper

/**
 * Holds one ButterKnife binding for its whole life, created in init and released in dismiss.
 */
class SharePostDataDialog(context: Context) : Dialog(
    context,
    R.style.dialogTabCenter
) {
    /**
     * Root of dialog_share_post_data, inflated without a parent so the window's MATCH_PARENT
     * attributes decide its size.
     */
    private val contentView: View?
    private val unbinder: Unbinder

    /**
     * Only one of bbsDetail and signCard is expected per dialog; bindPostData checks bbsDetail
     * first, so if both are set the sign card is ignored.
     */
    private var bbsDetail: BBsHomeBean? = null
    private var signCard: SignCard? = null

    private var shareManager: MainShareManager? = null
    /**
     * imageName is the title given to MediaStore; imagePath is the JPEG file under
     * ApiConfig.IMAGE_DIR that each save overwrites and that the share manager is built with.
     */
    private val imageName = "sharePostPic.jpg"
    private val imagePath =
        ApiConfig.IMAGE_DIR + "sharePostPic.jpg"

    /**
     * Latest capture of rl_share_view, replaced on every share or save and copied into
     * shareManager before use.
     */
    private var shareBitmap: Bitmap? = null

    var scale = 0f


    /**
     * The window fills the screen with a transparent background, no decor padding and no dim, so
     * the inflated layout draws the whole surface; the attributes are set before setContentView.
     */
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_post_data, null)
        unbinder = ButterKnife.bind(this, contentView)
        val window = window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp

        window.setDimAmount(0.0f)
        setContentView(contentView)
        // Below KitKat the window goes full screen; from KitKat on the status bar stays but is
        // translucent, so the content can draw beneath it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }

        // Needs UiManager to already report a top activity, because the share manager is created
        // against it here, at construction time.
        initShareManager()
    }

    /**
     * Share, permission and MediaStore calls go through the app's current top activity rather than
     * the dialog's own context.
     */
    private fun getTopActivity(): Activity {
        return UiManager.getInstance().topActivity
    }

    private fun saveBitmapOfView(v: View): Bitmap? {
        if (v.width <= 0 || v.height <= 0) return null
        val b = Bitmap.createBitmap(
            (v.width * 0.12f).toInt(),
            (v.height * 0.12f).toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(b) // 创建画布
        val matrix = Matrix()
        matrix.preScale(0.12f, 0.12f)
        canvas.setMatrix(matrix)
        v.draw(canvas) // 把View的内容画到上面创建的画布中去，这样的话就截取到内容到它上面的图片b中了
        return b
    }

    /**
     * Built once per dialog and kept for all share calls; each share only swaps its shareBitmap.
     */
    private fun initShareManager() {
        shareManager =
            MainShareManager(getTopActivity(), imagePath, "", null, UMImage.CompressStyle.QUALITY)
    }

    /**
     * Builds the adapter's item list from whichever source is set and picks the header image; the
     * item type codes 1000 to 1005 and punchType values are handed to PostSignDataAdapter
     * unchanged.
     */
    private fun bindPostData() {
        val data = ArrayList<PostRelativeDataItem>()
        val imageRes: Int
        if (bbsDetail != null) {
            // punchType chooses the header drawable: 3 the weight background, 4 the food one, 5
            // the exercise one, any other value the note background.
            when (bbsDetail!!.punchType) {
                3 -> imageRes = R.drawable.ic_weight_sign_bg
                4 -> imageRes = R.drawable.ic_food_sign_bg
                5 -> imageRes = R.drawable.ic_exercise_sign_bg
                else -> imageRes = R.drawable.ic_note_post_bg
            }

            (findViewById(R.id.iv_type) as ImageView).setImageResource(imageRes)

            //饮食、运动、体重
            if (bbsDetail != null) {
                val summaries = bbsDetail!!.recordDataSummary
                if (summaries != null) {
                    // For punchType 1 or 2 each summary gets its own item, except that all
                    // summaries with foods are merged. Example: [A with foods, B with exercises
                    // only, C with neither] adds B as 1002 and C as 1001 in the loop, then one
                    // 1003 holding [A] goes in front, giving 1003, 1002, 1001.
                    if (bbsDetail!!.punchType == 2 || bbsDetail!!.punchType == 1) {
                        // 早餐，午餐，晚餐，零食，和运动打卡 拆解为一条条数据
                        val sportSummaries = ArrayList<RecordDataSummary>()
                        for (summary in summaries) {
                            var bean = PostRelativeDataItem()
                            // A summary with any food goes to the merged list even if it also has
                            // exercises; exercises alone give a 1002 item, and neither gives a
                            // 1001 item.
                            if (summary.foods != null && summary.foods!!.isNotEmpty()) {
                                sportSummaries.add(summary)
                            } else if (summary.exercises != null && summary.exercises!!.isNotEmpty()) {
                                bean.punchType = bbsDetail!!.punchType
                                bean.type = 1002
                                bean.recordDatas = mutableListOf(summary)
                                data.add(bean)
                            } else {
                                bean.punchType = bbsDetail!!.punchType
                                bean.type = 1001
                                bean.recordDatas = mutableListOf(summary)
                                data.add(bean)
                            }
                        }

                        // The merged food item is inserted at index 0, so it comes before the
                        // per-summary items whatever the input order.
                        if (sportSummaries.size > 0) {
                            var bean = PostRelativeDataItem()
                            bean.punchType = bbsDetail!!.punchType
                            bean.type = 1003
                            bean.recordDatas = sportSummaries
                            data.add(0, bean)
                        }
                    } else {
                        // summaries[0] needs a non-empty list; only its foods decide the punchType
                        // 4 split, while every item built here carries the whole list.
                        val summary = summaries[0]
                        val bean = PostRelativeDataItem()
                        bean.punchType = bbsDetail!!.punchType
                        bean.recordDatas = summaries
                        when (bbsDetail!!.punchType) {
                            3 -> {
                                bean.type = 1001
                                data.add(bean)
                            }
                            4 -> {
                                // A null calory counts as 0. Example: foods with calory 150 and
                                // null give heat 150, so two items are added, 1000 then 1002,
                                // sharing the same list; if heat stays 0 only a 1002 item is
                                // added, and null foods add nothing.
                                if (summary.foods != null) {
                                    var heat = 0
                                    for (recordFoodDetail in summary.foods!!) {
                                        heat += (if (recordFoodDetail.calory == null) 0 else recordFoodDetail.calory).toInt()
                                    }
                                    if (heat > 0) {
                                        bean.type = 1000
                                        data.add(bean)
                                        val bean2 = PostRelativeDataItem()
                                        bean2.punchType = bbsDetail!!.punchType
                                        bean2.recordDatas = summaries
                                        bean2.type = 1002
                                        data.add(bean2)
                                    } else {
                                        bean.type = 1002
                                        data.add(bean)
                                    }
                                }
                            }

                            else -> {
                                // Any punchType other than 1 to 4, including 5, yields a single
                                // 1002 item.
                                bean.type = 1002
                                data.add(bean)
                            }

                        }

                    }
                }
            }

            // Post text, when present, is always the last item, type 1005, after any record items.
            if (bbsDetail != null && bbsDetail!!.text != null) {
                var bean = PostRelativeDataItem()
                bean.text = bbsDetail!!.text
                bean.type = 1005
                data.add(bean)
            }
        } else if (signCard != null) {
            val summary = RecordDataSummary()
            summary.recordType = signCard!!.cardType
            val uploadSignCard = (signCard!!.toUploadSignCard())
            summary.exercises = uploadSignCard.exercises
            summary.foods = uploadSignCard.foods

            // Foods take precedence: a card with any food entry is shown as punchType 4 with the
            // food background, using the same calorie split as a punchType 4 post.
            if (summary.foods != null && summary.foods!!.isNotEmpty()) {
                if (summary.foods != null) {
                    val bean = PostRelativeDataItem()
                    var heat = 0
                    for (recordFoodDetail in summary.foods!!) {
                        heat += (if (recordFoodDetail.calory == null) 0 else recordFoodDetail.calory).toInt()
                    }
                    bean.recordDatas = mutableListOf(summary)
                    bean.punchType = 4
                    if (heat > 0) {
                        bean.type = 1000
                        data.add(bean)
                        val bean2 = PostRelativeDataItem()
                        bean2.punchType = 4
                        bean2.recordDatas = mutableListOf(summary)
                        bean2.type = 1002
                        data.add(bean2)
                    } else {
                        bean.type = 1002
                        data.add(bean)

                    }
                }

                (findViewById(R.id.iv_type) as ImageView).setImageResource(R.drawable.ic_food_sign_bg)
            } else {
                // Without foods the exercise background is set even when exercises is null, in
                // which case the list stays empty.
                if (summary.exercises != null) {
                    val bean = PostRelativeDataItem()
                    bean.punchType = 5
                    bean.type = 1002
                    bean.recordDatas = mutableListOf(summary)
                    data.add(bean)
                }

                (findViewById(R.id.iv_type) as ImageView).setImageResource(R.drawable.ic_exercise_sign_bg)

            }

        }
        // A new adapter and layout manager are attached on every call, and every call adds one
        // more vertical divider decoration, using translate_divider_shape when that drawable
        // resolves and the default divider otherwise.
        val adapter = PostSignDataAdapter(data)
        val recycleView = findViewById(R.id.rv_post_data) as RecyclerView
        recycleView.layoutManager = LinearLayoutManager(context)
        val dividerDrawable =
            context.getDrawableCompat(R.drawable.translate_divider_shape)
        recycleView.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            ).apply {
                if (dividerDrawable != null) {
                    setDrawable(dividerDrawable)
                }
            })

        recycleView.adapter = adapter
    }

    /**
     * Fills the header with the current user's avatar, social name and today's date in yyyy/MM/dd
     * form.
     */
    private fun bindUserInfo() {
        val user = UserAccountManager.getInstance().currentUser
        try {
            // The avatar URL is resolved through OssManager and its callback loads it into
            // img_head; a ClientException while starting the lookup is only printed, and the name
            // and date are still bound.
            OssManager.getInstance().resolveAvatarUrl(user.socialAvatar) {
                loadHeadImage(
                    this,
                    it
                )
            }
        } catch (e: ClientException) {
            e.printStackTrace()
        }

        (findViewById(R.id.tv_name) as TextView).text = user.socialName
        (findViewById(R.id.tv_time) as TextView).text =
            DateHelper.formatDate(Date(), "yyyy/MM/dd")
    }

    /**
     * Unbinding clears the ButterKnife click handlers, so this instance is not set up to take
     * button taps if shown again.
     */
    override fun dismiss() {
        super.dismiss()
        unbinder.unbind()
    }

    /**
     * Stores the post, then binds the header and the list from it.
     */
    fun showBbsPost(bbsDetail: BBsHomeBean) {
        this.bbsDetail = bbsDetail
        bindUserInfo()
        bindPostData()
    }

    /**
     * Stores the sign card, then binds the header and the list from it; the list is built only
     * from this card when no post was set.
     */
    fun showSignCard(signCard: SignCard) {
        this.signCard = signCard
        bindUserInfo()
        bindPostData()
    }

    @OnClick(
        R.id.layout_wechat_timeline,
        R.id.layout_wechat,
        R.id.layout_save_image,
        R.id.cancel,
        R.id.layout_weibo,
        R.id.layout_qzone
    )
    /**
     * Each button passes its own id and a 2000 value to TouchTriggerGuard, and the permission
     * request runs only when that returns true. Share codes: layout_wechat 0,
     * layout_wechat_timeline 1, layout_save_image 3, layout_weibo 4, layout_qzone 5; cancel just
     * dismisses.
     */
    fun onClickEvent(v: View) {
        when (v.id) {
            R.id.layout_wechat -> {
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_wechat, 2000))
                    requestStoragePermission(0)
            }
            R.id.layout_wechat_timeline -> {
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_wechat_timeline, 2000))
                    requestStoragePermission(1)
            }
            R.id.layout_save_image -> {
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_save_image, 2000))
                    requestStoragePermission(3)
            }
            R.id.cancel -> {
                dismiss()
            }
            R.id.layout_weibo -> {
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_weibo, 2000))
                    requestStoragePermission(4)
            }
            R.id.layout_qzone -> {
                if (TouchTriggerGuard.allowTriggerWithin(R.id.layout_qzone, 2000))
                    requestStoragePermission(5)
            }
        }
    }

    /**
     * Asks for storage permissions on the top activity and, once they are granted, runs the chosen
     * share and closes the dialog.
     */
    private fun requestStoragePermission(shareType: Int) {
        val rxPermissions = RxPermissions(UiManager.getInstance().topActivity)
        rxPermissions.request(*getStoragePermissions()).subscribe(object : DisposableObserver<Boolean>() {
            override fun onNext(aBoolean: Boolean) {
                contentView ?: return

                // RxPermissions emits false when any requested permission is refused; the user
                // then sees a toast and the dialog stays open.
                if (!aBoolean) {
                    Toast.makeText(
                        context,
                        R.string.permissions_again_easy_photos,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    shareByType(
                        shareType
                    )
                    // The share runs first, so the capture is taken from the bound layout before
                    // dismiss unbinds it.
                    dismiss()
                }
            }

            // Errors from the permission stream are swallowed: nothing is shown and the dialog
            // stays open.
            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    /**
     * Both external-storage permissions are requested together, so a share only runs when both are
     * granted.
     */
    protected fun getStoragePermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * 0 and 1 reach the WeChat share calls, 3 saves to the gallery, and 4 and 5 reach the QQ and
     * Weibo share calls; 2 or any other value does nothing.
     */
    private fun shareByType(type: Int) {
        when (type) {
            0 -> shareToQq()
            1 -> shareToQzone()
            3 -> saveImageToGallery()
            4 -> shareToWeChat()
            5 -> shareToWeChatTimeline()
        }
    }

    /**
     * The capture is written as a JPEG to imagePath, then inserted into MediaStore, then a media
     * scan is broadcast. Insert failures are logged and shown as a failure toast. The saved toast
     * appears only on success.
     */
    protected fun saveImageToGallery() {
        // The capture is stored in shareBitmap and also handed to the share manager before it is
        // written to disk.
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        val path = ImageUtils.saveBitmapAsJpeg(shareBitmap, imagePath)
        try {
            val url = MediaStore.Images.Media.insertImage(
                getTopActivity().contentResolver, path, imageName, null
            )
            // 最后通知图库更新
            getTopActivity().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$path")
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "保存失败", Toast.LENGTH_LONG)
                .show()
            return
        }

        Toast.makeText(context, "照片已保存", Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Captures rl_share_view and, when AppStoreUtils.isQqInstalled returns true, calls shareQq;
     * otherwise it shows the no_weixin_message_share toast.
     */
    protected fun shareToWeChat() {
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        if (AppStoreUtils.isQqInstalled(context)) {
            // The !! relies on initShareManager having run in init.
            shareManager!!.shareQq()
        } else {
            Toast.makeText(
                context,
                ResourceUtil.getString(R.string.no_weixin_message_share),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Captures rl_share_view and, when AppStoreUtils.isWeiboInstalled returns true, calls
     * shareSinaWithImage; otherwise it shows the no_weixin_message_share toast.
     */
    protected fun shareToWeChatTimeline() {
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        if (AppStoreUtils.isWeiboInstalled(context)) {
            shareManager!!.shareSinaWithImage()
        } else {
            Toast.makeText(
                context,
                ResourceUtil.getString(R.string.no_weixin_message_share),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Captures rl_share_view and, when AppStoreUtils.isWeChatInstalled returns true, calls
     * shareWeixin; otherwise it shows the no_weixin_message_share toast.
     */
    protected fun shareToQq() {
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        if (AppStoreUtils.isWeChatInstalled(context)) {
            shareManager!!.shareWeixin()
        } else {
            Toast.makeText(
                context,
                ResourceUtil.getString(R.string.no_weixin_message_share),
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Captures rl_share_view and, when AppStoreUtils.isWeChatInstalled returns true, calls
     * shareWeixinCircle; otherwise it shows the same toast.
     */
    protected fun shareToQzone() {
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        if (AppStoreUtils.isWeChatInstalled(context)) {
            shareManager!!.shareWeixinCircle()
        } else {
            Toast.makeText(
                context,
                ResourceUtil.getString(R.string.no_weixin_message_share),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    protected fun shareToMoreChannel() {
        shareBitmap = ScreenshotUtil.captureScrollView(
            findViewById<View>(R.id.rl_share_view) as ScrollView
        )
        if (shareManager != null) {
            shareManager!!.shareBitmap = shareBitmap
        }
        if (AppStoreUtils.isWeChatInstalled(context)) {
            shareManager!!.shareWeixinFavorite()
        } else {
            Toast.makeText(
                context,
                ResourceUtil.getString(R.string.no_weixin_message_share),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        /**
         * Runs from the avatar callback, which may fire after the dialog's activity has gone, so
         * it loads nothing when img_head is missing, the context is null or LifecycleUtil reports
         * the activity is not live.
         */
        private fun loadHeadImage(dialog: SharePostDataDialog, photoUrl: String?) {
            if (dialog.findViewById<View>(R.id.img_head) == null || dialog.context == null) {
                return
            }
            if (!LifecycleUtil.isActivityLive(dialog.context)) {
                return
            }
            // A non-empty URL loads through SignedImageUrl, and a null or empty one falls back to
            // the bundled weixin_headpic; both are circle-cropped into the same ImageDraweeView.
            if (StringUtils.isNotNullOrEmpty(photoUrl)) {
                Glide.with(dialog.context)
                    .load(SignedImageUrl(photoUrl))
                    .transform(CircleCrop())
                    .into(dialog.findViewById<View>(R.id.img_head) as ImageDraweeView)
            } else {
                Glide.with(dialog.context)
                    .load(R.drawable.weixin_headpic)
                    .transform(CircleCrop())
                    .into(dialog.findViewById<View>(R.id.img_head) as ImageDraweeView)
            }
        }
    }
}
