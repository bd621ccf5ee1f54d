/*
 * Finishes a food sign-in after an image upload to OSS. On success it adds the returned URLs to
 * the shared image list. If the list is then non-empty, it builds or updates the BBsPost JSON
 * stored in the activity's sign card. It then hands the card to the view model to be saved. On
 * failure it shows a network-related toast and closes the loading dialog without submitting
 * anything.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.util.StringUtils

import kotlin.jvm.internal.Ref

import com.calmedor.weightrecord.component.NetworkUtil

/**
 * The image list and the visibility holder are shared with the caller, so appended URLs and later
 * visibility changes are seen on both sides.
 */
class FoodImageUploadCallback constructor(
    private val images: MutableList<String>,
    private val activity: NewFoodSignActivity,
    private val visible: Ref.IntRef
) : OssManager.Callback {
    override fun onSuccess(url: ArrayList<String>) {
        // URLs are appended, not replaced, so images already in the list stay in front of the new
        // uploads.
        images.addAll(url)
        // With no images at all, postBase stays as it was, but the card is still submitted below.
        if (images.size > 0) {
            // An empty JSON object counts as no post yet, so a new BBsPost is built instead of
            // being parsed.
            if (StringUtils.isEmptyJsonObject(activity.signCard.postBase)) {
                val bbsPost = BBsPost()
                bbsPost.images = images
                bbsPost.syncBBS = activity.communityFlag
                bbsPost.syncGroup = activity.defaultTab
                bbsPost.visible = visible.element
                // For a new post the text is set only when the field is non-empty, so an empty
                // field leaves text at the BBsPost default.
                if (!TextUtils.isEmpty(activity.findViewById<EditText>(R.id.et_text).text)) {
                    bbsPost.text = activity.findViewById<EditText>(R.id.et_text).text?.toString()
                }
                activity.signCard.postBase = JSON.toJSONString(bbsPost)
            } else {
                val bbsPost = JSON.parseObject(activity.signCard.postBase, BBsPost::class.java)
                bbsPost.images = images
                bbsPost.syncBBS = activity.communityFlag
                bbsPost.syncGroup = activity.defaultTab
                // For an existing post the text is always overwritten with the field's current
                // value, even when the field is empty.
                bbsPost.text = activity.findViewById<EditText>(R.id.et_text).text?.toString()
                bbsPost.visible = visible.element
                activity.signCard.postBase = JSON.toJSONString(bbsPost)
            }
        }
        val viewModel: SignFoodViewModel = activity.viewModel
        val signCard: SignCard = activity.signCard
        // The sign-in is submitted after postBase is serialized, so the saved card carries the
        // updated image list; editSign is passed through unchanged.
        viewModel.doSignCard(signCard, activity.editSign)
    }

    override fun onError(err: String) {
        if (!NetworkUtil.isNetworkAvailable())
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.something_wrong_no_network),
                Toast.LENGTH_SHORT
            )
                .show()
        else
            Toast.makeText(
                activity.applicationContext,
                activity.getString(R.string.something_wrong_network_error),
                Toast.LENGTH_SHORT
            ).show()
        // The loading dialog is closed only on this error path; on success the view model flow is
        // left to handle it.
        activity.hideLoadDialog()
    }
}
