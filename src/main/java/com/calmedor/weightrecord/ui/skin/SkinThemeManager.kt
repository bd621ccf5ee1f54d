/*
 * Supplies the current skin's colours and drawables from a map table parsed once from the
 * skinTheme.json asset, and builds the list of background themes for the theme picker. A single
 * instance, created lazily by the companion object, keeps the selected theme id in a field.
 * setTheme or switchTheme change that field, and the colour and drawable lookups that take no
 * explicit theme read it, so callers must set it before asking for colours. Theme 2 selects the
 * blue map, and any other id, including 0 or null, selects the red one. The many one-line members
 * further down forward to getColor, getColorResId, getThemeResId, getThemeName or getCachedTheme.
 */
package com.calmedor.weightrecord.ui.skin

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.db.AccountPrefs
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.ViewUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * The private constructor makes the companion's lazy manager the only instance, and every holder
 * and alias below shares it.
 */
class SkinThemeManager private constructor() {
    private var skinThemeBean: SkinThemeBean
    private var mainColors: HashMap<String, String> = HashMap()
    private var altColors: HashMap<String, String> = HashMap()
    private var cache: HashMap<String, String> = HashMap()
    /**
     * Selected theme id, where 0 or null means none has been chosen yet; getCachedTheme then falls
     * back to AccountPrefs, while getThemeName fills the field from account settings.
     */
    private var theme: Int? = 0

    /**
     * Runs on the first companion access, so MainApplication.mContext must already be set for the
     * asset read; the theme field starts from the stored preference.
     */
    init {
        val text = readAssetText("skinTheme.json")
        skinThemeBean = JSON.parseObject(text, SkinThemeBean::class.java)
        theme = AccountPrefs.getAppTheme()
    }

    /**
     * 获得当前颜色值
     */
    private fun getCurrentColorMap(): HashMap<String, String> {
        return when (theme) {
            // The !! throws NullPointerException if the parsed JSON lacks the map for the chosen
            // theme.
            2 -> skinThemeBean.blueTheme!!
            else -> skinThemeBean.redTheme!!
        }
    }

    /**
     * Uses the same mapping as getCurrentColorMap, but for the given id rather than the selected
     * one, so 2 gives blue and 1, 0 or 5 give red.
     */
    private fun getThemeColors(themeCache: Int): HashMap<String, String> {
        return when (themeCache) {
            2 -> skinThemeBean.blueTheme!!
            else -> skinThemeBean.redTheme!!
        }
    }

