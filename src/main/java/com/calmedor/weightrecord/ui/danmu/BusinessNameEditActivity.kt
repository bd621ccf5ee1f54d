/*
 * Edits the social nickname, prefilled from the name passed in by start. Completing trims the
 * text, rejects a blank name and disables the button while checkSocialName runs on the server.
 * Only a true check calls submitName, which writes the trimmed name into the current user and
 * submits the profile. A true result from that submit posts UserInfoEvent and closes the screen.
 * The button is re-enabled in every check callback.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.http.HttpResultError
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.repository.UserRepository
import com.calmedor.weightrecord.ui.skin.SkinManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import kotlinx.android.synthetic.main.activity_business_name_edit.*

class BusinessNameEditActivity : YmBasicActivity() {
    // Used only to prefill the input field.
    private var socia_name: String? = null

    companion object {
        // 启动入口
        const val SOCIA_NAME = "socia_name"
        /**
         * The name is passed under SOCIA_NAME and becomes the initial text of the field.
         */
        fun start(context: Context, name: String) {
            val intent = Intent(context, BusinessNameEditActivity::class.java)
            intent.putExtra(SOCIA_NAME, name)
            context.startActivity(intent)
        }
    }

    // Re-reads and trims the field rather than reusing the checked value. The new name is written
    // onto the in-memory current user before the request, so it stays there even if the request
    // fails or returns false.
    private fun submitName() {
        val model = UserAccountManager.getInstance().getCurrentUser()
        val trim = edt_name.text.toString().trim()
        model.socialName = trim
        UserRepository().updateUserProfile(
            model.socialAvatar,
            model.height,
            model.socialName,
            model.sex,
            model.year,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    // Only true announces the change and closes; false or an error leaves the
                    // screen open with no message.
                    if (t as Boolean) {
                        EventBus.getDefault().post(EventModels.UserInfoEvent())
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        setContentView(R.layout.activity_business_name_edit)
        // The complete button takes the current skin color.
        rl_complete.setSolidColor(SkinManager.getInstance(this).currentSkin.skinColor)
        findViewById<ImageView>(R.id.id_left_close)
            .setColorFilter(SkinManager.getInstance(applicationContext).currentSkin.skinColor)

        socia_name = intent.getStringExtra(SOCIA_NAME)
        edt_name.setText(socia_name)
        rl_complete.setOnClickListener {
            val name = edt_name.text.toString()
            val trim = name.trim()
            if (name.trim().isEmpty()) {
                showToast("昵称不能为空")
                return@setOnClickListener
            }
            // Disabled to block repeat taps while the server check is running.
            rl_complete.isEnabled = false
            UserRepository().checkSocialName(trim)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        // A false check does nothing beyond re-enabling the button.
                        if (t as Boolean) submitName()
                        rl_complete.isEnabled = true
                    }

                    override fun onComplete() {
                        rl_complete.isEnabled = true
                    }

                    override fun onError(e: Throwable) {
                        // Only an HttpResultError shows its own message; other errors just
                        // re-enable the button.
                        if (e is HttpResultError) {
                            val error = e
                            error.code
                            showToast(error.msg)
                        }
                        rl_complete.isEnabled = true
                    }
                })
        }
    }
}
