/*
 * Shows an emoji picker with a grid of all emojis and a grid of recently used ones, and forwards
 * taps and the backspace and finish buttons to a host listener. The host activity or parent
 * fragment must implement EmojiListener by attach time. The listener is cleared on detach, so
 * every callback checks it for null. Taps in the grid tagged "all" are also pushed to the recents
 * store, while taps in the recent grid only notify the listener. Views are bound in onViewCreated,
 * which must run before scrollToTop touches the lateinit scroll view.
 */
package com.calmedor.weightrecord.ui.view.emoji

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.rockerhieu.emojicon.EmojiconRecents
import com.rockerhieu.emojicon.EmojiconRecentsManager
import com.rockerhieu.emojicon.emoji.Emojicon
import com.rockerhieu.emojicon.emoji.People
import com.calmedor.weightrecord.R
import java.util.LinkedHashMap

class CustomEmojiGridFragment : Fragment(), AdapterView.OnItemClickListener, EmojiconRecents {

    private var emojiListener: EmojiListener? = null
    /**
     * Read from the fragment arguments in onViewCreated and handed to both adapters; it stays
     * false when no arguments were set.
     */
    private var useSystemDefaults: Boolean = false
    private lateinit var emojiData: Array<Emojicon>
    private lateinit var emojiScrollView: NestedScrollView
    private lateinit var recentTitleView: TextView
    private lateinit var recentGridView: GridView
    private val viewCache = LinkedHashMap<Int, View>()

    /*
     * Listener
     */
    interface EmojiListener {
        fun onEmojiClicked(emojicon: Emojicon?)

        fun onEmojiBackspaceClicked()

        fun onEmojiFinishClicked()
    }

    override fun addRecentEmoji(context: Context, emojicon: Emojicon) {
        val recent = EmojiconRecentsManager.getInstance(context)
        recent.push(emojicon)
    }


    fun scrollToTop() {
        emojiScrollView.scrollTo(0, 0)
    }

    /**
     * The activity takes precedence. A parent fragment is used only when the activity does not
     * implement the listener, and with neither the fragment fails at attach.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is EmojiListener) {
            emojiListener = activity
        } else if (parentFragment is EmojiListener) {
            emojiListener = parentFragment as EmojiListener
        } else {
            throw IllegalArgumentException(activity.toString() + " must implement interface " + EmojiListener::class.java.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.emoji_layout, container, false)
    }

    override fun onDetach() {
        emojiListener = null
        super.onDetach()
    }

    /*
     * Adapter
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (emojiListener != null) {
            emojiListener!!.onEmojiClicked(parent.getItemAtPosition(position) as Emojicon)
        }

        // The tag set in onViewCreated tells the two grids apart, so picking from recents does not
        // push the emoji again.
        if (parent.tag == "all") {
            addRecentEmoji(view.context, parent.getItemAtPosition(position) as Emojicon)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val rlBackspace = view.findViewById<View>(R.id.rl_emoji_backspace)
        rlBackspace.setOnClickListener {
            if (emojiListener != null) {
                emojiListener!!.onEmojiBackspaceClicked()
            }
        }
        val rlFinisth = view.findViewById<View>(R.id.rl_finish_emoji)
        rlFinisth.setOnClickListener {
            if (emojiListener != null) {
                emojiListener!!.onEmojiFinishClicked()
            }
        }
        val all = view.findViewById<EmojiGridView>(R.id.Emoji_GridView)
        val args = arguments
        // The full grid always shows the People set, whatever the arguments say.
        emojiData = People.DATA
        if (args != null) {
            useSystemDefaults = args.getBoolean(ARG_USE_SYSTEM_DEFAULTS)
        }
        all.adapter = EmojiAdapter(view.context, emojiData, useSystemDefaults)
        all.tag = "all"
        all.onItemClickListener = this

        emojiScrollView = view.findViewById<NestedScrollView>(R.id.sv_emoji)
        recentTitleView = view.findViewById<TextView>(R.id.tv_recent)
        recentGridView = view.findViewById<GridView>(R.id.recent_Emoji_GridView)
        val data = EmojiconRecentsManager.getInstance(context)
        // Visibility is decided once, from the recents at view creation. An empty store hides both
        // the title and the grid, though the adapter below is still attached.
        if (data == null || data.isEmpty()) {
            recentTitleView.visibility = View.GONE
            recentGridView.visibility = View.GONE
        } else {
            recentTitleView.visibility = View.VISIBLE
            recentGridView.visibility = View.VISIBLE
        }

        recentGridView.adapter = EmojiAdapter(context, data, useSystemDefaults)
        recentGridView.tag = "recent"
        recentGridView.onItemClickListener = this

        // Runs after emojiScrollView is assigned above; calling scrollToTop before that throws,
        // because the field is lateinit.
        scrollToTop()
    }

    /** View 缓存相关方法 **/

    /**
     * 清除 view 缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 获取具有缓存的view(避免频繁调用findViewById)
     *
     * @param id view id
     * @return 缓存的view
     */
    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // getView() is null before the view is created or after it is destroyed, so in those
            // states this returns null and caches nothing.
            view = this.getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here keeps the cache from handing back views from the destroyed hierarchy once
        // the view is recreated.
        clearViewCache()
    }


    companion object {

        private const val ARG_USE_SYSTEM_DEFAULTS = "useSystemDefaults"

        /**
         * Generates a no-argument overload for Java callers, which gets useSystemDefaults = false.
         */
        @JvmOverloads
        fun newInstance(useSystemDefaults: Boolean = false): CustomEmojiGridFragment {
            val emojiGridFragment = CustomEmojiGridFragment()
            val args = Bundle()
            args.putBoolean(ARG_USE_SYSTEM_DEFAULTS, useSystemDefaults)
            emojiGridFragment.arguments = args
            return emojiGridFragment
        }
    }


}
