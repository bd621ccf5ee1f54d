/*
 * Builds a before-and-after body photo card from the ContrastPhotoBean list passed in the
 * launching intent, and lets the user save that card to the gallery. onCreate reads the list, then
 * fetches the theme color, then wires the controls in initView, then fills the card in bindData,
 * and that order matters. bindData sorts the records by dateNum, so the earlier record fills every
 * "before" slot and the later one every "after" slot. It fills all three alternative layouts at
 * once, and only one of them is shown. Switches toggle weight, BMI, the day count and the avatar
 * on every layout. Saving asks for storage permission, captures the card view as a bitmap, writes
 * it as a JPEG and adds it to the gallery.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.ApiConfig as AppConstants
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.db.AppPreferences
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.drawable.setInvisible
import com.calmedor.weightrecord.drawable.setVisible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.target.HealthCalculator
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ScreenshotUtil
import com.calmedor.weightrecord.util.WeightFormatter
import com.fenvatia.library.util.NumberUtils

import io.reactivex.observers.DisposableObserver

import kotlinx.android.synthetic.main.activity_make_body_photo_compare.*

import java.util.ArrayList

class MakeBodyPhotoCompareActivity : YmBasicActivity() {

    /**
     * Starts empty and is replaced in onCreate by the intent's list. bindData reads indexes 0 and
     * 1 after sorting, so index 0 is the before side and index 1 the after side.
     */
    private var contrastPhotos = ArrayList<ContrastPhotoBean>()

    /**
     * The current account, set in bindData before any showBmi call. showBmi changes nothing while
     * this is null, and the nickname and avatar stay at their layout defaults.
     */
    private var user: UserBaseModel? = null
    /**
     * The last captured card. Every save and share call recaptures it first, so it reflects the
     * switches and the visible layout at that moment.
     */
    private var shareBitmap: Bitmap? = null
    /**
     * Created in bindData with sharePath and the QUALITY compress style. The share methods reach
     * it through ?. and set its bitmap before they ask it to share.
     */
    private var shareManager: MainShareManager? = null

    private val shareFileName = "shareComparePhoto.jpg"
    /**
     * A fixed file under the app image directory, so each save overwrites the previous JPEG at the
     * same path.
     */
    private val sharePath = AppConstants.IMAGE_DIR + shareFileName
    /**
     * Both storage permissions are requested together, and the save runs only when the combined
     * result is granted.
     */
    private val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Read in onCreate before initView, which uses it for the checked switch backgrounds, the save
     * button and the selected layout icon. Left at 0, those would get a fully transparent color.
     */
    private var themeColor = 0

    companion object {
        const val COMPARETAG = "COMPARETAG"

        /**
         * Puts the list in as a Serializable extra under COMPARETAG, so onCreate must read it back
         * with getSerializableExtra under the same key.
         */
        fun start(context: Context, list: ArrayList<ContrastPhotoBean>) {
            val intent = Intent(context, MakeBodyPhotoCompareActivity::class.java)
            intent.putExtra(COMPARETAG, list)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_body_photo_compare)
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        val intent = intent
        intent?.let {
            // A missing extra, or one that is not a list, leaves contrastPhotos as the empty list
            // set at declaration.
            val list = it.getSerializableExtra(COMPARETAG)
            if (list is ArrayList<*>) {
                contrastPhotos = list as ArrayList<ContrastPhotoBean>
            }
        }
        themeColor = SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
        // initView runs before bindData, so the switch listeners are already installed when
        // bindData changes the switches' enabled and checked state.
        initView()
        bindData()
    }

    /**
     * 绑定数据
     */
    private fun bindData() {
        shareManager = MainShareManager(this, sharePath, "", null, UMImage.CompressStyle.QUALITY)
        user = UserAccountManager.getInstance().getCurrentUser()
        // The nickname and avatar are filled only when a user is signed in. Otherwise the header
        // views keep whatever the layout defines.
        user?.apply {
            iv_compare_nickname.text = socialName
            val head = findViewById<ImageView>(R.id.iv_compare_head)
            head.loadAvatar(socialAvatar)
        }
        // Sorts ascending by dateNum, so index 0 is the earlier photo. For example, records with
        // dateNum 5 and then 3 become 3, 5, and the record with 3 fills the before side.
        if (contrastPhotos.size > 1) {
            contrastPhotos.sortWith(compareBy<ContrastPhotoBean> { it.dateNum })
        }
        // Each layout has its own left and right PhotoView, so the same two images are loaded
        // three times. A null imgUrl leaves that view without an image.
        contrastPhotos[0].imgUrl?.let {
            val leftImg = findViewById<PhotoView>(R.id.pv_photo_type_one_left)
            loadPhoto(it, leftImg)
        }
        contrastPhotos[1].imgUrl?.let {
            val rightImg = findViewById<PhotoView>(R.id.pv_photo_type_one_right)
            loadPhoto(it, rightImg)
        }

        contrastPhotos[0].imgUrl?.let {
            val leftImg = findViewById<PhotoView>(R.id.pv_photo_type_two_left)
            loadPhoto(it, leftImg)
        }
        contrastPhotos[1].imgUrl?.let {
            val rightImg = findViewById<PhotoView>(R.id.pv_photo_type_two_right)
            loadPhoto(it, rightImg)
        }

        contrastPhotos[0].imgUrl?.let {
            val leftImg = findViewById<PhotoView>(R.id.pv_photo_type_three_left)
            loadPhoto(it, leftImg)
        }
        contrastPhotos[1].imgUrl?.let {
            val rightImg = findViewById<PhotoView>(R.id.pv_photo_type_three_right)
            loadPhoto(it, rightImg)
        }

        // The weight text is the formatted number followed by the unit name chosen by the saved
        // target type. A null weight skips these labels here, and the null check below then hides
        // them.
        contrastPhotos[0].weight?.let {
            tv_type_one_before_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            tv_type_two_before_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            tv_type_three_before_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        }
        contrastPhotos[1].weight?.let {
            tv_type_one_after_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            tv_type_two_after_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
            tv_type_three_after_weight.text = WeightFormatter.formatWeight(it) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName()
        }
        // 时间
        tv_photo_type_one_before_time.text = DateUtil.formatDateYmdNum(contrastPhotos[0].dateNum)
        // The dates follow the sorted order, so index 0 goes to every before label and index 1 to
        // every after label.
        tv_photo_type_one_after_time.text = DateUtil.formatDateYmdNum(contrastPhotos[1].dateNum)
        tv_photo_type_two_before_time.text = DateUtil.formatDateYmdNum(contrastPhotos[0].dateNum)
        tv_photo_type_two_after_time.text = DateUtil.formatDateYmdNum(contrastPhotos[1].dateNum)
        tv_photo_type_three_before_time.text = DateUtil.formatDateYmdNum(contrastPhotos[0].dateNum)
        tv_photo_type_three_after_time.text = DateUtil.formatDateYmdNum(contrastPhotos[1].dateNum)
        // BMI
        showBmi(contrastPhotos[0].weight, tv_photo_type_one_before_bmi)
        // Runs after user is set above. Each call decides its own label's visibility and text, and
        // the weight check below can then override that visibility.
        showBmi(contrastPhotos[1].weight, tv_photo_type_one_after_bmi)
        showBmi(contrastPhotos[0].weight, tv_photo_type_two_before_bmi)
        showBmi(contrastPhotos[1].weight, tv_photo_type_two_after_bmi)
        showBmi(contrastPhotos[0].weight, tv_photo_type_three_before_bmi)
        showBmi(contrastPhotos[1].weight, tv_photo_type_three_after_bmi)

        // Runs after the showBmi calls. BMI labels are only made visible again when the user has a
        // height, so a label showBmi hid for a missing height stays hidden.
        // If either weight is missing, weight and BMI are hidden on all three layouts and both
        // switches are turned off and disabled, so one side is never shown with a weight and the
        // other without.
        if (contrastPhotos[0].weight == null || contrastPhotos[1].weight == null) {
            tv_type_one_before_weight.setInvisible()
            tv_type_one_after_weight.setInvisible()
            tv_type_two_before_weight.setInvisible()
            tv_type_two_after_weight.setInvisible()
            tv_type_three_before_weight.setInvisible()
            tv_type_three_after_weight.setInvisible()

            tv_photo_type_one_before_bmi.setInvisible()
            tv_photo_type_one_after_bmi.setInvisible()
            tv_photo_type_two_before_bmi.setInvisible()
            tv_photo_type_two_after_bmi.setInvisible()
            tv_photo_type_three_before_bmi.setInvisible()
            tv_photo_type_three_after_bmi.setInvisible()

            sb_compare_bmi.isEnabled = false
            sb_compare_weight.isEnabled = false

            sb_compare_bmi.isChecked = false
            sb_compare_weight.isChecked = false

        } else {
            sb_compare_bmi.isEnabled = true
            sb_compare_weight.isEnabled = true

            tv_type_one_before_weight.setVisible()
            tv_type_one_after_weight.setVisible()
            tv_type_two_before_weight.setVisible()
            tv_type_two_after_weight.setVisible()
            tv_type_three_before_weight.setVisible()
            tv_type_three_after_weight.setVisible()

            if ((user?.height ?: 0) != 0) {
                tv_photo_type_one_before_bmi.setVisible()
                tv_photo_type_one_after_bmi.setVisible()
                tv_photo_type_two_before_bmi.setVisible()
                tv_photo_type_two_after_bmi.setVisible()
                tv_photo_type_three_before_bmi.setVisible()
                tv_photo_type_three_after_bmi.setVisible()
            }
        }

        // 对比天数
        val preDate = DateUtil.toDate(contrastPhotos[0].dateNum)
        val nextDate = DateUtil.toDate(contrastPhotos[1].dateNum)
        // Counts from the earlier date to the later one, because the list was sorted above.
        val days = DateUtil.daysBetween(preDate, nextDate)
        // The count is placed inside a fixed caption. The days switch only shows or hides this
        // view and never changes its text.
        tv_compare_days.text = "在体重小本记录的" + days + "天对比"
    }

    /**
     * 显示BMI
     */
    private fun showBmi(weight: Float?, bmiView: TextView) {
        // Does nothing when no user is loaded. Otherwise the label is gone when the height is null
        // or zero, or the weight is null or zero. It is shown only when both are non-zero, with
        // the BMI from HealthCalculator passed through NumberUtils.roundFloat with 1.
        user?.apply {
            // Stays 0.0f on every path that hides the label, so a hidden label still receives the
            // text "BMI 0.0".
            var bmi = 0.0f
            height ?: let {
                bmiView.setGone()
            }
            height?.let { mHeight ->
                if (mHeight == 0) {
                    bmiView.setGone()
                } else {
                    weight?.let {
                        if (it == 0f) {
                            bmiView.setGone()
                        } else {
                            bmiView.setVisible()
                            bmi = HealthCalculator.calcBmi(it, mHeight)
                            bmi = NumberUtils.roundFloat(bmi, 1)
                        }
                    } ?: let {
                        bmiView.setGone()
                    }
                }
            }
            // The text is set on every path, including after the view was set gone.
            bmiView.text = "BMI $bmi"
        }
    }

    /**
     * 加载图片
     */
    private fun loadPhoto(img: String, imgTarget: ImageView) {
        // The stored image key goes through OssManager.signSync, and Glide loads the value
        // returned from that call.
        val imgUrl = OssManager.getInstance().signSync(img)
        // Loads into PhotoDrawableTarget instead of straight into the view, so Glide's ImageView
        // scaling is not used and the PhotoView shows the drawable as given.
        Glide.with(this).load(imgUrl).into(PhotoDrawableTarget(imgTarget))
    }

    /**
     * 分享前检查权限
     */
    private fun requestStoragePermission(position: Int) {
        // The permission request is tied to the top activity reported by UiManager, not
        // necessarily to this activity.
        val rxPermission = RxPermissions(UiManager.getInstance().getTopActivity())
        // RxPermissions.request emits a single Boolean that is true only when every listed
        // permission is granted.
        rxPermission.request(*permissions)
                .subscribe(object : DisposableObserver<Any>() {
                    override fun onNext(o: Any) {
                        // On denial, a toast asks the user to grant permission, and nothing is
                        // saved or shared.
                        val isGranted = o as Boolean
                        if (!isGranted) {
                            Toast.makeText(this@MakeBodyPhotoCompareActivity, R.string.permissions_again_easy_photos, Toast.LENGTH_LONG).show()
                            return
                        }
                        handleShareTarget(position)
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
    }

    private fun handleShareTarget(position: Int) {
        // Positions 0 to 4 pick a share action or saving, and any other value does nothing. In
        // this class, only the save button calls this, with 4.
        when (position) {
            0 -> {
                shareToQq()
            }
            1 -> {
                shareToQzone()
            }
            2 -> {
                shareToWeChat()
            }
            3 -> {
                shareToWeChatMoments()
            }
            4 -> {
                saveCompareImage()
            }
        }
    }

    /**
     * 保存图片
     */
    private fun saveCompareImage() {
        // Captures cardview exactly as it looks now, including which layout is visible and what
        // the switches have hidden.
        val bitmap = ScreenshotUtil.captureView(cardview)
        shareBitmap = bitmap
        shareManager?.shareBitmap = bitmap
        // Writes the bitmap as a JPEG to sharePath. The returned path is what insertImage and the
        // scan broadcast use.
        val shareImage = ImageUtils.saveBitmapAsJpeg(bitmap, sharePath)
        try {
            // insertImage copies the file into the gallery's media store and returns null on
            // failure. That failure is reported with a toast and stops before the scan broadcast.
            val path = MediaStore.Images.Media.insertImage(contentResolver, shareImage, shareFileName, null)
            if (path == null) {
                Toast.makeText(this, "照片保存失败", Toast.LENGTH_LONG).show()
                return
            }
            sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$shareImage")))
            // Shown only when the gallery insert succeeded.
            Toast.makeText(this, "照片已保存", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // Any exception from the gallery insert or the broadcast ends in the same failure
            // toast as a null path.
            e.printStackTrace()
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Like the other share methods, this recaptures the card and gives the bitmap to shareManager
     * before the installed-app check. The manager therefore holds the current image even when the
     * share is skipped.
     */
    private fun shareToWeChat() {
        shareBitmap = ScreenshotUtil.captureView(cardview)
        shareManager?.shareBitmap = shareBitmap
        if (AppStoreUtils.isQqInstalled(this)) {
            shareManager?.shareQq()
        } else {
            Toast.makeText(this, ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToWeChatMoments() {
        shareBitmap = ScreenshotUtil.captureView(cardview)
        shareManager?.shareBitmap = shareBitmap
        if (AppStoreUtils.isWeiboInstalled(this)) {
            shareManager?.shareSinaWithImage()
        } else {
            Toast.makeText(this, ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToQq() {
        shareBitmap = ScreenshotUtil.captureView(cardview)
        shareManager?.shareBitmap = shareBitmap
        if (AppStoreUtils.isWeChatInstalled(this)) {
            shareManager?.shareWeixin()
        } else {
            Toast.makeText(this, ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToQzone() {
        shareBitmap = ScreenshotUtil.captureView(cardview)
        shareManager?.shareBitmap = shareBitmap
        if (AppStoreUtils.isWeChatInstalled(this)) {
            shareManager?.shareWeixinCircle()
        } else {
            Toast.makeText(this, ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun initView() {
        // Sets the fixed page title, and the back view at the left closes the activity.
        tv_title.text = "制作对比照"
        left.setOnClickListener {
            finish()
        }
        // State lists match their entries in order: the unchecked state gets light gray and the
        // checked state gets themeColor. All four switches get the same pair.
        sb_compare_weight.setBackColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.parseColor("#FFE2E2E2"), themeColor)))
        sb_compare_bmi.setBackColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.parseColor("#FFE2E2E2"), themeColor)))
        sb_compare_days.setBackColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.parseColor("#FFE2E2E2"), themeColor)))
        sb_compare_head.setBackColor(ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)), intArrayOf(Color.parseColor("#FFE2E2E2"), themeColor)))
        // Layout one starts selected, so its icon takes the theme color and the other two icons
        // are gray.
        iv_compare_type_one.setColorFilter(themeColor)
        tv_compare_save.setBackgroundColor(themeColor)
        iv_compare_type_two.setColorFilter(Color.parseColor("#FFD3D3D3"))
        iv_compare_type_three.setColorFilter(Color.parseColor("#FFD3D3D3"))
        // Each type icon shows its own layout, collapses the other two and moves the theme tint to
        // itself. Only one layout and one highlighted icon are shown at a time, and the capture
        // then includes only that layout.
        iv_compare_type_one.setOnClickListener {
            ll_photo_type_one.setVisible()
            ll_photo_type_two.setGone()
            ll_photo_type_three.setGone()
            iv_compare_type_one.setColorFilter(themeColor)
            iv_compare_type_two.setColorFilter(Color.parseColor("#FFD3D3D3"))
            iv_compare_type_three.setColorFilter(Color.parseColor("#FFD3D3D3"))
        }
        iv_compare_type_two.setOnClickListener {
            ll_photo_type_one.setGone()
            ll_photo_type_two.setVisible()
            ll_photo_type_three.setGone()
            iv_compare_type_one.setColorFilter(Color.parseColor("#FFD3D3D3"))
            iv_compare_type_two.setColorFilter(themeColor)
            iv_compare_type_three.setColorFilter(Color.parseColor("#FFD3D3D3"))
        }
        iv_compare_type_three.setOnClickListener {
            ll_photo_type_one.setGone()
            ll_photo_type_two.setGone()
            ll_photo_type_three.setVisible()
            iv_compare_type_one.setColorFilter(Color.parseColor("#FFD3D3D3"))
            iv_compare_type_two.setColorFilter(Color.parseColor("#FFD3D3D3"))
            iv_compare_type_three.setColorFilter(themeColor)
        }
        // Turning weight off makes layouts one and three invisible, which keeps their space, but
        // collapses layout two's weight labels to gone. Layout two's BMI text then grows from 12
        // to 15 and darkens to fill that room. Turning weight back on restores size 12 and the
        // lighter gray.
        sb_compare_weight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tv_type_one_before_weight.setVisible()
                tv_type_one_after_weight.setVisible()
                tv_type_two_before_weight.setVisible()
                tv_type_two_after_weight.setVisible()
                tv_type_three_before_weight.setVisible()
                tv_type_three_after_weight.setVisible()

                tv_photo_type_two_before_bmi.setTextColor(Color.parseColor("#FF999999"))
                tv_photo_type_two_before_bmi.textSize = 12.0f
                tv_photo_type_two_after_bmi.setTextColor(Color.parseColor("#FF999999"))
                tv_photo_type_two_after_bmi.textSize = 12.0f
            } else {
                tv_type_one_before_weight.setInvisible()
                tv_type_one_after_weight.setInvisible()
                tv_type_two_before_weight.setGone()
                tv_type_two_after_weight.setGone()
                tv_type_three_before_weight.setInvisible()
                tv_type_three_after_weight.setInvisible()

                tv_photo_type_two_before_bmi.setTextColor(Color.parseColor("#FF333333"))
                tv_photo_type_two_before_bmi.textSize = 15.0f
                tv_photo_type_two_after_bmi.setTextColor(Color.parseColor("#FF333333"))
                tv_photo_type_two_after_bmi.textSize = 15.0f
            }
        }
        // Uses invisible rather than gone, so hiding BMI keeps the spacing of every layout
        // unchanged.
        sb_compare_bmi.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tv_photo_type_one_before_bmi.setVisible()
                tv_photo_type_one_after_bmi.setVisible()
                tv_photo_type_two_before_bmi.setVisible()
                tv_photo_type_two_after_bmi.setVisible()
                tv_photo_type_three_before_bmi.setVisible()
                tv_photo_type_three_after_bmi.setVisible()
            } else {
                tv_photo_type_one_before_bmi.setInvisible()
                tv_photo_type_one_after_bmi.setInvisible()
                tv_photo_type_two_before_bmi.setInvisible()
                tv_photo_type_two_after_bmi.setInvisible()
                tv_photo_type_three_before_bmi.setInvisible()
                tv_photo_type_three_after_bmi.setInvisible()
            }
        }
        // Collapses or restores the day-count caption, whose text is set once in bindData.
        sb_compare_days.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tv_compare_days.setVisible()
            } else {
                tv_compare_days.setGone()
            }
        }
        // The avatar and nickname are always shown or hidden together.
        sb_compare_head.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                iv_compare_head.setVisible()
                iv_compare_nickname.setVisible()
            } else {
                iv_compare_head.setGone()
                iv_compare_nickname.setGone()
            }
        }
        tv_compare_save.setOnClickListener {
            // Goes through the storage permission check with position 4, which leads to
            // saveCompareImage.
            requestStoragePermission(4)
        }
    }

    /**
     * 图片加载完成后显示到目标控件
     */
    private class PhotoDrawableTarget(private val imgTarget: ImageView) : CustomTarget<Drawable>() {
        /**
         * Sets the drawable directly on the view. The no-argument CustomTarget constructor asks
         * Glide for the image at its original size.
         */
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imgTarget.setImageDrawable(resource)
        }

        /**
         * Shows the placeholder, so a cleared load no longer leaves the last drawable in the view.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            imgTarget.setImageDrawable(placeholder)
        }
    }
}
