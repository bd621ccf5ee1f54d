/*
 * Shows a static about screen: onInit styles the status bar, makes this activity the click
 * listener for three rows, and writes a fixed version label. onClick picks an action from the
 * clicked view's id: it copies a support address to the clipboard and shows a toast, or it opens
 * one of two web pages titled from string resources.
 */
package com.calmedor.weightrecord.ui.me

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.web.WebActivity
import com.calmedor.weightrecord.ui.widget.AppActionItemView
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView
import com.calmedor.weightrecord.util.FileUtils

import kotlin.Triple

class AboutAppActivity : KBaseActivity<MessageViewModel, ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no arguments from callers.
         */
        fun start(context: Context) {
            val intent = Intent(context, AboutAppActivity::class.java)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showVersion() {
        // The version text is a literal, not read from package info, so it only changes when this
        // line is edited.
        findViewById<FontWeightTextView>(R.id.about_version).text = StringBuilder()
            .append("V6.5.7").append("")
            .toString()
    }

    /**
     * A row left out here gets no reaction to taps, and a new row also needs its own branch in
     * onClick.
     */
    private fun bindClickListeners() {
        findViewById<AppActionItemView>(R.id.ll_user_agreement).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_privacy_policy).setOnClickListener(this)
        findViewById<AppActionItemView>(R.id.ll_app_email).setOnClickListener(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_about_app
    }
    override fun onInit(savedInstanceState: Bundle?) {

        // Runs before the listeners are bound; titleBar keeps the toolbar clear of the status bar,
        // and the dark font keeps status bar text readable on a light background.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .titleBar(R.id.toolbar)
            .init()

        bindClickListeners()
        showVersion()
    }

    /**
     * Hands the base class two false flags and the white color resource; what each slot means is
     * decided by KBaseActivity.
     */
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> =
        Triple(first = false, second = false, third = R.color.white)


    /**
     * v is nullable, so a null view matches no branch and the click is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_app_email -> {
                // The copy happens first, so the toast confirms a copy that has already finished.
                FileUtils.copyTextToClipboard(this, "support@app.example")
                showToast(getString(R.string.app_cooperate_07))
            }
            R.id.ll_privacy_policy -> {
                WebActivity.toWithTitle(
                    this,
                    "https://www.app.example/private/privacy_agreement.html",
                    getString(R.string.privacy_policy)
                )
            }
            R.id.ll_user_agreement -> {
                WebActivity.toWithTitle(
                    this,
                    "https://www.app.example/private/terms_service.html",
                    getString(R.string.user_agreement)
                )
            }
        }
    }
}
