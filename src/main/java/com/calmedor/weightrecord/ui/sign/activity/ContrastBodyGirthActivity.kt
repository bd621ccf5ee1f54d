/*
 * Shows the logged-in user's body-girth summary and a grid of body-contrast photos, and sends taps
 * to the screens that add or browse that data. onInit sets up views and listeners first, then
 * loads girth values straight from the DAO and asks the view model for photos. The view model's
 * LiveData drives showPhotos, while loadBodyGirth merges six query results into one BodyGirth and
 * passes it to showGirth on the main thread. The activity registers on the default EventBus so
 * that ItemTypeEvent reloads the girth values and AnimEvent reloads the photos, and it unregisters
 * in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.db.BodyGirth
import com.calmedor.weightrecord.db.BodyGirthDao
import com.calmedor.weightrecord.db.ContrastPhotoBean
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel
import com.calmedor.weightrecord.repository.GirthRepository
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity
import com.calmedor.weightrecord.ui.main.AddContrastPhotoActivity
import com.calmedor.weightrecord.ui.view.FourImageLayout
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.StatusBarUtils

import io.reactivex.Observable
import io.reactivex.functions.Function6

import java.util.Date

import library.bean.ImageInfo

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Photo data comes through SignContrastViewModel, but the girth values bypass the view model and
 * are read from BodyGirthDao inside this class.
 */
