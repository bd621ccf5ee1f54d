/*
 * Lets a signed-in user set a nickname and avatar, then checks the nickname with the server and
 * routes onward. onCreate wires the views and calls initUserData, which fills the fields from the
 * current user model or AccountPrefs. NicknameWatcher validates the text, caps it at MAX_COUNT and
 * keeps isNameValid and the next button's background in step. The avatar passes from a bottom
 * dialog to the EasyPhotos album or camera, through a UCrop square crop and onActivityResult, then
 * to an OSS upload and refreshAvatar. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, and a sticky status-3 event reloads the user data.
 */
package com.calmedor.weightrecord.login.loginbyphone.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast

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
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.db.UserBaseModel
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.route.UserInfoRouter
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.BottomThreeButtonDialog
import com.calmedor.weightrecord.ui.sign.GlideEngine
import com.calmedor.weightrecord.ui.skin.SkinBean
import com.calmedor.weightrecord.ui.skin.SkinManager
import com.calmedor.weightrecord.util.StringUtils
import com.yalantis.ucrop.UCrop

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_information_setting.*

import com.calmedor.weightrecord.common.SignedImageUrl

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InformationSettingActivity : YmBasicActivity() {

    /**
     * Set by initUserData or by a finished upload; refreshAvatar resolves it for display, and
     * submitNickName stores it in AccountPrefs.
     */
    private var avatarUrl: String? = null
    /**
     * Still null when onCreate checks it on a fresh instance, because initUserData runs
     * afterwards, so the button starts with the disabled background until the watcher reacts to
     * setText.
     */
    private var nickName: String? = null
    /**
     * Starts at zero, so the first back press always shows the exit toast rather than exiting.
     */
    private var lastBackPressedTime: Long = 0
    /**
     * Starts true and is changed only by validateNickName; the next button needs it true as well
     * as a non-empty field.
     */
    private var isNameValid = true
    /**
     * Uses the current skin when skins are unlocked, otherwise the temp skin, and falls back to
     * the current skin when the temp skin is null; the result is still null if the current skin is
     * null.
     */
    fun getSexTempSkinOrCurrentSkin(): SkinBean? {
        var skinBean: SkinBean?
        skinBean = if (SkinManager.getInstance(this@InformationSettingActivity).isSkinUnlocked()) {
            SkinManager.getInstance(this@InformationSettingActivity).getCurrentSkin()
        } else {
            SkinManager.getInstance(this@InformationSettingActivity).getTempSkin()
        }
        if (skinBean == null) {
            skinBean = SkinManager.getInstance(this@InformationSettingActivity).getCurrentSkin()
        }
        return skinBean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information_setting)
        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        tv_next.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            // With no signed-in user the click is ignored without feedback.
            if (UserAccountManager.getInstance().getCurrentUser() == null) {
                return@setOnClickListener
            }
            // A non-empty but invalid name does nothing here, because validateNickName has already
            // shown the alert text.
            if (edt_nick_name.getText().length > 0 && isNameValid) {
                submitNickName()
            } else {
                if (edt_nick_name.getText().length == 0) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show()
                }
            }
        }
        imageView4.setOnClickListener {
            com.bytedance.applog.tracker.Tracker.onClick(it)
            showTakePhotoDialog()
        }

        edt_nick_name.addTextChangedListener(NicknameWatcher())

        if (!TextUtils.isEmpty(nickName)) {
            tv_next.setBackgroundResource(R.drawable.ic_enable_next_bg)
        } else {
            tv_next.setBackgroundResource(R.drawable.ic_unenable_next_bg)
        }
        initUserData()
    }

    /**
     * Avatar precedence is socialAvatar, then avatarUrl, then the value saved in AccountPrefs; the
     * nickname takes the model's value, else the saved one. With no current user both fields keep
     * their previous values.
     */
    fun initUserData() {
        val userBaseModel: UserBaseModel? = UserAccountManager.getInstance().getCurrentUser()
        userBaseModel?.let {
            avatarUrl = if (!TextUtils.isEmpty(it.socialAvatar)) {
                it.socialAvatar
            } else if (!TextUtils.isEmpty(it.avatarUrl)) {
                it.avatarUrl
            } else {
                AccountPrefs.getAvatar()
            }
            nickName = if (!TextUtils.isEmpty(it.nickName)) it.nickName else AccountPrefs.getNickName()
        }
        // setText fires NicknameWatcher, which validates the loaded name and sets the button
        // background.
        edt_nick_name.setText(nickName ?: "")
        imageView4.loadAvatar(avatarUrl, holder = R.drawable.ic_user_def_avatar)
    }

    /**
     * Remembers where the last edit landed so that afterTextChanged can trim only the inserted
     * text when the length limit is passed.
     */
    inner class NicknameWatcher : TextWatcher {
        var lastStart = 0
        var lastCount = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lastStart = start
            lastCount = count
        }

        /**
         * Empty text only disables the button background; isNameValid keeps its last value, and
         * the click handler's length check blocks submission.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.toString().isNotEmpty()) {
                validateNickName(s.toString())
            } else {
                tv_next.setBackgroundResource(R.drawable.ic_unenable_next_bg)
            }

            val length = s?.length ?: 0
            // Example: 14 characters with 5 pasted at the end gives start 14, count 5 and length
            // 19, so delSize is 3 and delete(16, 19) drops the last three pasted characters. The
            // delete re-enters this method with length 16, which validates the trimmed text and
            // stops trimming.
            if (length > MAX_COUNT) {
                Toast.makeText(this@InformationSettingActivity, "最多输入16字", Toast.LENGTH_SHORT).show()
                // cut the overflow off the end of the text just inserted
                val delSize = length - MAX_COUNT
                s?.delete(lastStart + lastCount - delSize, lastStart + lastCount - delSize + delSize)
            }
        }
    }

    /**
     * Shows nothing when UiManager has no top activity or it is finishing; every branch dismisses
     * the dialog after starting its picker.
     */
    fun showTakePhotoDialog() {
        val topActivity = UiManager.getInstance().getTopActivity()
        if (topActivity != null && !topActivity.isFinishing()) {
            BottomThreeButtonDialog.Builder(topActivity)
                .setSelectListener { dialog, which ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                    // Opens the album without camera or puzzle options, skipping files under 50
                    // KB; only the first chosen photo is cropped.
                    EasyPhotos.createAlbum(this@InformationSettingActivity, false, GlideEngine())
                        .setPuzzleMenu(false)
                        .setMinFileSize(50 * 1024L)
                        .start(object : SelectCallback() {
                            override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
                                if (resultPhotos.isEmpty()) {
                                    return
                                }
                                startCrop(resultPhotos[0].uri)
                            }
                        })
                    dialog.dismiss()
                }
                .setPaiListener { dialog, which ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                    // The authority must match a FileProvider declared under the package name plus
                    // ".fileprovider", or the camera cannot hand back its file.
                    EasyPhotos.createCamera(this@InformationSettingActivity)
                        .setFileProviderAuthority(packageName + ".fileprovider")
                        .setMinFileSize(50 * 1024L)
                        .start(object : SelectCallback() {
                            override fun onResult(resultPhotos: ArrayList<Photo>, isOriginal: Boolean) {
                                if (resultPhotos.isEmpty()) {
                                    return
                                }
                                startCrop(resultPhotos[0].uri)
                            }
                        })
                    dialog.dismiss()
                }
                .setExitListener { dialog, which ->
                    com.bytedance.applog.tracker.Tracker.onClick(dialog, which)
                    dialog.dismiss()
                }
                .create()
        }
    }

    /**
     * Crops to a square of at most 1000 by 1000 pixels under a circular overlay, writing to a new
     * cacheDir file named by the current time. The result comes back through onActivityResult with
     * UCrop.REQUEST_CROP.
     */
    private fun startCrop(uri: Uri) {
        val options = UCrop.Options().apply {
            setCircleDimmedLayer(true)
            setShowCropGrid(false)
            setShowCropFrame(false)
        }

        UCrop.of(uri, Uri.fromFile(File(cacheDir, "avatar_${System.currentTimeMillis()}.jpg")))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(1000, 1000)
            .withOptions(options)
            .start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled crops, other request codes and missing data are ignored; the local file path
        // of the cropped image is what gets uploaded.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri = UCrop.getOutput(data)
            resultUri?.path?.let { uploadAvatar(it) }
        }
    }

    /**
     * An empty URL from the upload leaves everything unchanged. A non-empty one also becomes the
     * in-memory user's socialAvatar, which initUserData reads first, and the redraw is posted
     * through UiManager's handler rather than run inside the callback.
     */
    private fun uploadAvatar(path: String) {
        OssManager.getInstance().uploadAvatarAsync(path) { avatarUrl ->
            if (StringUtils.isNotNullOrEmpty(avatarUrl)) {
                this@InformationSettingActivity.avatarUrl = avatarUrl
                val userBaseModel = UserAccountManager.getInstance().getCurrentUser()
                userBaseModel?.socialAvatar = avatarUrl
                UiManager.getInstance().getHandler().post {
                    refreshAvatar()
                }
            }
        }
    }

    /**
     * Resolves the stored avatar URL through OssManager before loading it with Glide as a circle.
     * An empty resolved URL shows the default avatar, a finishing activity skips loading, and a
     * ClientException is only printed.
     */
    private fun refreshAvatar() {
        try {
            OssManager.getInstance().resolveAvatarUrl(avatarUrl) { avatarUrl ->
                if (this@InformationSettingActivity.isFinishing()) {
                    return@resolveAvatarUrl
                }
                if (StringUtils.isNotNullOrEmpty(avatarUrl)) {
                    Glide.with(this@InformationSettingActivity)
                        .load(SignedImageUrl(avatarUrl))
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(imageView4)
                } else {
                    Glide.with(this@InformationSettingActivity)
                        .load(R.drawable.ic_user_def_avatar)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(imageView4)
                }
            }
        } catch (e: ClientException) {
            e.printStackTrace()
        }
    }

    /**
     * Exits only when the second press comes less than 2000 ms after the first; otherwise it
     * records this press and shows the exit hint.
     */
    override fun onBackPressed() {
        // a second press within two seconds exits the app
        if (System.currentTimeMillis() - lastBackPressedTime < 2000) {
            UiManager.getInstance().exitApp(this@InformationSettingActivity)
            UiManager.getInstance().finishAllActivities()
        } else {
            lastBackPressedTime = System.currentTimeMillis()
            showToast(getString(R.string.exit))
        }
    }

    /**
     * Unregisters so EventBus stops delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Being sticky, a SignStatusEvent posted earlier is delivered as soon as onCreate registers.
     * Only status 3 reloads the user data, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onUserModelSynEvent(statusEvent: EventModels.SignStatusEvent) {
        if (statusEvent.getStatus() == 3) {
            initUserData()
        }
    }

    /**
     * There are three outcomes: a name rejected by StringUtils.isInvalidNickname shows the alert,
     * a name with no space hides it and enables the button, and anything else shows the same
     * alert. For example, "ab c" is rejected by the space check even when the StringUtils check
     * passes it.
     */
    private fun validateNickName(content: String) {
        if (StringUtils.isInvalidNickname(content)) {
            findViewById<TextView>(R.id.tv_alert).apply {
                visibility = View.VISIBLE
                text = "*昵称需要2-16个字，只支持中英文、数字和下滑线，不支持空格和其他标点符号"
            }
            tv_next.setBackgroundResource(R.drawable.ic_unenable_next_bg)
            isNameValid = false
            return
        }

        if (!content.contains(" ")) {
            findViewById<TextView>(R.id.tv_alert).visibility = View.GONE
            isNameValid = true
            tv_next.setBackgroundResource(R.drawable.ic_enable_next_bg)
            return
        }

        findViewById<TextView>(R.id.tv_alert).apply {
            visibility = View.VISIBLE
            text = "*昵称需要2-16个字，只支持中英文、数字和下滑线，不支持空格和其他标点符号"
        }
        tv_next.setBackgroundResource(R.drawable.ic_unenable_next_bg)
        isNameValid = false
    }

    /**
     * Saves the nickname and avatar to AccountPrefs before the server check, so they stay saved
     * even if the check fails. The check runs on the io scheduler and is observed on the main
     * thread. A true result routes with base type 1 and a false one does nothing.
     */
    private fun submitNickName() {
        val input = edt_nick_name.text.toString()
        if (TextUtils.isEmpty(input)) {
            showToast("昵称不能为空")
            return
        }

        AccountPrefs.setNickName(input)
        avatarUrl?.let { AccountPrefs.setAvatar(it) }

        UserRepository().checkSocialName(input)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : io.reactivex.observers.DisposableObserver<Boolean>() {
                // Only an HttpResultError that carries a message is shown, both as a toast and in
                // the alert text; other errors are dropped.
                override fun onError(e: Throwable) {
                    if (e is HttpResultError) {
                        if (e.getMsg() != null) {
                            showToast(e.getMsg())
                            findViewById<TextView>(R.id.tv_alert).apply {
                                text = e.getMsg()
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }

                override fun onNext(t: Boolean) {
                    if (t) {
                        UserInfoRouter().routeByBaseType(1)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    companion object {
        const val HEIGHT = "height"
        const val SEX = "sex"
        const val YEAR = "year"
        const val IMGURL = "imgUrl"
        const val NICKNAME = "nickName"
        /**
         * The nickname length limit that NicknameWatcher enforces.
         */
        const val MAX_COUNT = 16

        @JvmStatic
        @JvmOverloads
        fun launch(
            context: Context,
            imgUrl: String? = null,
            nickName: String? = null,
            year: Int = 0,
            sex: Int = 0,
            height: Int = 0
        ) {
            val intent = Intent(context, InformationSettingActivity::class.java).apply {
                putExtra(YEAR, year)
                putExtra(SEX, sex)
                putExtra(HEIGHT, height)
                putExtra(IMGURL, imgUrl)
                putExtra(NICKNAME, nickName)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchPlain(context: Context) {
            context.startActivity(Intent(context, InformationSettingActivity::class.java))
        }
    }
}
