/*
 * Shows a medal the user has earned in a full-screen bottom-sheet dialog, with the days and weight
 * change of the target plan, the time it was earned, and the current user's avatar and name. The
 * `show` helper passes the medal under the "data" key, and `onViewCreated` reads it back before
 * filling the views. When a share button is tapped, the `shareContent` view is rendered to a
 * bitmap and cached in `shareBitmap`. For social sharing the bitmap is written as PNG to
 * `filePath` and handed to `ShareHelper`; for the album it is written as a JPEG after storage
 * permission is granted.
 */
package com.calmedor.weightrecord.ui.medal

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.common.bean.MedalUserBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.component.EnumWeightUnit
import com.calmedor.weightrecord.databinding.FragmentDialogMedalShareBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.share.ShareHelper
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.util.BitmapUtil
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.calmedor.weightrecord.util.tools.AppPermissionTools
import com.calmedor.weightrecord.util.ToastUtils
import java.util.Date
import kotlin.math.abs
import android.media.MediaScannerConnection
import me.jessyan.autosize.internal.CustomAdapt

class MedalShareDialogFragment : BaseVBFullBSDialogFragment<FragmentDialogMedalShareBinding>(),View.OnClickListener,CustomAdapt{

    // 获得勋章用户信息
    private var medalUser: MedalUserBean? = null

    /**
     * Rendered image of `shareContent`, created on the first share or save and reused afterwards;
     * `showShareError` clears it so the next attempt renders again.
     */
    private var shareBitmap: Bitmap? = null

    private var shareHelper: ShareHelper? = null

    /**
     * Computed once per fragment instance, so every social share from this dialog writes to the
     * same file.
     */
    private val fileName :String = "share_medal_"+System.currentTimeMillis()+".png"
    private val filePath :String = FileUtils.createFilePath(ApiConfig.IMAGE_DIR + fileName)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogMedalShareBinding {
        return FragmentDialogMedalShareBinding.inflate(inflater, container, false)
    }

