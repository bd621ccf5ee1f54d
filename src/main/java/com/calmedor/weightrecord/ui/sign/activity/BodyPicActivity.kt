/*
 * Shows the signed-in user's body photos grouped by date and lets the user either preview them
 * full screen or pick two or more to build a comparison. onInit reads the launch extras and the
 * theme color, sets up views and click handlers, starts observing the view model and then asks it
 * to load the current user's photos. Each result refreshes the adapter with grouped items and
 * rebuilds the flat preview list from the raw beans. Selection mode is entered from launch extras,
 * from onNewIntent or by tapping the make-photo button, and the cancel button leaves it; an
 * AnimEvent posted on the bus triggers a reload.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl as OssGlideUrl
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.db.ContrastPhotoTransformBean
import com.calmedor.weightrecord.drawable.setGone
import com.calmedor.weightrecord.drawable.setVisible
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.ContrastFragmentViewModel
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.ContrastAdapter
import com.calmedor.weightrecord.ui.main.AddContrastPhotoActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.StatusBarUtils
import com.calmedor.weightrecord.util.ViewUtils
import java.util.Date
import kotlinx.android.synthetic.main.activity_body_pic.*
import library.ImagePreview
import library.bean.ImageInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BodyPicActivity : KBaseActivity<SignFoodViewModel, ViewDataBinding>() {
    private val contrastViewModel: ContrastFragmentViewModel by viewModels()
    private var isMakePhoto = false

    /**
     * -1 means no date was passed; any other value puts the screen in selection mode with one
     * photo preselected for that date number and photoType.
     */
    private var currentDateNum = -1
    /**
     * Matched against each item's bodyType when preselecting; a null value matches only items
     * whose bodyType is also null.
     */
    private var photoType: String? = null
    /**
     * Read from the skin manager in onInit before initView, which uses it for tints, borders and
     * the bottom bar background.
     */
    var themeColor: Int = 0

    companion object {
        const val ISMAKEPHOTO = "isMakePhoto"
        const val CURRENT_SELECT_DATENUM = "current_select_datenum"
        const val PHOTOTYPE = "photoType"

        @JvmStatic
        fun toActivity(context: Context, isMakePhoto: Boolean = false, dateNum: Int? = null, photoType: String? = null) {
            val starter = Intent(context, BodyPicActivity::class.java)
            starter.putExtra(ISMAKEPHOTO, isMakePhoto)
            starter.putExtra(CURRENT_SELECT_DATENUM, dateNum)
            starter.putExtra(PHOTOTYPE, photoType)
            context.startActivity(starter)
        }
    }

    private val adapter: ContrastAdapter by lazy {
        ContrastAdapter()
    }
    /**
     * Flat list handed to the previewer and rebuilt on every load, so openPhotoPreview must
     * compute its index in the same order.
     */
    private var imageInfos: ArrayList<ImageInfo> = ArrayList()
    private var photoList: List<ContrastPhotoBean> = ArrayList()
    /**
     * Does nothing when no user is signed in, so the list keeps its previous contents.
     */
    private fun loadUserPhotos() {
        UserAccountManager.getInstance().currentUser?.let {
            contrastViewModel.getBodyPhotoList(it.userId)
        }
    }

    private fun observeContrastData() {
        // Each emission is a pair: first holds the raw photo beans for the preview list, second
        // holds the date-grouped items the adapter shows.
        contrastViewModel.photoListLiveData.observe(this) {
            // Preselection runs before setNewData so the matching item already carries isSelected
            // when the adapter binds it; this is where a date passed at launch takes effect,
            // because initView runs before the first load is requested.
            if (currentDateNum != -1) {
                selectDefaultPhoto(it.second)
            }
            adapter.setNewData(it.second)
            photoList = it.first
            buildImageInfos(photoList)
        }
    }

    /**
     * 打开照片查看画面
     */
    private fun openPhotoPreview(outPosition: Int, inPosition: Int) {
        // Turns the tapped group and position into one flat position: all items of earlier groups
        // are counted, then inPosition + 1 of the tapped group, and later groups add nothing. For
        // group sizes 3, 2, 4 and a tap at group 2, position 1, size is 3 + 2 + 2 = 7 and the
        // previewer opens at index 6.
        var size = 0
        adapter.data.forEachIndexed { index, contrastPhotoTransformBean ->
            if (index < outPosition) {
                size += contrastPhotoTransformBean.dateList.size
            } else if (index == outPosition) {
                size += (inPosition + 1)
            }
        }
        // The index lands on the tapped picture only when imageInfos lists pictures in the same
        // order and count as the adapter's groups.
        ImagePreview.getInstance()
                .setContext(this)
                .setImageInfoList(imageInfos)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .setEnableDragCloseIgnoreScale(true)
                .setEnableClickClose(false)
                .setShowErrorToast(false)
                .setShowCloseButton(false)
                .setShowIndicator(false)
                .setIndex(size - 1)
                .startActivity(CustomImagePreviewActivity::class.java)
    }

    /**
     * 将照片数据转换为预览图片列表
     */
    private fun buildImageInfos(photos: List<ContrastPhotoBean>?) {
        // Each bean yields up to four entries in the fixed order whole, side, half, free, skipping
        // null slots; a null or empty list leaves imageInfos empty.
        val list: ArrayList<ImageInfo> = ArrayList()
        photos?.forEachIndexed { index, contrastPhotoBean ->
            if (photos[index].wholeBody != null) {
                val info = ImageInfo()
                info.setBodyType("wholeBody")
                loadImageUrl(info, photos[index].wholeBody)
                // The whole bean is serialized onto every entry, so each preview item carries its
                // full record and not just its picture.
                info.setData(JSON.toJSONString(photos[index]))
                list.add(info)
            }
            if (photos[index].sideBody != null) {
                val info = ImageInfo()
                info.setBodyType("sideBody")
                loadImageUrl(info, photos[index].sideBody)
                info.setData(JSON.toJSONString(photos[index]))
                list.add(info)
            }
            if (photos[index].halfBody != null) {
                val info = ImageInfo()
                info.setBodyType("halfBody")
                loadImageUrl(info, photos[index].halfBody)
                info.setData(JSON.toJSONString(photos[index]))
                list.add(info)
            }
            if (photos[index].freeBody != null) {
                val info = ImageInfo()
                info.setBodyType("freeBody")
                loadImageUrl(info, photos[index].freeBody)
                info.setData(JSON.toJSONString(photos[index]))
                list.add(info)
            }
        }
        // Replaces the field in one step once the loop finishes.
        imageInfos = list
    }

    /**
     * Signs the stored key synchronously and writes the same address to both thumbnail and
     * original; a ClientException is only logged, and the entry is still added to the list without
     * URLs.
     */
    private fun loadImageUrl(item: ImageInfo, urlOSSkey: String) {
        try {
            val url = OssManager.getInstance().signSync(urlOSSkey)
            // A SignedImageUrl exposes its address through url; any other result is turned into
            // text with toString.
            if (url is OssGlideUrl) {
                item.setThumbnailUrl(url.url)
                item.setOriginUrl(url.url)
            } else {
                item.setThumbnailUrl(url.toString() + "")
                item.setOriginUrl(url.toString() + "")
            }
        } catch (e: ClientException) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化页面UI
     */
    private fun initView() {
        tv_title.text = "形体照片"
        tv_right.text = "取消"
        left.setOnClickListener {
            finish()
        }
        rl_add_body_photo.solidColor = themeColor
        iv_make_photo.setColorFilter(themeColor)
        iv_photo_add.setColorFilter(Color.WHITE)
        tv_make_photo.setTextColor(themeColor)
        rl_make_photo.setStyle(Color.parseColor("#ffffff"), themeColor, ViewUtils.dpToPx(1f), false)
        adapter.bindToRecyclerView(rv_contrast)
        // Outside selection mode a tap opens the preview; inside it the bottom button is refreshed
        // from selectedBeans as read after the tap.
        adapter.itemClickListener = { outPosition, inPosition, view, bean ->
            if (!adapter.isSelectEnable) {
                openPhotoPreview(outPosition, inPosition)
            } else {
                // Two or more picks enable the button at full theme color; zero or one keep it
                // disabled at 40 percent alpha with a prompt matching how many more are needed.
                if (adapter.selectedBeans.size >= 2) {
                    ll_bottom2.setBackgroundColor(themeColor)
                    ll_bottom2.isEnabled = true
                    textView68.text = "开始制作"
                } else if (adapter.selectedBeans.size == 0) {
                    ll_bottom2.isEnabled = false
                    textView68.text = "请选择2张照片"
                    ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
                } else if (adapter.selectedBeans.size == 1) {
                    ll_bottom2.isEnabled = false
                    textView68.text = "请再选择1张照片"
                    ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
                }
            }
        }
        // isMakePhoto is checked before the date here, while onNewIntent checks the date first, so
        // when both extras are set the two paths show different prompts.
        if (isMakePhoto) {
            ll_bottom.setGone()
            ll_bottom2.setVisible()
            adapter.isSelectEnable = true
            ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
            rl_make_photo.isEnabled = false
            textView68.text = "请选择2张照片"
            right.setVisible()
        } else if (currentDateNum != -1) {

            ll_bottom.setGone()
            ll_bottom2.setVisible()
            adapter.isSelectEnable = true
            ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
            rl_make_photo.isEnabled = false
            textView68.text = "请再选择1张照片"
            right.setVisible()

            // Only acts if data is already present; on first launch the preselection happens in
            // observeContrastData instead.
            if (adapter.data.isNullOrEmpty().not()) {
                selectDefaultPhoto(adapter.data)
                // Full refresh so the newly flagged item redraws as selected.
                adapter.notifyDataSetChanged()
            }
        } else {
            right.setGone()
        }
        ll_bottom2.setOnClickListener {
            if (!adapter.isSelectEnable) return@setOnClickListener
            // A comparison needs at least two picks; the selected beans are passed on as they are.
            if (adapter.selectedBeans.size < 2) return@setOnClickListener
            MakeBodyPhotoCompareActivity.start(this, adapter.selectedBeans)
        }
        // Enters selection mode by hand and disables itself until the cancel button re-enables it.
        rl_make_photo.setOnClickListener {
            ll_bottom.visibility = View.GONE
            ll_bottom2.visibility = View.VISIBLE
            adapter.isSelectEnable = true
            ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
            it.isEnabled = false
            textView68.text = "请选择2张照片"
            right.visibility = View.VISIBLE
        }
        // Leaves selection mode, restores the normal bottom bar and calls clearSelectedBeans so
        // the next selection starts from nothing.
        right.setOnClickListener {
            ll_bottom.visibility = View.VISIBLE
            ll_bottom2.visibility = View.GONE
            adapter.isSelectEnable = false
            rl_make_photo.isEnabled = true
            it.visibility = View.GONE
            adapter.clearSelectedBeans()

        }
        rl_add_body_photo.setOnClickListener {
            // New photos are dated today, converted to the date-number form used by
            // currentDateNum.
            AddContrastPhotoActivity.to(this, DateUtil.dateToDateNum(Date()))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Delivered on the main thread; any AnimEvent reloads the list, which re-runs preselection and
     * rebuilds the preview list through the observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContrastPhoto(event: EventModels.AnimEvent) {
        loadUserPhotos()
    }

    override fun layoutId(): Int {
        return R.layout.activity_body_pic
    }

    /**
     * Order matters: extras come first because initView branches on them, themeColor is set before
     * initView paints with it, and the observer is attached before the load is requested.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        intent?.apply {
            isMakePhoto = getBooleanExtra(ISMAKEPHOTO, false)
            currentDateNum = getIntExtra(CURRENT_SELECT_DATENUM, -1)
            photoType = getStringExtra(PHOTOTYPE)
        }
        themeColor = SkinThemeManager.getLazyInstance().getColor("BASIC_THEME_COLOR")
        initView()
        observeContrastData()
        loadUserPhotos()
    }

    /**
     * Reads the new extras into the same fields but does not reload, so preselection here works
     * only on data already in the adapter.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            isMakePhoto = getBooleanExtra(ISMAKEPHOTO, false)
            currentDateNum = getIntExtra(CURRENT_SELECT_DATENUM, -1)
            photoType = getStringExtra(PHOTOTYPE)
        }
        if (currentDateNum != -1) {

            ll_bottom.setGone()
            ll_bottom2.setVisible()
            adapter.isSelectEnable = true
            ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
            rl_make_photo.isEnabled = false
            textView68.text = "请再选择1张照片"
            right.setVisible()

            if (adapter.data.isNullOrEmpty().not()) {
                selectDefaultPhoto(adapter.data)
                adapter.notifyDataSetChanged()
            }
        } else if (isMakePhoto) {
            ll_bottom.setGone()
            ll_bottom2.setVisible()
            adapter.isSelectEnable = true
            ll_bottom2.setBackgroundColor(ColorUtils.withAlpha(0.4f, themeColor))
            rl_make_photo.isEnabled = false
            textView68.text = "请选择2张照片"
            right.setVisible()
        } else {
            right.setGone()
        }
    }

    /**
     * 选中指定日期和类型的照片
     */
    private fun selectDefaultPhoto(list: List<ContrastPhotoTransformBean>) {
        // Looks up the group for currentDateNum, then the first item in it whose bodyType equals
        // photoType; if either is missing nothing is selected.
        val item = list.find { it.dateNum == currentDateNum }?.dateList?.find { it.bodyType == photoType }
        item?.apply {
            // Sets the flag on the bean itself and also registers it with the adapter, so the
            // row's look and selectedBeans agree.
            isSelected = true
            adapter.addSelectedBean(this)
        }
    }
}
