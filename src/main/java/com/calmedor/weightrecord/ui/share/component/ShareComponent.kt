package com.calmedor.weightrecord.ui.share.component

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.common.bean.ShareCacheBean
import com.calmedor.weightrecord.util.SpUtils
import org.greenrobot.eventbus.EventBus

/**
 * The choices of the open share sheet: which share page it serves, and the template and theme
 * picked in its bottom tabs (ShareBottomTabTemplateView, ShareBottomTabThemeView report here
 * unless their host listens itself). A pick is announced with ShareEvents.TemplateChangedEvent /
 * ThemeChangedEvent so the page redraws.
 *
 * The last-used share settings (ShareCacheBean) are kept here too, for the share text model sheet.
 * The diary/weekly/recommend share screen (ui/share/ShareActivity, which nothing starts) kept its
 * marks, settings and caches in members of this class that exist nowhere, and stays out of the
 * build with its fragments.
 */
object ShareComponent {

    /** No share page: the eating recipe share and other hosts of the tabs. */
    const val TYPE_NONE = -1
    const val TYPE_DIARY = 0
    const val TYPE_WEEKLY = 1
    const val TYPE_RECOMMEND = 2

    private var shareType = TYPE_NONE
    private var template = 0
    private var theme = 0

    /** The share page the sheet serves (TYPE_DIARY shows the diary-card red dot on its last template). */
    @JvmStatic
    fun getShareType(): Int = shareType

    @JvmStatic
    fun setShareType(type: Int) {
        shareType = type
        template = 0
        theme = 0
    }

    @JvmStatic
    fun selectedTemplate(): Int = template

    @JvmStatic
    fun selectedTheme(): Int = theme

    /** A template tab was picked: kept, and the page is told to redraw. */
    @JvmStatic
    fun onTemplateSelected(position: Int) {
        if (template == position) return
        template = position
        EventBus.getDefault().post(CommonEvents.ShareEvents.TemplateChangedEvent())
    }

    /** A theme was picked: kept, and the page of the current type is told to recolour. */
    @JvmStatic
    fun onThemeSelected(position: Int) {
        theme = position
        EventBus.getDefault().post(CommonEvents.ShareEvents.ThemeChangedEvent().apply { type = shareType })
    }

    /** Back to no page and the first template and theme (the sheet closed). */
    @JvmStatic
    fun reset() = setShareType(TYPE_NONE)

    private const val KEY_SHARE_CONFIG = "KEY_SHARE_CACHE_CONFIG"

    /** The last-used share settings (text model, templates, themes, marks), kept across starts. */
    @JvmStatic
    fun getShareConfig(): ShareCacheBean =
        SpUtils.getString(KEY_SHARE_CONFIG).takeUnless { it.isNullOrEmpty() }
            ?.let { JSON.parseObject(it, ShareCacheBean::class.java) } ?: ShareCacheBean()

    /** Keeps the share text model: 0 classic, 1 mini, 2 custom text. */
    @JvmStatic
    fun saveTextModel(type: Int) {
        val config = getShareConfig()
        config.textModel = type
        SpUtils.putString(KEY_SHARE_CONFIG, JSON.toJSONString(config))
    }
}
