/*
 * Camera screen for adding one contrast photo, which returns a picture path and a body-type key to
 * the calling activity. onCreate binds the views, builds the four tab items from the optional
 * ContrastPhotoBean and opens on the first type without a photo. It then keeps the ViewPager of
 * outline overlays and the CenterTabView in step through the shared currentPosition. Fotoapparat
 * drives the live preview, started in onStart and stopped in onStop. The shared configBuilder is
 * rebuilt on each flash or lens change. The result comes either from a captured picture saved to
 * the cache dir or from a single photo picked from the album; both set RESULT_OK with the same
 * three extras and finish.
 */
package com.calmedor.weightrecord.ui.contrast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.TouchTriggerGuard
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.ui.view.CenterTabView
import com.calmedor.weightrecord.ui.view.ContrastGridLayout.ContrastLayoutBean
import com.calmedor.weightrecord.util.StringUtils

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.back
import io.fotoapparat.selector.front
import io.fotoapparat.view.CameraView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver

import java.io.File

class AddContrastPhotoActivity3 : YmBasicActivity() {
    private var tabIndex = 0

    private lateinit var viewPager: ViewPager

    lateinit var cameraView: CameraView

    private lateinit var centerTabView: CenterTabView
    private lateinit var cameraLayout: RelativeLayout
    private lateinit var hintView: TextView
    /**
     * Tab items from getItems, indexed the same way as the pager pages and the keys in
     * getTypeByPosition.
     */
    private lateinit var gridItems: List<ContrastLayoutBean>
    /**
     * Item currently marked selected; it is only set from onPageSelected.
     */
    private var selectedItem:ContrastLayoutBean? = null
    lateinit var album_iv: AppCompatImageView
    lateinit var flash_iv: AppCompatImageView
    lateinit var side_body_model: AppCompatImageView
    lateinit var whole_body_model: AppCompatImageView
    lateinit var half_body_model: AppCompatImageView
    var fotoapparat: Fotoapparat? = null
    /**
     * Index of the active photo type. getItems, page changes and tab clicks all write it, and
     * getTypeByPosition reads it when a result is returned.
     */
    private var currentPosition = 0
    /**
     * Mirrors the flash setting last written into configBuilder, so each tap of the flash button
     * flips between on and off.
     */
    var flashOff = true
    /**
     * Last configuration built from configBuilder; it is also passed to switchTo so a lens change
     * keeps the current flash setting.
     */
    lateinit var cameraConfig: CameraConfiguration
    /**
     * Bean passed in by the caller; it may be null, and it is sent back unchanged with every
     * result.
     */
    private var photoBean: ContrastPhotoBean? = null

