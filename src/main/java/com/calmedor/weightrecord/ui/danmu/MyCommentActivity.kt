/*
 * Hosts three fragment tabs for posted, liked and commented items, tinted with the current skin
 * color. It also offers a check that the current user has a phone number bound. If not, a tip
 * dialog opens on the top activity, and when its done callback reports true, phone binding starts
 * through VerifyManager.
 */
package com.calmedor.weightrecord.ui.danmu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.YmBasicActivity
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.login.VerifyManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.danmu.fragment.MyCommentFragment
import com.calmedor.weightrecord.ui.danmu.fragment.MyLikedFragment
import com.calmedor.weightrecord.ui.danmu.fragment.MyPostedFragment
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog
import com.calmedor.weightrecord.ui.skin.SkinManager

class MyCommentActivity : YmBasicActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCommentActivity::class.java))
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_comment)
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        initView()

    }

    private fun initView() {
        // The skin color is read once here, so a skin change while the screen is open does not
        // recolor these views.
        findViewById<ImageView>(R.id.id_left_iv).setColorFilter(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        findViewById<AppCompatImageView>(R.id.settting_button).setColorFilter(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        val tl_my_comment = findViewById<SlidingTabLayout>(R.id.tl_my_comment)
        tl_my_comment.setTextSelectColor(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        tl_my_comment.setIndicatorColor(SkinManager.getInstance(applicationContext).currentSkin.skinColor)
        // This list's order must match the titles array, because tab i shows mTitles[i] over
        // mFragments[i].
        val mFragments: ArrayList<Fragment> = arrayListOf(
                MyPostedFragment.newInstance(),
                MyLikedFragment.createInstance(),
                MyCommentFragment.newInstance()
        )
        val mTitles = this.resources.getStringArray(R.array.danmu_comment_tab_title)
        tl_my_comment.setViewPager(
                findViewById(R.id.vp_my_comment),
                mTitles,
                this,
                mFragments
        )
    }

    // null when there is no user or no phone number
    fun checkBindPhone(): Boolean? {
        val user = UserAccountManager.getInstance().currentUser
        val bindPhone = user?.phoneNo?.let { it.length > 0 }
        // A user whose phoneNo is the empty string gives false, not null, and still gets the
        // dialog; only true skips it.
        if (bindPhone != true) {
            val warmTipDialog = WarmTipDialog()
            val bundle = Bundle()
            bundle.putInt("type", 24)
            warmTipDialog.arguments = bundle
            // The dialog attaches to whichever activity UiManager reports as topmost, which may
            // not be this one. The method returns bindPhone at once, without waiting for the
            // user's answer.
            warmTipDialog.show((UiManager.getInstance().topActivity as  AppCompatActivity).supportFragmentManager, "WarmTipDialog")
            warmTipDialog.setDoneListener {
                if (it) {
                    VerifyManager.getInstance(this).startBind()
                }
            }
        }
        return bindPhone
    }
    /**
     * Opens DanmuSetActivity for any view passed in, without checking its id.
     */
    fun onViewClicked(view: View) {
        DanmuSetActivity.start(this)
    }
}