    companion object{
        fun create() = MedalShareDialogFragment()

        fun show(fragmentManager: FragmentManager, medalUserBean: MedalUserBean){
                create().apply {
                    val bundle = Bundle()
                    // The "data" key must match the one read in `onViewCreated`.
                    bundle.putSerializable("data",medalUserBean)
                    arguments = bundle
                }.show(fragmentManager,"MedalShareDialogFragment")
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initShareListener()
        medalUser = arguments?.getSerializable("data") as MedalUserBean?

        init()

        // The helper is bound to `filePath`, the same file `prepareAndShare` writes the PNG to;
        // its bitmap is set again just before each share.
        shareHelper = ShareHelper(activity, filePath, "", null, UMImage.CompressStyle.QUALITY)
    }

    @SuppressLint("SetTextI18n")
    private fun init(){
        medalUser?.let {
            binding.ivMedal.loadImage(it.getPicMinSize(ViewUtil.dpToPx(160f)))
            binding.medal.text = it.detail?.name
            // 减脂天数和体重变化
            it.getTargetMedalData()?.also { medalDta ->
                val beginNum = medalDta.userTargetPlanBean?.startDateNum
                val endNum =  medalDta.userTargetPlanBean?.targetWeightDateNum
                var days = 0
                // If either plan date is missing, `days` stays 0. Otherwise the count is
                // inclusive: dates nine days apart give 9 + 1 = 10.
                if((beginNum!=null)&&(endNum!=null)) {
                    days =
                        DateUtils.daysBetween(DateUtils.toDate(beginNum), DateUtils.toDate(endNum)) + 1
                }
                val unitWord = EnumWeightUnit.get(SettingDao.getWeightUnit()).getName()
                // A null or non-positive change uses the loss word. For example, -2.5 shows "减重"
                // with abs(-2.5) = 2.5, and a null change shows "减重" followed by "--".
                val upWord = if ((medalDta.userTargetScoreBean?.weightChange
                        ?: 0f) <= 0
                ) "减重 " else "增重 "
                val weightWord =
                    medalDta.userTargetScoreBean?.weightChange?.let { ViewUtil.formatWeightForDisplay(abs(it)) }
                binding.medalDesc.text =
                    "经历${days}天，已$upWord${weightWord ?: "--"}${unitWord}，\n${it.detail?.shareDesc}"
            }
            it.createTime?.let { time ->
                val date = Date(time.toLong()*1000)
                binding.medalTime.text = DateUtils.formatDate(date)+" 获得"
            }
        }

        UserAccountManager.getInstance().getCurrentUser()?.let {
            val avatarUrl = UserDisplayHelper.getAvatarUrl(it)
            // The avatar is loaded only when the resolver calls back. A null path is still passed
            // on, and `loadAvatar` supplies the default avatar drawable as the fallback.
            OssManager.getInstance().resolveResizedUrl(
                avatarUrl
            ) { path ->
                loadAvatar(
                    path?.toString()
                )
            }
            binding.userName.text = UserDisplayHelper.getName(it)
        }
    }

    private fun loadAvatar(path: String?) {
        binding.ivAvatar.loadImage(path, R.drawable.ic_user_def_avatar)
    }

    /**
     * 分享按钮监听器
     */
    private fun initShareListener() {
        // Maps the share view's codes to this class's type numbers. The order is not sequential:
        // 1002 becomes 3 (Moments) and 1003 becomes 2 (QQ friend). Codes not listed are ignored.
        binding.shareView.onShareFuncListener = { type: Int ->
            when (type) {
                1001 -> handleShareType(1)
                1002 -> handleShareType(3)
                1003 -> handleShareType(2)
                1005 -> handleShareType(4)
                1006 -> handleShareType(5)
            }
        }
    }

    /**
     * 处理分享
     */
    private fun handleShareType( type: Int) {
        // Saving to the album requires storage permission first; if it is denied, the save-failed
        // toast is shown and nothing is written.
        if (type == 5) {
            // 保存到相册
            AppPermissionTools.requestPermissions(AppPermissionTools.getStoragePermissions(), fragment = this) { result ->
                if (result) {
                    saveToAlbum()
                } else {
                    ToastUtils.showToast(getString(R.string.str_save_pic_fail))
                }
            }
        }else prepareAndShare(type)
    }

    /**
     * 保存到相册
     */
    private fun saveToAlbum() {
        try {
            if (shareBitmap == null) {
                shareBitmap = BitmapUtil.viewToWhiteBitmap(binding.shareContent)
            }
            // Each album save gets its own timestamped JPEG name, separate from the fixed PNG used
            // for sharing, so repeated saves create new files.
            val name = "share_medal_"+System.currentTimeMillis()+".jpg"
            val savedPath = ImageUtils.saveBitmapAsJpeg(shareBitmap, ApiConfig.IMAGE_DIR + name)
            val isSave = savedPath != null
            if (isSave) {
                // Scanning registers the new file so gallery apps can see it; this runs only when
                // the save returned a path.
                MediaScannerConnection.scanFile(context, arrayOf(savedPath), arrayOf("image/jpeg"), null)
            }
            if (isSave) {
                ToastUtils.showToast(getString(R.string.str_pic_save_success))
            } else {
                ToastUtils.showToast(getString(R.string.str_save_pic_fail))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShareError()
        }
    }

    /**
     * Prepare to share.
     * 1 微信好友 2.QQ好友 3.微信朋友圈 4.QQ空间
     * @param type the type
     */
    private fun prepareAndShare( type: Int) {
        // A bitmap cached from an earlier share or save is dispatched directly, without being
        // written again.
        if (shareBitmap != null) {
            dispatchShare(type)
        } else {
            try {
                shareBitmap = BitmapUtil.viewToWhiteBitmap(binding.shareContent)
                // A null result means the PNG could not be written, so sharing stops and the cache
                // is cleared.
                if (ImageUtils.saveBitmap(shareBitmap, filePath) == null) {
                    showShareError()
                    return
                }
                dispatchShare(type)
            } catch (e: Exception) {
                e.printStackTrace()
                showShareError()
            }
        }
    }

    /**
     * Show share error.
     */
    private fun showShareError() {
        shareBitmap = null
        ToastUtils.showToast(getString(R.string.emoji_share_error))
    }

    /**
     * Dispatch share.
     * @param type the type,1.微信好友 2.QQ好友 3.微信朋友圈 4.QQ空间
     */
    private fun dispatchShare(type: Int) {
        // The bitmap is assigned on every dispatch, so the helper always shares the current
        // render. Types other than 1 to 4 do nothing.
        shareHelper?.bitmap = shareBitmap
        when (type) {
            // 分享微信好友
            1 -> shareHelper?.shareToWeChat()
            // 分享QQ好友
            2 -> shareHelper?.shareToQQ()
            // 分享微信朋友圈
            3 -> shareHelper?.shareToMoments()
            // 分享QQ空间
            4 -> shareHelper?.shareToQZone()
        }
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    /**
     * Together with `isBaseOnWidth`, this makes AutoSize scale the layout as if the screen were
     * 390dp wide.
     */
    override fun getSizeInDp(): Float {
        return 390F
    }

}
