/*
 * Shows the signed-in user's profile and sends edits to the account straight away. Each row opens
 * a picker whose callback updates one field, redraws its label and calls save. save always sends
 * the avatar, height, sex, year and activity level together, and the nickname only when it has
 * changed. The avatar goes through album pick, square crop and upload before its url is saved. A
 * successful save posts two EventBus events for other screens; a failed one shows a toast.
 */
package com.calmedor.weightrecord.ui.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmViewBindingActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.databinding.ActivityUserinfoBinding
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.AccountModel
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.util.StatusBarUtils
import com.fenvatia.library.util.ResultCallback
import com.fenvatia.library.util.ToastUtil
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 个人资料: the signed-in user's avatar, nickname, sex, birth year, height and daily activity.
 * Each change is saved to the account at once (the nickname when editing ends).
 */
class UserInfoActivity : YmViewBindingActivity<ActivityUserinfoBinding>(), View.OnClickListener {

    /**
     * These fields keep their defaults when there is no signed-in user, because fillUserInfo then
     * returns early.
     */
    private var avatarUrl: String? = null
    private var sex = 0
    private var year = 0
    private var height = 0
    /**
     * The activity level defaults to 1 when the account has none.
     */
    private var activityModel = 1

    override fun inflateBinding(): ActivityUserinfoBinding = ActivityUserinfoBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, true)
        val binding = requireBinding()
        binding.titleView.setTitleText("个人资料")
        binding.guideLayout.visibility = View.GONE
        binding.headLayout.setOnClickListener(this)
        binding.sexLayout.setOnClickListener(this)
        binding.yearLayout.setOnClickListener(this)
        binding.heightLayout.setOnClickListener(this)
        binding.weightTypeLayout.setOnClickListener(this)
        // Done with focus only clears focus, and the focus listener below does the save; without
        // focus it saves directly, so one press saves once.
        binding.nameEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.nameEdit.hasFocus()) binding.nameEdit.clearFocus() else saveNickname()
            }
            // Returning false leaves the action unconsumed, so the keyboard still handles Done in
            // its default way.
            false
        }
        binding.nameEdit.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) saveNickname() }
        fillUserInfo()
    }

    private fun fillUserInfo() {
        val user = UserAccountManager.getInstance().currentUser ?: return
        val binding = requireBinding()
        // The social avatar wins over the account avatar when both exist.
        avatarUrl = user.socialAvatar ?: user.avatarUrl
        loadAvatar()
        binding.nameEdit.setText(user.socialName)
        sex = user.sex ?: 0
        year = user.year ?: 0
        height = user.height ?: 0
        activityModel = user.activityModel ?: 1
        showSex()
        // A zero year or height leaves that label at its layout default.
        if (year > 0) binding.yearText.text = "${year}年"
        if (height > 0) binding.heightText.text = "$height cm"
        binding.weightTypeText.text = WeightTypeDialogFragment.label(activityModel)
    }

    private fun showSex() {
        val binding = getBinding() ?: return
        // Only 1 and 2 change the label; 0 keeps the layout's placeholder.
        if (sex == 1) {
            binding.sexText.text = "男"
        } else if (sex == 2) {
            binding.sexText.text = "女"
        }
    }

    private fun loadAvatar() {
        val binding = getBinding() ?: return
        // A null or empty url shows the built-in default avatar instead of loading anything.
        if (avatarUrl.isNullOrEmpty()) {
            binding.headImage.setImageResource(R.drawable.ic_user_def_avatar)
        } else {
            Glide.with(this).load(SignedImageUrl(avatarUrl))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.headImage)
        }
    }

    override fun onClick(v: View) {
        val binding = requireBinding()
        when (v) {
            binding.headLayout -> pickAvatar()
            binding.sexLayout -> SexDialogFragment().also {
                it.show(supportFragmentManager, "sexDialogFragment")
                // As on UserFirstActivity, an unset sex opens the picker on 2, an unset year on
                // 1990 and an unset height on 160.
                it.setSex(if (sex == 0) 2 else sex)
                it.setSexListener(ResultCallback { value ->
                    sex = value
                    showSex()
                    save(null)
                })
            }
            binding.yearLayout -> YearDialogFragment().also {
                it.show(supportFragmentManager, "yearDialogFragment")
                it.setSelectedYear(if (year == 0) 1990 else year)
                it.setAsyncListener(ResultCallback { value ->
                    year = value
                    getBinding()?.yearText?.text = "${year}年"
                    save(null)
                })
            }
            binding.heightLayout -> NewHeightDialogFragment().also {
                it.show(supportFragmentManager, "NewHeightDialogFragment")
                it.setCurrentHeight(if (height == 0) 160 else height)
                it.setCallback(ResultCallback { value ->
                    height = value
                    getBinding()?.heightText?.text = "$height cm"
                    save(null)
                })
            }
            binding.weightTypeLayout -> WeightTypeDialogFragment().also {
                // Unlike the other pickers, this one gets its value and listener before show.
                it.setWeightType(activityModel)
                it.setListener(ResultCallback { value ->
                    activityModel = value
                    getBinding()?.weightTypeText?.text = WeightTypeDialogFragment.label(value)
                    save(null)
                })
                it.show(supportFragmentManager, "WeightTypeDialogFragment")
            }
        }
    }

    private fun pickAvatar() {
        EasyPhotos.createAlbum(this, true, GlideEngine())
            .setCount(1)
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                    if (photos.isEmpty()) return
                    val options = UCrop.Options()
                    options.setCircleDimmedLayer(true)
                    options.setShowCropGrid(false)
                    // The crop writes to a new cache file named after the current time, with a 1:1
                    // ratio and a circular overlay. Its result returns in onActivityResult under
                    // UCrop.REQUEST_CROP.
                    UCrop.of(photos[0].uri, Uri.fromFile(File(cacheDir, "avatar_" + System.currentTimeMillis() + ".jpg")))
                        .withAspectRatio(1f, 1f)
                        .withOptions(options)
                        .start(this@UserInfoActivity)
                }

                override fun onCancel() {}
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops, other request codes, missing data and a result with no output path are
        // all ignored.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            val path = UCrop.getOutput(data)?.path ?: return
            // The upload reports through its own callback. The avatar redraw is posted to the UI
            // thread, and an empty url keeps the old avatar and skips saving.
            OssManager.getInstance().uploadAvatarAsync(path, ResultCallback { url ->
                if (!url.isNullOrEmpty()) {
                    avatarUrl = url
                    runOnUiThread { loadAvatar() }
                    save(null)
                }
            })
        }
    }

    private fun saveNickname() {
        val name = getBinding()?.nameEdit?.text?.toString()?.trim() ?: return
        val user = UserAccountManager.getInstance().currentUser ?: return
        // An empty name, or one equal to the current social name, is not sent; for example, ' Ann
        // ' trims to 'Ann' and is skipped if that is already the name.
        if (name.isEmpty() || name == user.socialName) return
        save(name)
    }

    /**
     * A null nickname leaves it unchanged; error 2003 means the nickname is taken or refused.
     */
    private fun save(nickname: String?) {
        // All fields go in one request, so each save also re-sends values the user did not touch.
        AccountModel().updateUserInfoLegacy(avatarUrl, height, nickname, sex, year, activityModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // Success hides the nickname warning that a 2003 error may have shown.
                    getBinding()?.nicknameToastText?.visibility = View.GONE
                    // The two events let other screens refresh the sign status and the user info.
                    EventBus.getDefault().post(EventModels.SignStatusEvent(5))
                    EventBus.getDefault().post(EventModels.UserInfoEvent())
                }

                override fun onError(e: Throwable) {
                    if (e is HttpResultError && e.code == 2003) {
                        // The server's message is shown only when it is non-null. The warning
                        // under the name stays visible until a later save succeeds.
                        e.msg?.let { ToastUtil.showToast(it, MainApplication.mContext) }
                        getBinding()?.nicknameToastText?.visibility = View.VISIBLE
                    } else {
                        ToastUtil.showToast(getString(R.string.something_wrong_network_error), MainApplication.mContext)
                    }
                }

                override fun onComplete() {}
            })
    }

    companion object {
        @JvmStatic
        fun to(context: Context?) {
            // A null context starts nothing.
            context?.startActivity(Intent(context, UserInfoActivity::class.java))
        }

        @JvmStatic
        fun launch(context: Context?) = to(context)
    }
}