class ContrastBodyGirthActivity : KBaseActivity<SignContrastViewModel, ViewDataBinding>(),
    View.OnClickListener {
    /**
     * Value labels for the six girth fields, filled by showGirth; all are lateinit and assigned in
     * initView, so showGirth must not run before initView.
     */
    private lateinit var tvBust: TextView
    private lateinit var tvWaist: TextView
    private lateinit var tvHipLine: TextView
    private lateinit var tvUpperGirth: TextView
    private lateinit var tvThighGirth: TextView
    private lateinit var tvCalfGirth: TextView
    /**
     * Grid fed by showPhotos; its add-photo callback opens BodyPicActivity.
     */
    private lateinit var photoGrid: FourImageLayout
    /**
     * llGrid and llEmpty are always toggled opposite each other by showPhotos, depending on
     * whether any photo entry exists.
     */
    private lateinit var llGrid: LinearLayout
    private lateinit var llEmpty: LinearLayout

    companion object {
        /**
         * Starts the screen with no extras, because everything it shows is loaded for the
         * logged-in user.
         */
        @JvmStatic
        fun toActivity(context: Context) {
            val intent = Intent(context, ContrastBodyGirthActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun layoutId(): Int {
        return R.layout.activity_contrast_body_girth
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }


    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // initView must run before both loaders, because their results are written into the
        // lateinit views it assigns.
        initView()
        bindClickListeners()
        loadBodyGirth()
        // Every photo list the view model posts, including reloads triggered by AnimEvent,
        // replaces the grid contents.
        viewModel.contrastPhotoList.observe(this, Observer {
            showPhotos(it)
        })
        viewModel.loadAllContrastPhoto(UserAccountManager.getInstance().userId)
    }

    /**
     * Flattens each ContrastPhotoBean into at most four ImageInfo entries, one per non-null slot,
     * in the order wholeBody, sideBody, halfBody, freeBody. For example, a bean with wholeBody and
     * halfBody set followed by a bean with only freeBody gives three entries. Each entry carries
     * its whole bean serialized as JSON in data, so the entry can be traced back to its record. A
     * null or empty list gives no entries.
     */
    private fun showPhotos(list: List<ContrastPhotoBean>?) {
        val infoList = ArrayList<ImageInfo>()
        if (list != null && list.isNotEmpty()) {
            for (i in list.indices) {
                // The same URL serves as both the original and the thumbnail, and bodyType records
                // which slot it came from.
                if (list[i].wholeBody != null) {
                    val imageInfo = ImageInfo()
                    imageInfo.bodyType = "wholeBody"
                    imageInfo.originUrl = list[i].wholeBody
                    imageInfo.thumbnailUrl = list[i].wholeBody
                    imageInfo.data = JSON.toJSONString(list[i])
                    infoList.add(imageInfo)
                }
                if (list[i].sideBody != null) {
                    val imageInfo = ImageInfo()
                    imageInfo.bodyType = "sideBody"
                    imageInfo.originUrl = list[i].sideBody
                    imageInfo.thumbnailUrl = list[i].sideBody
                    imageInfo.data = JSON.toJSONString(list[i])
                    infoList.add(imageInfo)
                }
                if (list[i].halfBody != null) {
                    val imageInfo = ImageInfo()
                    imageInfo.bodyType = "halfBody"
                    imageInfo.originUrl = list[i].halfBody
                    imageInfo.thumbnailUrl = list[i].halfBody
                    imageInfo.data = JSON.toJSONString(list[i])
                    infoList.add(imageInfo)
                }
                if (list[i].freeBody != null) {
                    val imageInfo = ImageInfo()
                    imageInfo.bodyType = "freeBody"
                    imageInfo.originUrl = list[i].freeBody
                    imageInfo.thumbnailUrl = list[i].freeBody
                    imageInfo.data = JSON.toJSONString(list[i])
                    infoList.add(imageInfo)
                }
            }
        }
        // With no entries, the empty-state layout is shown instead, and tapping it opens the
        // add-photo screen (see onClick).
        if (infoList.size > 0) {
            llGrid.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
        } else {
            llGrid.visibility = View.GONE
            llEmpty.visibility = View.VISIBLE
        }

        // This runs in both branches, so the grid always receives the latest list, even an empty
        // one.
        photoGrid.setImageInfoList(infoList)
    }

    /**
     * Finds views by id and assigns the lateinit fields; the back icon is tinted with the theme's
     * skin colour and its taps are handled in onClick.
     */
    private fun initView() {
        tvBust =  findViewById(R.id.tv_bust)
        tvWaist = findViewById(R.id.tv_waist)
        tvHipLine =  findViewById(R.id.tv_hipline)
        tvUpperGirth = findViewById(R.id.tv_upper_girth)
        tvThighGirth = findViewById(R.id.tv_thigh_girth)
        tvCalfGirth = findViewById(R.id.tv_calf_girth)
        photoGrid = findViewById(R.id.photo_layout)
        llEmpty = findViewById(R.id.ll_empty)
        // Adding from the grid calls the one-argument toActivity, unlike the tv_make_contrast
        // button, which passes true.
        photoGrid.setOnCLickAddPhoto {
            BodyPicActivity.toActivity(this)
        }
        llGrid = findViewById(R.id.ll_grid)
        val backView = findViewById<AppCompatImageView>(R.id.id_left_iv)
        backView.setOnClickListener(this)
        backView.setColorFilter(getThemeFormId().skinColor)
    }


    //获取最新的围，然后显示
    private fun loadBodyGirth() {
        // Runs six DAO queries for the current user, each with today's date number and a different
        // code string, then zips them into one BodyGirth. zip waits for one emission from every
        // source, so if any of the six emits nothing, showGirth gets no update.
        var uid: Int = UserAccountManager.getInstance().getUserId()
        val curr = System.currentTimeMillis() / 1000
        // The same date number is passed twice to every query below.
        val dateNum = DateUtil.dateToDateNum(Date())
        val recordDao: BodyGirthDao =
            GirthRepository().getDao(this, BodyGirthDao::class.java) as BodyGirthDao
        // Each query fills exactly one field of the merged result: the first gives bust, then
        // waist, hipline, upperGirth, thighGirth and calfGirth, in that order.
        Observable.zip(recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_04"),
            recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_05"),
            recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_06"),
            recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_10"),
            recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_11"),
            recordDao.queryLatestBodyGirth(uid, dateNum, dateNum, "c_12"),
            Function6 { bodyGirths: MutableList<BodyGirth>,
                        bodyGirths2: MutableList<BodyGirth>,
                        bodyGirths3: MutableList<BodyGirth>,
                        bodyGirths4: MutableList<BodyGirth>,
                        bodyGirths5: MutableList<BodyGirth>,
                        bodyGirths6: MutableList<BodyGirth> ->
                // 把各项最新记录合并为一条体围
                val result = BodyGirth()
                // Only the first element of each list is read. An empty list leaves that field as
                // new BodyGirth() left it, and showGirth shows "--" when the field is null. For
                // example, if only the waist query returns a row, waist is set and the other five
                // fields stay unset.
                if (bodyGirths.isNotEmpty()) {
                    result.bust = bodyGirths[0].bust
                }
                if (bodyGirths2.isNotEmpty()) {
                    result.waist = bodyGirths2[0].waist
                }
                if (bodyGirths3.isNotEmpty()) {
                    result.hipline = bodyGirths3[0].hipline
                }
                if (bodyGirths4.isNotEmpty()) {
                    result.upperGirth = bodyGirths4[0].upperGirth
                }
                if (bodyGirths5.isNotEmpty()) {
                    result.thighGirth = bodyGirths5[0].thighGirth
                }
                if (bodyGirths6.isNotEmpty()) {
                    result.calfGirth = bodyGirths6[0].calfGirth
                }
                result
            }
        )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<BodyGirth>() {
                // Each emission overwrites the labels, so repeated reloads from ItemTypeEvent just
                // replace the earlier values.
                override fun onNext(bodyGirth: BodyGirth) {
                    showGirth(bodyGirth)
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }


    /**
     * Sets each label to its field's toString, or to "--" when the field is null, then colours
     * each label by comparing its text with "--": placeholders get color_666666 and filled values
     * get color_222222. A null girth gives six placeholders. For example, a girth with only waist
     * set shows the waist value in color_222222 and "--" in color_666666 on the other five.
     */
    private fun showGirth(girth: BodyGirth?){
        tvBust.text = if (girth?.bust != null) girth?.bust.toString() else "--"
        tvWaist.text = if (girth?.waist != null) girth?.waist.toString() else "--"
        tvHipLine.text = if (girth?.hipline != null) girth?.hipline.toString() else "--"
        tvUpperGirth.text = if (girth?.upperGirth != null) girth?.upperGirth.toString() else "--"
        tvThighGirth.text = if (girth?.thighGirth != null) girth?.thighGirth.toString() else "--"
        tvCalfGirth.text = if (girth?.calfGirth != null) {
            girth?.calfGirth.toString()
        }else {
            "--"
        }

        // The colour choice depends on the exact text "--", so changing the placeholder above
        // means changing these comparisons too.
        tvBust.setTextColor(if (tvBust.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
        tvWaist.setTextColor(if (tvWaist.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
        tvHipLine.setTextColor(if (tvHipLine.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
        tvUpperGirth.setTextColor(if (tvUpperGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
        tvThighGirth.setTextColor(if (tvThighGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
        tvCalfGirth.setTextColor(if (tvCalfGirth.text == "--") ResourceUtil.getColor(R.color.color_666666) else  ResourceUtil.getColor(R.color.color_222222))
    }

    /**
     * Every view registered here is handled in onClick; a new id added here needs a branch there,
     * or its taps do nothing.
     */
    private fun bindClickListeners() {
        findViewById<TextView>(R.id.tv_make_contrast).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_pic).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_add_body_girth).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_more_girth_body).setOnClickListener(this)
        findViewById<TextView>(R.id.click_view).setOnClickListener(this)
        // ll_empty is looked up again by id here; tapping it opens the add-photo screen, the same
        // as iv_add_pic.
        findViewById<LinearLayout>(R.id.ll_empty).setOnClickListener(this)
    }

    /**
     * Any ItemTypeEvent re-runs the girth load on the main thread; the event's content is not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignDateComplete(event: EventModels.ItemTypeEvent) {
        loadBodyGirth()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onInit, so the bus stops delivering events to this
        // activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reports the click to the tracker first, then dispatches by view id; ids not listed do
     * nothing.
     */
    override fun onClick(v: View?) {
        com.bytedance.applog.tracker.Tracker.onClick(v)
        when (v!!.id) {
            // Passing true separates this entry into BodyPicActivity from the grid's add-photo
            // path.
            R.id.tv_make_contrast -> BodyPicActivity.toActivity(this, true)
            R.id.tv_more_girth_body, R.id.click_view -> BodyGirthActivity.toActivity(this)
            // Both add screens get today's date number, computed at the moment of the tap.
            R.id.iv_add_body_girth -> AddBodyGirthActivity.toActivity(this, DateUtil.dateToDateNum(
                Date()
            ))
            R.id.iv_add_pic, R.id.ll_empty -> AddContrastPhotoActivity.to(this, DateUtil.dateToDateNum(
                Date()
            ))
            R.id.id_left_iv -> finish()
        }
    }

    /**
     * AnimEvent triggers a photo reload, and the new list reaches showPhotos through the LiveData
     * observer set in onInit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContrastPhoto(event: EventModels.AnimEvent) {
        viewModel.loadAllContrastPhoto(UserAccountManager.getInstance().getUserId())
    }

}
