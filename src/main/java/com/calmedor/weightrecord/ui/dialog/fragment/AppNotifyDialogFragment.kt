/*
 * Shows a system message as a short-lived banner at the top of the screen. The optional
 * MessageSystemItem arrives through the "msg" argument. onViewCreated reads it, fills the title
 * and subtitle, makes a tap open MessageSystemActivity and posts a five-second auto-dismiss on the
 * banner view. onStart turns the dialog window into a full-width, undimmed, non-focusable strip
 * that slides in with the translate_anim_top animation.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.MessageSystemItem
import com.calmedor.weightrecord.ui.message.MessageSystemActivity

import me.jessyan.autosize.internal.CustomAdapt

class AppNotifyDialogFragment : DialogFragment(), CustomAdapt {

    private var message: MessageSystemItem? = null
    private var dismissCallback: (() -> Unit)? = null
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        fun newInstance(item: MessageSystemItem? = null): AppNotifyDialogFragment {
            val args = Bundle()
            // With no item the key is left out, message stays null, and bindMessage leaves the
            // layout's own texts.
            item?.let { args.putSerializable("msg", it) }
            return AppNotifyDialogFragment().apply { arguments = args }
        }
    }

    fun getDismissCallback(): (() -> Unit)? = dismissCallback

    fun setDismissCallback(block: (() -> Unit)?) {
        dismissCallback = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because the dialog is built afterwards and takes its theme
        // at that point.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_toast)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_app_notify, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                // Assigning replaces every existing window flag; FLAG_NOT_FOCUSABLE keeps key
                // input with the window underneath.
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                dimAmount = 0f
                gravity = Gravity.TOP
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.translate_anim_top)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        message = arguments?.getSerializable("msg") as MessageSystemItem?
        bindClickListener()
        bindMessage()
        // Hide the notification automatically after five seconds
        findViewCached<LinearLayout>(R.id.rll_notify_into)!!.postDelayed({
            // The posted action can run after the fragment is gone; isAdded is tested first, so
            // requireActivity is reached only while an activity is attached.
            if (!isAdded || requireActivity().isDestroyed || isDetached) return@postDelayed
            dismissAllowingStateLoss()
        }, 5000)
    }

    private fun bindMessage() {
        val msg = message ?: return
        findViewCached<TextView>(R.id.tv_notify_title)!!.text = msg.title
        findViewCached<TextView>(R.id.tv_notify_subtitle)!!.text = msg.subtitle
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListener() {
        findViewCached<LinearLayout>(R.id.rll_notify_into)!!.setOnClickListener {
            dismissAllowingStateLoss()
            MessageSystemActivity.start(requireContext())
        }
    }

    /**
     * AndroidAutoSize scales this dialog against a 390 dp design width.
     */
    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    // Looks a view up once and keeps it until the fragment's view is destroyed
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        var found = viewCache[id]
        if (found == null) {
            // Returns null without a view, and ids that are not found are not cached.
            found = view?.findViewById<View>(id) ?: return null
            viewCache[id] = found
        }
        return found as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache belongs to one view hierarchy, so it is dropped along with that hierarchy.
        viewCache.clear()
    }

}
