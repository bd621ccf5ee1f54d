/*
 * First onboarding screen. It plays an intro animation, then a Lottie animation, then fades in a
 * non-swipeable pager of three looping raw-resource videos; the next button steps through the
 * videos and then opens OnboardSecondActivity. onInit sets up the bars, the click listener, the
 * pager adapter and the animation chain, in that order, because initAnimation loads the adapter
 * data. playVideo needs videoViews, which convert fills as pages bind. The alpha of rl_video
 * doubles as a state flag: playVideo does nothing while it is 0, and onResume only resumes
 * playback once it is 1.
 */
package com.calmedor.weightrecord.ui.userguide.onboard

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.basemvvm.KBaseViewModel
import com.calmedor.weightrecord.ui.userguide.holder.first.OnboardFirstAnimHolder
import me.jessyan.autosize.internal.CustomAdapt

class OnboardFirstActivity : KBaseActivity<KBaseViewModel, ViewDataBinding>(), View.OnClickListener, CustomAdapt {
    // 动画通用类
    private var animHolder: OnboardFirstAnimHolder? = null
    
    // 视频列表
    private val videoViews = mutableListOf<VideoView>()
    /**
     * Epoch milliseconds of the last back press. It starts at 0, so the first press always just
     * shows the toast.
     */
    private var lastBackPressTime: Long = 0

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(true)
            .init()
        // 初始化监听器
        initListeners()
        // 初始化ViewPager
        initViewPager()
        // 初始化数据和动画
        initAnimation()
    }

    private fun initListeners() {
        // 默认监听
        findViewById<LottieAnimationView>(R.id.anim_View).addAnimatorListener(EmptyAnimatorListener())
        // 点击事件监听
        findViewById<TextView>(R.id.rl_next).setOnClickListener(this)
    }

    private fun initViewPager() {
        // Page text is chosen by layout position. Positions 0 and 1 get their own strings, and any
        // later page (here the third video) keeps the onboard_new_12/13 defaults.
        adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_onboard_video) {
            override fun convert(helper: BaseViewHolder, item: String) {
                var title = getString(R.string.onboard_new_12)
                var desc = getString(R.string.onboard_new_13)
                when (helper.layoutPosition) {
                    0 -> {
                        title = getString(R.string.onboard_new_08)
                        desc = getString(R.string.onboard_new_09)
                    }
                    1 -> {
                        title = getString(R.string.onboard_new_10)
                        desc = getString(R.string.onboard_new_11)
                    }
                }

                helper.setText(R.id.tv_video_title, title)
                    .setText(R.id.tv_video_desc, desc)

                val vv = helper.getView<VideoView>(R.id.video_view)
                bindVideoListeners(vv, item)
                setVideoUri(vv, item)

                // VideoViews are appended in bind order, and playVideo indexes this list by page
                // position.
                videoViews.add(vv)
            }

        }
    
        findViewById<ViewPager2>(R.id.vp_view).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A limit of 3 covers all three pages, so every video page can stay bound at once.
            offscreenPageLimit = 3
            // Inside apply, a bare adapter would mean the pager's own property, hence the
            // qualified reference to the activity field.
            adapter = this@OnboardFirstActivity.adapter
            // 禁用ViewPager的用户滑动，只允许程序控制切换
            isUserInputEnabled = false
        }
    }
    
    /**
     * Shows and starts the video at position and pauses every other one. A position at or past
     * videoViews.size moves on to OnboardSecondActivity; for example, with three videos, next on
     * page 2 calls playVideo(3) and opens the second screen.
     */
    private fun playVideo(position: Int) {
        try {
            // Ignores calls before the entrance fade has begun raising rl_video's alpha, so early
            // next clicks do nothing.
            if (findViewById<RelativeLayout>(R.id.rl_video).alpha <= 0f) return

            if (position < videoViews.size) {
                findViewById<ViewPager2>(R.id.vp_view).setCurrentItem(position)
                // -1 passes the size check and is mapped to index 0, the first video.
                val currentVideoView = videoViews[if (position == -1) 0 else position]
                // The comparison is by identity, so only the chosen VideoView keeps playing.
                videoViews.forEach { if (it !== currentVideoView) it.pause() }
                currentVideoView.start()
            } else {
                OnboardSecondActivity.start(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    private fun loadVideoList() {
        // The list is emptied before new data is set, so binding refills it from scratch. The
        // three names are raw resource names consumed by setVideoUri.
        videoViews.clear()
        adapter?.setNewData(listOf(
            "onboard_guide_01",
            "onboard_guide_02",
            "onboard_guide_03"
        ))
    }

    private fun setVideoUri(vv: VideoView, res: String) {
        val uri = Uri.parse("android.resource://${packageName}/raw/$res")
        vv.setVideoURI(uri)
    }

    private fun bindVideoListeners(vv: VideoView, res: String) {
        // Loops the video by setting the same URI again and restarting it on completion.
        vv.setOnCompletionListener {
            setVideoUri(vv, res)
            vv.start()
        }

        // Alpha goes to 1 once the first video frame renders; returning true marks every info
        // event as handled.
        vv.setOnPreparedListener { mp ->
            mp.setOnInfoListener { mp, what, extra ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    vv.setAlpha(1f)
                }
                true
            }
        }
    }
    
    /**
     * Loads the videos first so the pages exist early, then builds the intro holder. Its callback
     * starts the Lottie animation and, 3 s later, the entrance fade. The callback is set before
     * stopAnimations runs, so a finish raised during that call still reaches it.
     */
    private fun initAnimation() {
        // 预加载视频资源
        loadVideoList()
        
        animHolder = OnboardFirstAnimHolder(findViewById<FrameLayout>(R.id.fl_anim_container))
        animHolder?.callback = {
            // 动画结束回调
            findViewById<LottieAnimationView>(R.id.anim_View).playAnimation()
            findViewById<LottieAnimationView>(R.id.anim_View).postDelayed({
                playEntranceAnimation()
            }, 3_000)
        }

        animHolder?.stopAnimations()
    }
    
    // 播放入场动画
    private fun playEntranceAnimation() {
        // 入场淡入动画
        val fadeInAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_video), "alpha", 0f, 1f)
        // Both animators run together over 500 ms with deceleration: rl_video fades in while
        // rl_other fades out.
        val fadeOutAnimator = ObjectAnimator.ofFloat(findViewById<RelativeLayout>(R.id.rl_other), "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fadeInAnimator, fadeOutAnimator)
        animatorSet.duration = 500
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
        
        // 延迟启动第一个视频
        findViewById<RelativeLayout>(R.id.rl_video).postDelayed({
            playVideo(-1)
        }, 400)
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, true, R.color.white)
    }

    override fun onResume() {
        super.onResume()
        // Resumes the current page only after the fade has fully finished (alpha exactly 1);
        // before that, the entrance sequence starts playback itself.
        if (findViewById<RelativeLayout>(R.id.rl_video).alpha == 1f) {
            playVideo(position = findViewById<ViewPager2>(R.id.vp_view).currentItem)
        }
    }

    override fun onBackPressed() {
        // Double-press to exit: a second press within 2 s leaves. Otherwise the time is stored and
        // a toast is shown.
        if ((System.currentTimeMillis() - lastBackPressTime) < 2_000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            showToast(getString(com.calmedor.weightrecord.R.string.exit))
        }
    }

    override fun onClick(v: View?) {
        // Asks for the following page. From the last page the index reaches videoViews.size, and
        // playVideo opens the second screen.
        when (v!!.id) {
            R.id.rl_next -> {
                // 点击继续播放或跳转
                playVideo(findViewById<ViewPager2>(R.id.vp_view).currentItem + 1)
            }
        }
    }

    /**
     * Null until initViewPager runs, so loadVideoList's safe call does nothing if it is called
     * earlier.
     */
    private var adapter: BaseQuickAdapter<String, BaseViewHolder>? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OnboardFirstActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * A no-op listener, registered on the Lottie view in initListeners.
     */
    class EmptyAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) = Unit
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    }

    /**
     * With isBaseOnWidth true, AutoSize scales this screen so that its width equals 390 dp.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun layoutId() = R.layout.activity_onboard_first
}
