/*
 * Shows the signed-in user's social card, an avatar and a nickname, and lets the user change both.
 * To change the avatar, showTakePhotoDialog picks a photo from the album or camera and startCrop
 * sends it to UCrop. onActivityResult then passes the cropped file to uploadAvatar, which uploads
 * it through OssManager, stores the returned URL on the current user, submits the profile and
 * redraws the avatar. initView watches ImageCheckViewModel's review status to decide which avatar
 * and notice to show. The nickname row opens BusinessNameEditActivity, and onResume reads the
 * edited name back from UserAccountManager.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.bean.ImageVerify
import com.calmedor.weightrecord.common.http.HttpResponse
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.feature.suisuinian.viewModel.ImageCheckViewModel
import com.calmedor.weightrecord.ui.dialog.BottomThreeButtonDialog
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.ui.base.UiManager
import com.yalantis.ucrop.UCrop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import com.calmedor.weightrecord.common.SignedImageUrl

import java.io.File

class BusinessCardActivity() : YmBasicActivity() {

    /**
     * Set only by uploadAvatar from a non-empty upload result and read by loadAvatar, so it stays
     * null until an upload in this screen succeeds.
     */
    private var avatarUrl: String? = null
    /**
     * Nickname written into tv_nickname by onResume; filled from the current user in initView and
     * onResume.
     */
    private var socialName: String? = null

    /**
     * Built directly on first access in initView, not obtained from a provider, so it is a plain
     * property of this activity instance.
     */
    private val model: ImageCheckViewModel by lazy {
        ImageCheckViewModel()
    }

    companion object {
        /**
         * Adds no extras; the screen reads everything it shows from UserAccountManager.
         */
        fun start2(context: Context) {
            context.startActivity(Intent(context, BusinessCardActivity::class.java))
        }
    }

    /**
     * The overlay is drawn as a circle, but the output is a square, 1:1 and at most 1000x1000.
     * Each crop gets a new millisecond-stamped file in cacheDir, and the result comes back to
     * onActivityResult under UCrop.REQUEST_CROP.
     */
    private fun startCrop(path: Uri) {
        val options = UCrop.Options()
        options.setCircleDimmedLayer(true)
        options.setShowCropGrid(false)
        options.setShowCropFrame(false)
        val destUri = Uri.fromFile(File(cacheDir, "avatar_${System.currentTimeMillis()}.jpg"))
        UCrop.of(path, destUri)
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
            .withOptions(options)
            .start(this)
    }
    /**
     * Resolves avatarUrl through OssManager and draws the result in a callback. A ClientException
     * from the call is only printed.
     */
    private fun loadAvatar() {
        try {
            // Skips the request entirely when the layout has no avatar view.
            if (findViewById<ImageView>(R.id.iv_head) == null) return
            OssManager.getInstance().resolveAvatarUrl(avatarUrl) { reapply ->
                val iv = findViewById<ImageView>(R.id.iv_head) ?: return@resolveAvatarUrl
                // A null or empty resolved URL falls back to the built-in me_icon instead of
                // loading anything.
                if (StringUtils.isNotNullOrEmpty(reapply)) {
                    // Loads through applicationContext wrapped in SignedImageUrl and crops it to a
                    // circle.
                    Glide.with(applicationContext)
                        .load(SignedImageUrl(reapply))
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(iv)
                } else {
                    iv.setImageResource(R.drawable.me_icon)
                }
            }
        } catch (e: ClientException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the current user's avatar, height, name, sex and year, with null as the last argument.
     * Each field is null if there is no current user. Work runs on the io scheduler and results
     * arrive on the main thread.
     */
    private fun submitAvatarForReview() {
        val model = UserAccountManager.getInstance().getCurrentUser()
        UserRepository().updateUserProfile(
            model?.socialAvatar,
            model?.height,
            model?.socialName,
            model?.sex,
            model?.year,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    // The result is cast to Boolean; only true shows the under-review notice, but
                    // the steps below run for either value.
                    if (t as Boolean) {
                        findViewById<TextView>(R.id.tv_head_toast).apply {
                            visibility = View.VISIBLE
                            text = "*社交头像审核中"
                        }
                    }
                    // Records a local review entry with status 0 for the new avatar, stores it as
                    // JSON on the user, saves the user and makes it current. In initView's status
                    // switch, 0 falls to the else branch, which shows the under-review notice.
                    val imageVerify = ImageVerify()
                    val user = UserAccountManager.getInstance().getCurrentUser()
                    imageVerify.image = user.socialAvatar
                    imageVerify.status = 0
                    user.imageVerify = JSON.toJSONString(imageVerify)
                    val userRepository = UserRepository()
                    // The save is started with no handlers, so its outcome is not observed.
                    userRepository.saveUserModel(user).subscribe()
                    UserAccountManager.getInstance().currentUser = user
                }

                override fun onError(e: Throwable) {
                    // On failure only the message is shown; no local review entry is written.
                    showToast(e.message)
                }

                override fun onComplete() {
                }
            })
    }

    private fun uploadAvatar(path: String) {
        // An empty or null upload URL ends the flow silently: nothing is submitted or redrawn.
        OssManager.getInstance().uploadAvatarAsync(path) { url ->
            if (StringUtils.isNotNullOrEmpty(url)) {
                // avatarUrl is set before loadAvatar runs, because loadAvatar resolves the image
                // from it.
                avatarUrl = url
                // The new URL must be on the current user before submitAvatarForReview runs,
                // because that method reads socialAvatar from UserAccountManager.
                val model = UserAccountManager.getInstance().getCurrentUser()
                model?.socialAvatar = url
                submitAvatarForReview()
                // The redraw is queued on UiManager's handler after the profile request has been
                // started; the two proceed independently.
                UiManager.getInstance().getHandler().post {
                    loadAvatar()
                }
            }
        }
    }

    /**
     * Asks the server about the nickname. True hides the notice and shows the name at full
     * opacity; false shows the notice and dims the name to 0.7.
     */
    private fun checkNicknameVerify() {
        UserRepository().syncSocialName()
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    if (t as Boolean) {
                        findViewById<TextView>(R.id.tv_nickname_toast).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_nickname).alpha = 1f
                    } else {
                        findViewById<TextView>(R.id.tv_nickname_toast).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_nickname).alpha = 0.7f
                    }
                }

                override fun onError(e: Throwable) {
                    // An HttpResultError is treated like a false result; any other error leaves
                    // the views unchanged.
                    if (e is HttpResultError) {
                        findViewById<TextView>(R.id.tv_nickname_toast).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_nickname).alpha = 0.7f
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Wires the avatar review display, the nickname check and both row click handlers.
     */
    private fun initView(){
        // Captured once; the branches below use this snapshot, not later changes to the current
        // user.
        val currentUser = UserAccountManager.getInstance().currentUser
        model.imageVerifyData.observe(this) {
            // Status 1 means the avatar was accepted and 2 means it was rejected. Null, from a
            // missing record or a missing status, shows the stored avatar and refreshes the user.
            // Any other value, such as the 0 written locally, shows the reviewed image as pending.
            when (it?.status) {
                1 -> {
                    findViewById<TextView>(R.id.tv_head_toast).visibility = View.GONE
                    loadImage(findViewById(R.id.iv_head), currentUser?.socialAvatar)
                }
                2 -> {
                    loadImage(findViewById(R.id.iv_head), it!!.image)
                    findViewById<TextView>(R.id.tv_head_toast).apply {
                        visibility = View.VISIBLE
                        text = "*社交头像审核失败，请重新上传"
                    }
                }
                null -> {
                    if (!TextUtils.isEmpty(currentUser?.socialAvatar)) {
                        loadImage(findViewById(R.id.iv_head), currentUser?.socialAvatar)
                    }
                    val userRepository = UserRepository()
                    // The refreshed user is saved and made current but no view is redrawn here.
                    // onResume picks up its nickname later, and errors are ignored.
                    userRepository.loginByToken(currentUser?.loginToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : DisposableObserver<HttpResponse<UserBaseModel>>() {
                            override fun onNext(responseBean: HttpResponse<UserBaseModel>) {
                                //非正常请求
                                if (responseBean.data == null) return
                                UserAccountManager.getInstance().getCurrentUser()
                                val newModel = responseBean.data
                                //更新用户信息
                                val userRepository = UserRepository()
                                userRepository.saveUserModel(newModel).subscribe()
                                UserAccountManager.getInstance().currentUser = newModel
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
                }
                else -> {
                    loadImage(findViewById(R.id.iv_head), it!!.image)
                    findViewById<TextView>(R.id.tv_head_toast).apply {
                        visibility = View.VISIBLE
                        text = "*社交头像审核中"
                    }
                }
            }
        }
        // With no current user the status is never requested, so the observer above never fires.
        if (currentUser != null) {
            model.getSocialAvatarInfo(currentUser.userId)
        }
        // A stored nickname is kept as is; only an empty one triggers the server check that sets
        // the notice.
        if (!TextUtils.isEmpty(currentUser?.socialName)) {
            socialName = currentUser?.socialName

        } else {
            checkNicknameVerify()
        }
        findViewById<LinearLayout>(R.id.ll_head).setOnClickListener {
            showTakePhotoDialog()
        }
        findViewById<LinearLayout>(R.id.ll_nickname).setOnClickListener {
            // Opens the editor with the nickname currently on screen as its starting text.
            BusinessNameEditActivity.start(this,findViewById<TextView>(R.id.tv_nickname).text.toString() ?: "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a successful crop. It expects UCrop to return data with an output URI and
        // stops if that URI has no file path.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                val uCrop = UCrop.getOutput(data!!)
                //保存图片并上传
                if (uCrop!!.path == null) {
                    return
                }
                val path = uCrop.path!!
                uploadAvatar(path)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before the back icon is tinted and before initView, since both look up
        // views in it.
        setContentView(R.layout.activity_business_card)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        findViewById<ImageView>(R.id.id_left_iv)
            .setColorFilter(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs again after returning from BusinessNameEditActivity, so an edited name appears
        // here. A non-empty name clears the notice; an empty one leaves the notice as
        // checkNicknameVerify set it, and the text is still overwritten.
        if (UserAccountManager.getInstance().isLogin) {
            val model = UserAccountManager.getInstance().currentUser
            socialName = UserAccountManager.getInstance().currentUser.socialName
            if (!TextUtils.isEmpty(model?.socialName)) {
                socialName = model?.socialName
                findViewById<TextView>(R.id.tv_nickname_toast).visibility = View.GONE
                findViewById<TextView>(R.id.tv_nickname).alpha = 1f
            } else {
                socialName = model?.socialName
            }
            findViewById<TextView>(R.id.tv_nickname).text = socialName
        }
    }

    /**
     * Builds the dialog on UiManager's top activity and does nothing if there is none or it is
     * finishing.
     */
    fun showTakePhotoDialog() {
        val activity = UiManager.getInstance().topActivity
        if (activity == null || activity.isFinishing) {
            return
        }
        BottomThreeButtonDialog.Builder(activity)
            .setSelectListener { dialog1, which ->
                EasyPhotos.createAlbum(this, false, GlideEngine())
                    .setPuzzleMenu(false)
                    .setMinFileSize(51200L)
                    .start(object : SelectCallback() {
                        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                            startCrop(photos[0].uri)
                        }
                    })
                // Dismissed right after the album is launched; the selection result arrives later
                // through the callback.
                dialog1.dismiss()
            }
            .setPaiListener { dialog1, which ->
                EasyPhotos.createCamera(this)
                    .setFileProviderAuthority(packageName + ".fileprovider")
                    .setMinFileSize(51200L)
                    .start(object : SelectCallback() {
                        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                            startCrop(photos[0].uri)
                        }
                    })
                dialog1.dismiss()
            }
            .setExitListener { dialog1, which -> dialog1.dismiss() }.create()
    }


}