    /**
     * Kept as a field so the flash and lens handlers can change one setting and rebuild the
     * configuration instead of starting over.
     */
    lateinit var configBuilder:CameraConfiguration.Builder
    /**
     * Looks up the newest photo's Uri on the IO scheduler and loads it into the album button on
     * the main thread through Glide, giving the button a thumbnail.
     */
    private fun loadAlbumPreview() {
        Observable.create(ObservableOnSubscribe<Any> { it.onNext(com.huantansheng.easyphotos.utils.media.MediaStoreUtils.getLatestPhotoUri(this@AddContrastPhotoActivity3)) })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    showPreview(t as Uri)
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                fun showPreview(uri: Uri) {
                    if (album_iv == null) {
                        return
                    }
                    Glide.with(this@AddContrastPhotoActivity3).load(uri).into(album_iv)
                }
            })
    }

    /**
     * The builder starts with flash off, matching flashOff's initial true, and the built config is
     * applied right away so the live camera agrees with that field. cameraView must already be
     * found, which onCreate does before calling this.
     */
    private fun initCamera() {

        configBuilder =  CameraConfiguration.builder()
        configBuilder.flash(off())
        cameraConfig = configBuilder.build()
        fotoapparat = Fotoapparat
            .with(this@AddContrastPhotoActivity3)
            .previewScaleType(ScaleType.CenterCrop)
            .lensPosition(back())
            .cameraErrorCallback(object : io.fotoapparat.error.CameraErrorListener {
                override fun onError(e: CameraException) {

                }

            })

            .flash(off())
            .into(cameraView)
            .build()
        fotoapparat!!.updateConfiguration(cameraConfig)

    }
    /**
     * Supplies four fixed pages, one body-outline overlay per photo type, each built as a vertical
     * LinearLayout of spacer, image and spacer.
     */
    private class ContrastPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return 4
        }

        /**
         * instantiateItem returns the page's LinearLayout itself as the key, so plain equality
         * identifies the page.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val context = container.context
            val item = AppCompatImageView(container.context)
            // Height 0 with a weight makes the vertical LinearLayout split its height by the ratio
            // of the weights.
            val param1 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            val topView = View(context);
            val bottomView = View(context)
            val leftParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            val rightParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            item.visibility = View.VISIBLE
            // weights place the body outline between the top and bottom spacers
            when (position) {
                // The whole-body and side-body pages share one split. Out of 29 + 405 + 15 = 449
                // parts, the outline gets 405, about 90% of the page height, with slightly more
                // space above than below.
                0 -> {
                    item.setImageResource(R.drawable.camera_whole_model)
                    leftParams.weight = 29F
                    rightParams.weight = 15F
                    param1.weight = 405F
                    topView.layoutParams = leftParams
                    bottomView.layoutParams = rightParams

                }
                1 -> {
                    item.setImageResource(R.drawable.camera_side_model)
                    leftParams.weight = 29F
                    rightParams.weight = 15F
                    param1.weight = 405F
                    topView.layoutParams = leftParams
                    bottomView.layoutParams = rightParams
                }
                // The half-body split is 26 + 379 + 43 = 448 parts, so the outline sits a little
                // higher, with more space left below.
                2 -> {
                    item.setImageResource(R.drawable.camera_half_model)
                    leftParams.weight = 26F
                    rightParams.weight = 43F
                    param1.weight = 379F
                    topView.layoutParams = leftParams
                    bottomView.layoutParams = rightParams
                }
                // The free-photo page hides the outline and sets no spacer weights, leaving the
                // preview unobstructed.
                3 -> {
                    item.visibility = View.INVISIBLE
                }
            }
            item.layoutParams = param1
            val ll = LinearLayout(context)
            ll.orientation = LinearLayout.VERTICAL
            ll.addView(topView)
            ll.addView(item)
            ll.addView(bottomView)
            container.addView(ll)
            return ll
        }

        /**
         * Titles in the same order as the tab names in getItems and the keys in getTypeByPosition.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "全身照"
                1 -> "侧身照"
                2 -> "半身照"
                3 -> "自由照"
                else -> ""
            }
        }

    }

    // Builds the tab items and moves currentPosition to the first type without a photo
    fun getItems(): List<ContrastLayoutBean> {
        val list: MutableList<ContrastLayoutBean> = ArrayList()
        // Reset first, because the checks below only move it forward while each earlier type
        // already has a photo.
        currentPosition = 0
        val b1 = ContrastLayoutBean()
        b1.setName("全身照")
        list.add(b1)
        val b2 = ContrastLayoutBean()
        b2.setName("侧身照")
        list.add(b2)
        val b3 = ContrastLayoutBean()
        b3.setName("半身照")
        list.add(b3)
        val b4 = ContrastLayoutBean()
        b4.setName("自由照")
        list.add(b4)
        // The checks advance currentPosition only through an unbroken run of filled types from the
        // start. Whole and side filled with half empty gives 0 → 1 → 2, so half-body is selected.
        // If whole is empty, the position stays 0 whatever else is filled. If all four are filled,
        // it wraps from 3 back to 0.
        if (photoBean != null) {
            if (StringUtils.isNotNullOrEmpty(photoBean!!.getWholeBody())) {
                b1.setHasData(true)
                currentPosition++
            }
            if (StringUtils.isNotNullOrEmpty(photoBean!!.getSideBody())) {
                b2.setHasData(true)
                if (currentPosition == 1) currentPosition++
            }
            if (StringUtils.isNotNullOrEmpty(photoBean!!.getHalfBody())) {
                b3.setHasData(true)
                if (currentPosition == 2) currentPosition++
            }
            if (StringUtils.isNotNullOrEmpty(photoBean!!.getFreeBody())) {
                b4.setHasData(true)
                if (currentPosition == 3) currentPosition = 0
            }
        }
        return list
    }

    /**
     * Any position other than 0, 1 or 2 maps to the free-photo key, so the fourth tab and any
     * out-of-range value share that result.
     */
    fun getTypeByPosition(): String {
        return when (currentPosition) {
            0 -> "wholeBody"
            1 -> "sideBody"
            2 -> "halfBody"
            else -> "freeBody"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contrast_photo)
        ButterKnife.bind(this)
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        // The extra may be absent; getItems treats a null bean as no existing photos.
        photoBean = intent.getSerializableExtra("contrastPhotoBean") as ContrastPhotoBean?
        immersionBar.init()
        cameraView = findViewById<CameraView>(R.id.camera_view)
        flash_iv =  findViewById<AppCompatImageView>(R.id.flash_iv)
        album_iv =  findViewById<AppCompatImageView>(R.id.album_iv)
        viewPager =  findViewById<ViewPager>(R.id.view_pager)
        whole_body_model =  findViewById<AppCompatImageView>(R.id.whole_body_model )
        side_body_model =  findViewById<AppCompatImageView>(R.id.side_body_model)
        half_body_model =  findViewById<AppCompatImageView>(R.id.half_body_model)
        centerTabView = findViewById<CenterTabView>(R.id.center_tab_view)
        cameraLayout =  findViewById<RelativeLayout>(R.id.camera_rl)
        // The preview area is sized to a 3:4 frame from the screen width; a 1080 px wide screen
        // gives 1080 × 4 / 3 = 1440 px of height.
        val cameraLP=  LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,  ( DensityUtils.getScreenWidth(this)*4/3f).toInt())
        cameraLayout.layoutParams = cameraLP
        loadAlbumPreview()


        // Must run before selectItem and setCurrentItem, because it sets the currentPosition they
        // both use.
        gridItems = getItems()
        centerTabView.setContrastLayoutBean(gridItems)
        centerTabView.selectItem(currentPosition, false)

        viewPager.adapter = ContrastPagerAdapter()
        // This happens before the page-change listener is attached, so the opening page does not
        // fire onPageSelected, and selectedItem stays null until the first page change.
        viewPager.setCurrentItem(currentPosition)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Both swipes and tab clicks land here, since setCurrentItem in the tab listener also
            // reports a change of page.
            override fun onPageSelected(position: Int) {
                currentPosition = position
                centerTabView.selectItem(currentPosition, true)

                // Clears the previous item's flag before marking the new one, so at most one item
                // is selected; the safe call covers the first change, when nothing has been
                // selected yet.
                selectedItem?.setSelected(false)
                gridItems.get(position).setSelected(true)
                selectedItem = gridItems.get(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // The tab click only moves the pager; the tab highlight and item selection follow through
        // onPageSelected.
        centerTabView.setOnItemClickListener(object : CenterTabView.OnItemClickListener {
            override fun onItemClick(position: Int) {
                currentPosition = position
                viewPager.setCurrentItem(currentPosition)
            }
        })

        // Runs last in onCreate, so fotoapparat is built before onStart tries to start it.
        initCamera()
    }



    override fun onPause() {
        super.onPause()

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Camera preview runs only while the activity is visible; onStop releases it.
     */
    override fun onStart() {
        super.onStart()
        if (fotoapparat != null) {
            fotoapparat!!.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (fotoapparat != null) {
            fotoapparat!!.stop()
        }
    }

    @OnClick(
        R.id.album_iv,
        R.id.take_photo_ll,
        R.id.toggle_camera_iv,
        R.id.flash_iv,
        R.id.cancel_tv
    )
    fun onViewClicked(view: View) {
        when (view.getId()) {
            // Opens the album picker limited to one photo; the picked path is returned the same
            // way as a captured one.
            R.id.album_iv -> com.huantansheng.easyphotos.EasyPhotos.createAlbum(this@AddContrastPhotoActivity3, false,GlideEngine())
                .setCount(1)
                .setPuzzleMenu(false)
                .setMinFileSize(50 * 1024L)
                .start(object : com.huantansheng.easyphotos.callback.SelectCallback() {
                    override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                        // An empty selection returns without finishing, so the camera screen stays
                        // open.
                        if (photos.size < 1) return
                        val intent = Intent()
                        intent.putExtra("pic", photos[0].path)
                        intent.putExtra("type", getTypeByPosition())
                        intent.putExtra("contrastPhotoBean", photoBean)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                })

            R.id.cancel_tv -> {
                finish()
            }
            // Flips the flash through the shared builder and pushes the new configuration to the
            // running camera, keeping flashOff and the icon in step.
            R.id.flash_iv -> {
                fotoapparat?.let {
                    if (flashOff) {
                        configBuilder.flash(on())
                        flashOff = false
                        cameraConfig = configBuilder.build()
                        it.updateConfiguration(cameraConfig)
                        flash_iv.setImageResource(R.drawable.ic_camera_flash_on)
                    } else {
                        configBuilder.flash(off())
                        flashOff = true
                        cameraConfig = configBuilder.build()
                        it.updateConfiguration(cameraConfig)
                        flash_iv.setImageResource(R.drawable.ic_camera_flash_off)
                    }
                }

            }
            // Captures a frame and saves it asynchronously; the result is only sent once saving
            // has completed.
            R.id.take_photo_ll -> {
                fotoapparat?.let {
                    val photoResult = it.takePicture()
                    // The file name uses the current time in milliseconds so each capture gets its
                    // own file in the cache directory.
                    val photoFile = File(ApiConfig.CACHE_DIR, "photo_${System.currentTimeMillis()}.jpg")
                    photoResult.saveToFile(photoFile).whenDone(object : io.fotoapparat.result.WhenDoneListener<Unit> {
                        override fun whenDone(o: Unit?) {
                            // A null value means the photo could not be written to the file.
                            if (o == null) return
                            // Same three extras as the album route: picture path, body-type key
                            // for the current tab, and the original bean.
                            val intent = Intent()
                            intent.putExtra("pic", photoFile.path)
                            intent.putExtra("type", getTypeByPosition())
                            intent.putExtra("contrastPhotoBean", photoBean)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    })
                }
            }
            // The flash button's clickable state records which lens is active: clickable means the
            // back camera, not clickable means the front.
            R.id.toggle_camera_iv -> {
                // The tap is ignored whenever TouchTriggerGuard refuses this key.
                if (!TouchTriggerGuard.allowTrigger(1000856)) {
                    return
                }
                fotoapparat?.let {
                    // Returning to the back lens re-enables the flash button and reuses
                    // cameraConfig, so flash stays off until tapped again.
                    if(!flash_iv.isClickable()){
                        flash_iv.setClickable(true)
                        it.switchTo(back(), cameraConfig)
                    }else{
                        // 切换镜头前关闭闪光灯
                        if (!flashOff) {
                            configBuilder.flash(off())
                            flashOff = true
                            cameraConfig = configBuilder.build()
                            flash_iv.setImageResource(R.drawable.ic_camera_flash_off)
                        }
                        flash_iv.setClickable(false)
                        it.switchTo(front(), cameraConfig)
                    }
                }
            }
        }
    }
}
