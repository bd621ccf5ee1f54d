package com.calmedor.weightrecord.util.screenshot

import android.app.Activity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import screenshot.detector.ScreenshotDetector

/**
 * Tells its listener, on the main thread, each time the user takes a screenshot while it is
 * started (through the screenshot detector, which asks for the storage permission first).
 */
class ScreenshotObserver private constructor(private val activity: Activity) {

    interface ScreenshotListener {
        fun onShot(imagePath: String?)
    }

    private var listener: ScreenshotListener? = null
    private var subscription: Disposable? = null

    fun setListener(listener: ScreenshotListener?) {
        this.listener = listener
    }

    fun start() {
        if (subscription != null) return
        subscription = ScreenshotDetector.detect(activity)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path -> listener?.onShot(path) }, { it.printStackTrace() })
    }

    fun stop() {
        subscription?.dispose()
        subscription = null
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = ScreenshotObserver(activity)
    }
}