    /**
     * 读取assent中文件内容
     * @param fileName 文件名称
     * @return 文件文本
     */
    private fun readAssetText(fileName: String): String {
        // Lines are appended without separators, so the JSON comes back as one line. On
        // IOException the stack trace is printed and whatever was read so far is returned,
        // possibly an empty string.
        val sb = StringBuilder()
        try {
            val br = BufferedReader(InputStreamReader(MainApplication.mContext.getAssets().open(fileName)))
            var line: String? = null
            // use closes the reader, and with it the asset stream, even when readLine throws.
            br.use {
                while (br.readLine()?.also { line = it } != null) {
                    sb.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    fun clearCache() {
        cache.clear()
    }

    /**
     * Valid background ids run from 2 to 15 and map to table index id - 2, so 2 reads index 0 and
     * 15 reads index 13; any other id returns 0.
     */
    fun getThemeResId(themeId: Int): Int {
        if (themeId <= 1 || themeId > 15) {
            return 0
        }
        return SkinThemeBean.getBgDrawables()[themeId - 2]
    }

    /**
     * Looks the key up in the selected theme's map. The stored value must be a colour string that
     * Color.parseColor accepts, such as "#RRGGBB", or parseColor throws IllegalArgumentException.
     */
    fun getColor(key: String): Int {
        val currentColorMap = getCurrentColorMap()
        return Color.parseColor(currentColorMap[key])
    }

    fun getColorByCache(key: String, theme: Int): Int {
        val currentColorMap = getThemeColors(theme)
        return Color.parseColor(currentColorMap[key])
    }

    /**
     * Returns the field when it is set and non-zero. Otherwise it reads AccountPrefs on each call
     * without storing the result, so a later setTheme still takes precedence.
     */
    fun getCachedTheme(): Int? {
        if (theme != null && theme != 0) {
            return theme!!
        }
        return AccountPrefs.getAppTheme()
    }

    /**
     * The map value is turned into a resource id by ViewUtils.getDrawableId and then loaded with
     * ContextCompat.
     */
    fun getDrawable(key: String): Drawable? {
        val currentColorMap = getCurrentColorMap()
        return ContextCompat.getDrawable(MainApplication.mContext, ViewUtils.getDrawableId(MainApplication.mContext, currentColorMap[key]))
    }

    fun getColorResId(key: String): Int {
        val currentColorMap = getCurrentColorMap()
        return ViewUtils.getDrawableId(MainApplication.mContext, currentColorMap[key])
    }

    /**
     * @param theme：主题
     * @return 拼接好的主题
     * */
    fun buildThemeList(theme: Int): MutableList<SkinAttr> {
        val themeList = ArrayList<SkinAttr>()
        // Each branch yields eight entries. The first is a default entry whose colorSecondary is
        // 1, below the background ids 2 to 15, and which carries only a name and a selection
        // drawable. Seven background items follow: blue (2) offers ids 6 to 9 and 13 to 15, and
        // every other theme offers 2 to 5 and 10 to 12.
        if (theme == 2) {
            //蓝色默认
            val def = SkinAttr()
            def.colorSecondary = 1
            def.skinName = "默认"
            def.drawableRes = R.drawable.ic_theme_bg_select_blue1
            themeList.add(def)
            //蓝色皮肤：在默认之后添加的背景主题
            val blueThemeIndexes = intArrayOf(6, 7, 8, 9, 13, 14, 15)
            for (themeIndex in blueThemeIndexes) {
                themeList.add(buildThemeItem(themeIndex))
            }
        } else {
            //红色色默认
            val def = SkinAttr()
            def.colorSecondary = 1
            def.skinName = "默认"
            def.drawableRes = R.drawable.ic_theme_bg_select_red1
            themeList.add(def)
            //红色皮肤：在默认之后添加的背景主题
            val blueThemeIndexes = intArrayOf(2, 3, 4, 5, 10, 11, 12)
            for (themeIndex in blueThemeIndexes) {
                themeList.add(buildThemeItem(themeIndex))
            }
        }
        return themeList
    }

    /**
     * colorSecondary carries the background id, and the three tables are read at id - 2, so id 6
     * takes element 4 of the name, background and selection tables.
     */
    private fun buildThemeItem(themeId: Int): SkinAttr {
        val attr = SkinAttr()
        attr.colorSecondary = themeId
        attr.skinName = SkinThemeBean.getBgNames()[themeId - 2]
        attr.colorAccent = SkinThemeBean.getBgDrawables()[themeId - 2]
        attr.drawableRes = SkinThemeBean.getBgSelectDrawables()[themeId - 2]
        return attr
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers stay until clearCache or
     * switchTheme empties it.
     */
    fun getCache(): HashMap<String, String> {
        return cache
    }

    /**
     * Unlike getCachedTheme, this writes the settings value into the field when the field is null
     * or 0, so later colour lookups use that value too.
     */
    fun getThemeName(): String {
        if (theme == null || theme == 0) {
            theme = UserAccountManager.getInstance().getSettings().appTheme
        }
        return when (theme) {
            1 -> "焕彩粉"
            2 -> "清爽蓝"
            else -> "默认"
        }
    }

    /**
     * Reads account settings directly and returns 1 when they are missing; the theme field is
     * neither read nor changed.
     */
    fun getSavedTheme(): Int {
        val settings = UserAccountManager.getInstance().getSettings() ?: return 1
        return settings.appTheme
    }

    /**
     * Does not write AccountPrefs or clear the cache; switchTheme also clears the cache.
     */
    fun setTheme(theme: Int) {
        this.theme = theme
    }

    /** 切换主题（引导页选择、设置加载后） */
    fun switchTheme(theme: Int) {
        setTheme(theme)
        clearCache()
    }

    fun applyTheme(theme: Int) = switchTheme(theme)

    /** 调用处取主题对象本身的写法 */
    fun getTheme(): SkinThemeManager = this

    /** 当前主题 id：1 焕彩粉，2 清爽蓝 */
    fun getThemeType(): Int = getCachedTheme() ?: 1

    val themeType: Int
        @JvmName("themeTypeValue") get() = getThemeType()

    fun getSkinType(): Int = getThemeType()

    fun getSkinStyle(): Int = getThemeType()

    fun getCurrentTheme(): Int? = getCachedTheme()

    fun getSkinName(): String = getThemeName()

    // 各调用处对 getColor(key) 的叫法
    fun getThemeColor(key: String): Int = getColor(key)

    fun getSkinColor(key: String): Int = getColor(key)

    /** = getColorByCache(key, theme): the colour of key in theme 1 (pink) or 2 (blue). */
    fun getSkinColor(key: String, theme: Int): Int = getColorByCache(key, theme)

    fun getCurrentThemeColor(key: String): Int = getColor(key)

    fun getColorValue(key: String): Int = getColor(key)

    fun getColorBasic(key: String): Int = getColor(key)

    fun color(key: String): Int = getColor(key)

    // 主题图片：skinTheme.json 里的值是 drawable 名，与 getColorResId(key) 相同
    fun getDrawableRes(key: String): Int = getColorResId(key)

    fun getDrawableId(key: String): Int = getColorResId(key)

    fun getDrawableResId(key: String): Int = getColorResId(key)

    fun getResourceId(key: String): Int = getColorResId(key)

    fun getResId(key: String): Int = getColorResId(key)

    fun getResource(key: String): Int = getColorResId(key)

    fun getImageRes(key: String): Int = getColorResId(key)

    fun getSkinResource(key: String): Int = getColorResId(key)

    /**
     * This String overload looks the key up in the theme map, while getThemeResId(Int) reads the
     * background table by id, so the argument type decides which lookup runs.
     */
    fun getThemeResId(key: String): Int = getColorResId(key)

    // 背景主题图片（按主题背景 id）
    fun getDrawableRes(themeId: Int): Int = getThemeResId(themeId)

    /**
     * These Int overloads go to the background table, so ids outside 2 to 15 give 0.
     */
    fun getThemeImage(themeId: Int): Int = getThemeResId(themeId)

    fun getThemeBgRes(themeId: Int): Int = getThemeResId(themeId)

    /** 食谱说明里各条目的图标 */
    val icons: List<Int>
        get() = listOf(
            R.drawable.ic_pay_guide_recipe_detail,
            R.drawable.ic_pay_guide_recipe_plan,
            R.drawable.ic_recipe_more,
            R.drawable.ic_home_sort_recipe
        )

    /** 取主题单例的入口；伴生对象和各处的 holder 是同一个 */
    interface SkinThemeHolder {
        // Implementers supply only this method; the default members below forward to it.
        fun getInstance(): SkinThemeManager

        fun getTheme(): SkinThemeManager = getInstance()

        fun theme(): SkinThemeManager = getInstance()

        fun current(): SkinThemeManager = getInstance()
    }

    /**
     * Forwards to the companion, so both holders return the same instance.
     */
    object SkinThemeCompanion : SkinThemeHolder {
        override fun getInstance(): SkinThemeManager = Companion.getInstance()
    }

    companion object : SkinThemeHolder {
        /**
         * SYNCHRONIZED lazy creates the manager once, even when threads race on first access, and
         * every accessor below returns this same object.
         */
        private val manager: SkinThemeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SkinThemeManager()
        }

        @JvmStatic
        override fun getInstance(): SkinThemeManager = manager

        /**
         * These JvmName renames keep the JVM getters of instance, lazyInstance and instance8 from
         * clashing with the functions getInstance(), getLazyInstance() and getInstance8().
         */
        @get:JvmName("instanceValue")
        val instance: SkinThemeManager
            get() = manager

        @JvmStatic
        fun instance(): SkinThemeManager = manager

        @JvmStatic
        fun getLazyInstance(): SkinThemeManager = manager

        @get:JvmName("lazyInstanceValue")
        val lazyInstance: SkinThemeManager
            get() = manager

        @JvmStatic
        fun getInstance8(): SkinThemeManager = manager

        @get:JvmName("instance8Value")
        val instance8: SkinThemeManager
            get() = manager

        @JvmStatic
        fun get(): SkinThemeManager = manager

        @JvmStatic
        fun getSkinTheme(): SkinThemeManager = manager

        @JvmStatic
        override fun theme(): SkinThemeManager = manager

        @JvmStatic
        override fun current(): SkinThemeManager = manager

        @JvmStatic
        fun currentTheme(): SkinThemeManager = manager

        @JvmField
        val holder: SkinThemeHolder = this

        @JvmStatic
        fun getHolder(): SkinThemeHolder = this
    }
}
