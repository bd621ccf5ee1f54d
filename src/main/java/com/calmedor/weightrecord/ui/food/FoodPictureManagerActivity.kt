/*
 * Shows the pictures stored for one food and lets the user choose one to view large, set or clear
 * it as the default, or shield it. onInit checks the SingleFoodDetail passed in by start, then
 * sets up the menu button and the list, and subscribes to the view model. Only after that does it
 * request the pictures, so every server result arrives through the observers. selectedPosition is
 * the shared state: list clicks, the observers and the function dialog all read or move it. Each
 * change is followed by a rebind and a big-photo reload. Shield results are matched back to the
 * row saved in shieldingFood, which is set just before the request is sent.
 */
package com.calmedor.weightrecord.ui.food

import com.calmedor.weightrecord.helper.ImageLoader
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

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
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.FoodPicture
import com.calmedor.weightrecord.common.bean.SingleFoodDetail
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.widget.title.TitleView

import kotlin.Triple

import library.view.photoview.PhotoView

/**
 * 识别图片管理
 */
class FoodPictureManagerActivity : KBaseActivity<FoodViewModel, ViewDataBinding>(), View.OnClickListener {

    internal var singleFoodDetail: SingleFoodDetail? = null
    private var pictureAdapter: BaseQuickAdapter<FoodPicture, BaseViewHolder>? = null
    /**
     * Read once, when the activity is constructed, and reused for every view model request.
     */
    internal val userId = UserAccountManager.getInstance().getUserId()
    /**
     * Index into the adapter data; -1 means nothing is selected and makes loadBigPhoto load a null
     * model.
     */
    private var selectedPosition = -1 //选中的位置
    /**
     * Holds the exact object a shield request was sent for, so the result can find its row even if
     * the list moved.
     */
    private var shieldingFood: FoodPicture? = null

    companion object {
        fun start(context: Context, bean: SingleFoodDetail) {
            context.startActivity(Intent(context, FoodPictureManagerActivity::class.java).apply {
                putExtra("data", bean)
            })
        }
    }

    override fun layoutId() = R.layout.activity_food_picture_manager

    override fun onInit(savedInstanceState: Bundle?) {
        // titleBar pads the title view by the status bar height so the title is not drawn under
        // it.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.title_view).init()
        (intent.getSerializableExtra("data") as? SingleFoodDetail)?.let {
            singleFoodDetail = it
            // Finishes and returns when foodId is null or 0, so the later foodId!! calls never see
            // a null.
            singleFoodDetail?.foodId ?: return finish()
            singleFoodDetail?.foodId != 0 || return finish()
        } ?: return finish()
        // The observers are attached before loadFoodInfo starts the request, so its result is not
        // missed.
        initMoreButton()
        initPictureList()
        observeViewModel()
        loadFoodInfo()
    }

