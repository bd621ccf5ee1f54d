/*
 * Provides a bottom-anchored dialog shell with a cancel button and a container that a caller fills
 * with any layout. The caller passes the layout resource id to newInstance. Before the view is
 * created, the caller may also set a content initializer. onViewCreated reads the id, wires
 * cancel, inflates that layout into ll_content and hands the new view to the initializer.
 */
package com.calmedor.weightrecord.ui.dialog.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R

import me.jessyan.autosize.internal.CustomAdapt

class CommonDialogFragment : DialogFragment(), CustomAdapt {

    private var layoutId: Int? = null
    /**
     * Kept only as a field, not in the arguments, so it exists only on the instance it was set on
     * and must be set before the view is created.
     */
    private var contentInitializer: ((View) -> Unit)? = null
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {
        fun newInstance(layoutId: Int? = null): CommonDialogFragment {
            val args = Bundle()
            // A null id is simply not stored; onViewCreated then reads the default 0.
            layoutId?.let { args.putInt("layoutId", it) }
            return CommonDialogFragment().apply {
                arguments = args
            }
        }
    }

    fun getContentInitializer(): ((View) -> Unit)? = contentInitializer

    fun setContentInitializer(block: ((View) -> Unit)?) {
        contentInitializer = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 lets DialogFragment pick its default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(
            R.layout.fragment_dialog_common,
            container,
            false
        )

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                // Dims the background by the CircleDialog library's default amount and pins the
                // sheet full width to the bottom.
                dimAmount = CircleDimen.DIM_AMOUNT
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            decorView.setPadding(0, 0, 0, 0)
            setWindowAnimations(R.style.input_weight_dialog_anim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Example: newInstance() without an id gives 0 here, so inflateContent returns early and
        // only the cancel button shows.
        layoutId = arguments?.getInt("layoutId", 0) ?: 0
        bindCancelListener()
        inflateContent()
    }

    private fun inflateContent() {
        val id = layoutId!!
        if (id <= 0) return
        val container = findViewCached<LinearLayout>(R.id.ll_content)
        val contentView = LayoutInflater.from(context).inflate(id, null)
        container!!.addView(contentView)
        // The initializer runs after the content view is added to the container, so it can find
        // views by id inside it.
        contentInitializer?.invoke(contentView)
    }

    override fun getSizeInDp(): Float = 390f

    override fun isBaseOnWidth(): Boolean = true

    private fun bindCancelListener() {
        findViewCached<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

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
        viewCache.clear()
    }

}
