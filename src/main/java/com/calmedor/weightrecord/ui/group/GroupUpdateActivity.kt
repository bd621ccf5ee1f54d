/*
 * Lets the user edit an existing group's name, icon and introduction. Each change is written into
 * the shared groupDetail bean and saved through GroupDataViewModel.updateGroupItem. into() passes
 * the bean as the serializable "data" extra, and onInit reads it back before any handler uses it.
 * A new name returns through onActivityResult, a picked photo is uploaded and its address stored,
 * and the introduction is saved only on back. Because the updatedGroupLive observer finishes the
 * activity, every successful save closes the screen.
 */
package com.calmedor.weightrecord.ui.group

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.GroupDetailBean
import com.calmedor.weightrecord.common.transform.RoundedCornersTransformation2
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.group.component.GroupEventBus
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools
import kotlinx.android.synthetic.main.activity_group_update.*
import com.calmedor.weightrecord.common.SignedImageUrl
import kotlin.jvm.JvmStatic

class GroupUpdateActivity: KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener{

    private lateinit var groupDetail: GroupDetailBean

    companion object {
        const val NAME_REQUEST_CODE = 100

        @JvmStatic
        fun into(context: Context, data: GroupDetailBean) {
            val starter = Intent(context, GroupUpdateActivity::class.java)
                .putExtra("data", data)
            context.startActivity(starter)
        }

    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int {
        return R.layout.activity_group_update
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return
        // Only an OK result for NAME_REQUEST_CODE with a non-empty name updates the label and the
        // bean. That save then closes the screen through the observer.
        if (resultCode == Activity.RESULT_OK && requestCode == NAME_REQUEST_CODE) {
            val name = data.getStringExtra("name")
            if (!name.isNullOrEmpty()) {
                tv_group_name.text = name
                groupDetail.name = name
                saveGroup()
            }
        }
    }

    override fun onBackPressed() {
        val newInfo = et_group_introduce.text.toString()
        // An unchanged introduction just closes. Otherwise the text is saved, and closing is left
        // to the updatedGroupLive observer, so the screen stays open until the update reports
        // back.
        if (groupDetail.introduce.equals(newInfo)){
            finish()
        }else {
            groupDetail.introduce = newInfo
            saveGroup()
        }
    }


    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .statusBarDarkFont(true).init()

        iv_left.setOnClickListener(this)
        ll_group_icon.setOnClickListener(this)
        ll_group_name.setOnClickListener(this)

        // This fires after any successful update, whether it came from the name, the icon or the
        // introduction.
        viewModel.updatedGroupLive.observe(this, Observer {
            GroupEventBus.post(AppEvents.RefreshEvent3())
            finish()
        })
        // The default image is drawn first so it stays visible when the stored icon is null or
        // empty, since showGroupIcon then loads nothing.
        Glide.with(this).load(R.drawable.ic_def_group).apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(5f))).dontAnimate()).into(iv_group_icon)
        // This must run before showGroup and before any handler reads the lateinit field.
        groupDetail = intent.getSerializableExtra("data") as GroupDetailBean
        showGroup(groupDetail)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_group_name ->{
                CreateGroupNameActivity.into(this, groupDetail.name ?: "", NAME_REQUEST_CODE)
            }
            R.id.ll_group_icon ->{
                showTakePhotoDialog()
            }
            R.id.iv_left ->{
                onBackPressed()
            }
        }
    }

    private fun showGroup(it: GroupDetailBean) {
        showGroupIcon(it.icon ?: "")
        tv_group_name.text = it.name
        et_group_introduce.setText(it.introduce)
    }

    private fun saveGroup(){
        // The whole bean is sent each time, so a save carries every field edited so far.
        viewModel.updateGroupItem(UserAccountManager.getInstance().getUserId(), groupDetail)
    }


    private fun showTakePhotoDialog() {
        AppPhotoTools.showPhotoDialog(this, cropOptions = AppPhotoTools.createCropOptions(1000)) {
            // Only the first returned item is used; an empty selection leaves the icon unchanged.
            if (it.isNotEmpty()){
                showGroupIcon(AppPhotoTools.getMediaPath(it[0]))
            }

        }
    }


    private fun showGroupIcon(icon: String){
        // Addresses starting with "http" are wrapped in SignedImageUrl, while local paths load
        // directly. uploadPhoto ignores remote addresses, so showing the stored icon from
        // showGroup never uploads it again.
        if (StringUtils.isNotNullOrEmpty(icon)){
            Glide.with(this).load(if(icon.startsWith("http")) SignedImageUrl(icon) else icon)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(5f)))).into(iv_group_icon)
            uploadPhoto(icon)
        }
    }

    private fun uploadPhoto(icon: String) {
        // only local files are uploaded, remote urls are already stored
        if (StringUtils.isNotNullOrEmpty(icon) && !icon.startsWith("http")){
            OssManager.getInstance().uploadImage(icon) {
                // An empty upload result stores nothing. A non-empty one becomes the icon through
                // UiManager's handler and is saved.
                if (it.isNotEmpty()){
                    UiManager.getInstance().getHandler().post {
                        groupDetail.icon = it
                        saveGroup()
                    }
                }
            }

        }
    }
}