    /**
     * 初始化图片列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initPictureList() {
        val picSize = ViewUtil.dpToPx(12f)
        pictureAdapter = object : BaseQuickAdapter<FoodPicture, BaseViewHolder>(R.layout.item_food_picture) {
            override fun convert(helper: BaseViewHolder, item: FoodPicture) {
                val ivPic = helper.getView<ImageView>(R.id.iv_pic)
                // Every row is rebound on each selection change, so comparing with layoutPosition
                // clears the old highlight and sets the new one.
                val isSelected = selectedPosition == helper.layoutPosition
                ImageLoader.loadRoundImage(ivPic, item.picture, picSize, R.drawable.ic_food_pic_empty)
                helper.setGone(R.id.rll_pic_stroke, isSelected)
                // A null type counts as 0. Only type 1 marks the picture as the system's automatic
                // choice and fills in the label.
                val isAutoUse = item.type ?: 0 == 1
                helper.setGone(R.id.rtv_auto_use, isAutoUse)
                       .setText(R.id.tv_pic_use,if (isAutoUse)"系统" else "")
            }
        }
        pictureAdapter?.setOnItemClickListener { _, _, position ->
            if (selectedPosition != position) {
                selectedPosition = position
                pictureAdapter?.notifyDataSetChanged()
                refreshBigPhoto()
            }
        }
        findViewById<RecyclerView>(R.id.rv_pic).adapter = pictureAdapter
    }

    private fun loadFoodInfo() {
        val photoView = findViewById<PhotoView>(R.id.big_photo)
        // Zoom is off, so the big photo only previews the selected picture.
        photoView.setZoomable(false)
        findViewById<TitleView>(R.id.title_view).setTitleText(singleFoodDetail?.name)
        // The result comes back through pictureList.
        viewModel.getAllFoodPicRefer(userId, singleFoodDetail?.foodId!!)
    }

    //初始化更多图标
    private fun initMoreButton() = findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)

    /**
     * 观察数据池
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        with(viewModel) {
            errorMessage.observe(this@FoodPictureManagerActivity) {
                hideLoadDialog()
            }

            shieldResult.observe(this@FoodPictureManagerActivity) {
                // A failed shield leaves the list and the selection as they were.
                if (!it) return@observe
                // This removes the row of the picture the shield request was sent for.
                val index = pictureAdapter?.data?.indexOfFirst { pic -> pic === shieldingFood } ?: -1
                shieldingFood = null
                if (index >= 0) {
                    pictureAdapter?.data?.removeAt(index)
                    // Removing the selected picture selects the first one, or -1 when none are left.
                    selectedPosition = when {
                        // Example: with row 3 selected, removing row 1 shifts the selection to 2
                        // so it stays on the same picture.
                        index < selectedPosition -> selectedPosition - 1
                        index > selectedPosition -> selectedPosition
                        pictureAdapter?.data.isNullOrEmpty() -> -1
                        else -> 0
                    }
                }
                pictureAdapter?.notifyDataSetChanged()
                updateListVisibility()
                refreshBigPhoto()
            }

            pictureList.observe(this@FoodPictureManagerActivity) {
                // An empty result keeps the old data and selection; the visibility update then
                // shows the error frame when nothing is loaded.
                if (!it.isNullOrEmpty()) {
                    selectedPosition = 0
                    pictureAdapter?.setNewData(it)
                }
                updateListVisibility()
                refreshBigPhoto()
            }

            defaultResult.observe(this@FoodPictureManagerActivity) { flag ->
                if (flag) {
                    // On success the selected picture becomes type 1 and every other picture type
                    // 2. Then it moves to the top and the selection follows it to 0.
                    pictureAdapter?.data?.forEachIndexed { index, picture ->
                        picture?.type = if (index == selectedPosition) 1 else 2
                    }
                    val bean = pictureAdapter?.data?.get(selectedPosition)
                    pictureAdapter?.data?.removeAt(selectedPosition)
                    pictureAdapter?.data?.add(0, bean!!)
                    selectedPosition = 0
                    pictureAdapter?.notifyDataSetChanged()
                } else {
                    // Clearing the default marks every picture type 2, so none shows the system
                    // label and the menu offers set-default again.
                    pictureAdapter?.data?.let { data ->
                        data.forEach {
                            it?.type = 2
                        }
                        pictureAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    //加载大图
    private fun loadBigPhoto() {
        // With no selection Glide receives a null model, which fails the load and shows the error
        // frame.
        Glide.with(this)
            .load(if (selectedPosition < 0) null else pictureAdapter?.data?.get(selectedPosition)?.picture)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    findViewById<FrameLayout>(R.id.fl_pic_error).show()
                    // Returning false lets Glide go on with its own failure handling, such as any
                    // error drawable on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // A successful load hides any error frame left from an earlier failed or empty
                    // state.
                    findViewById<FrameLayout>(R.id.fl_pic_error).gone()
                    return false
                }
            }).into(findViewById<PhotoView>(R.id.big_photo))
    }

    //刷新大图
    private fun refreshBigPhoto() {
        loadBigPhoto()
    }

    /**
     * 选中后功能
     */
    private fun showFuncDialog() {
        // Does nothing when no picture is selected.
        val selectedFood = pictureAdapter?.data?.getOrNull(selectedPosition)?:return
        // A type 1 (default) picture offers clear-default and shield; any other picture offers
        // set-default and shield.
        val itArray = if (selectedFood.type ?: 0 == 1) intArrayOf(
            10020,
            10021
        ) else intArrayOf(
            10019,
            10021
        )
        val commonShareDialogFragment = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", itArray)
        commonShareDialogFragment.arguments = bundle
        commonShareDialogFragment.show(supportFragmentManager, "CommonShareDialogFragment")
        commonShareDialogFragment.setFuncListener { id ->
            when (id) {
                //设为默认图片
                10019 -> {
                    // Passing the picture id sets it as default; the outcome comes back through
                    // defaultResult.
                    viewModel.setDefFoodPicture(userId, singleFoodDetail?.foodId!!, selectedFood.id)
                }
                //清除默认图片
                10020 -> {
                    // Called without a picture id, this clears the default.
                    viewModel.setDefFoodPicture(userId, singleFoodDetail?.foodId!!)
                }
                //屏蔽图片
                10021 -> {
                    // The shield request is sent only after the user confirms. It is skipped when
                    // the picture has no id.
                    showShieldFoodPicDialog {
                        selectedFood.id?.let { pid ->
                            shieldingFood = selectedFood
                            viewModel.shieldFoodPicture(userId, singleFoodDetail?.foodId!!, pid)
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新数据列表
     */
    private fun updateListVisibility() {
            // The error frame is shown here only for an empty list; otherwise loadBigPhoto's
            // listener decides whether it shows.
            if (pictureAdapter?.data.isNullOrEmpty()) {
                findViewById<LinearLayout>(R.id.ll_pic_list).gone()
                findViewById<FrameLayout>(R.id.fl_pic_error).show()
            } else {
                findViewById<LinearLayout>(R.id.ll_pic_list).show()
            }
    }

    //屏蔽该图片
    private fun showShieldFoodPicDialog(result: ((Boolean) -> Unit)? = null) {
        val bean = CommonConfirmBean()
        bean.title = getString(R.string.food_pic_manager_01)
        DialogFragmentHelper.showCommonConfirm(
            supportFragmentManager,
            bean,
            {
                // Only the confirm action invokes result, so cancelling sends no request.
                result?.invoke(true)
            },
        )
    }

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    override fun onClick(v: View?) {
        when (v?.id ?: 0) {
            R.id.iv_more -> {
                //功能选择
                showFuncDialog()
            }
        }
    }
}
