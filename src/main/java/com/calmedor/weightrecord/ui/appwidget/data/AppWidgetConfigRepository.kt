package com.calmedor.weightrecord.ui.appwidget.data

import com.alibaba.fastjson.JSON
import com.calmedor.weightrecord.common.bean.AppWidgetConfigBean
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.bean.AppWidgetTargetMaxBean
import com.calmedor.weightrecord.common.bean.AppWidgetWeekBean
import com.calmedor.weightrecord.util.SpUtils

/**
 * 桌面小组件的样式配置，按小组件种类存在本地；未保存过的返回默认配置。
 */
object AppWidgetConfigRepository {
    private const val KEY_DAILY = "KEY_APP_WIDGET_CONFIG_DAILY"
    private const val KEY_FAST = "KEY_APP_WIDGET_CONFIG_FAST"
    private const val KEY_WEEK = "KEY_APP_WIDGET_CONFIG_WEEK"
    private const val KEY_WEEK_MIN = "KEY_APP_WIDGET_CONFIG_WEEK_MIN"
    private const val KEY_TARGET_MAX = "KEY_APP_WIDGET_CONFIG_TARGET_MAX"
    private const val KEY_TARGET_MIN = "KEY_APP_WIDGET_CONFIG_TARGET_MIN"

    /**
     * A missing or empty string, or a parse that yields null, gives default(). A parse error is
     * not caught here.
     */
    private fun <T> read(key: String, type: Class<T>, default: () -> T): T {
        val json = SpUtils.getString(key)
        return if (json.isNullOrEmpty()) default() else JSON.parseObject(json, type) ?: default()
    }

    /**
     * Overwrites the whole stored value for the key.
     */
    private fun write(key: String, value: Any) = SpUtils.putString(key, JSON.toJSONString(value))

    /** 每日小组件 */
    fun load(): AppWidgetConfigBean = read(KEY_DAILY, AppWidgetConfigBean::class.java) { AppWidgetConfigBean() }

    fun save(config: AppWidgetConfigBean) = write(KEY_DAILY, config)

    /** 快捷记录小组件：每个位置跳转的页面类型 */
    fun loadFast(): MutableList<Int> {
        val json = SpUtils.getString(KEY_FAST)
        // javaObjectType gives Integer, so fastjson builds a list of boxed ints.
        val saved = if (json.isNullOrEmpty()) null else JSON.parseArray(json, Int::class.javaObjectType)
        // A saved list is returned as it is, even if it has fewer than four entries;
        // updateFastWidget fills the gaps with the home page.
        return saved ?: AppWidgetJumpPageType.getDefaultTypes().map { it.type }.toMutableList()
    }

    fun saveFast(types: MutableList<Int>) = write(KEY_FAST, types)

    /** 周体重小组件（大） */
    fun getWeekConfig(): AppWidgetWeekBean = read(KEY_WEEK, AppWidgetWeekBean::class.java) { AppWidgetWeekBean() }

    fun saveWeekConfig(config: AppWidgetWeekBean) = write(KEY_WEEK, config)

    /** 周体重小组件（小） */
    fun getMinConfig(): AppWidgetWeekBean = read(KEY_WEEK_MIN, AppWidgetWeekBean::class.java) { AppWidgetWeekBean() }

    fun getWeekMinConfig(): AppWidgetWeekBean = getMinConfig()

    fun saveMinConfig(config: AppWidgetWeekBean) = write(KEY_WEEK_MIN, config)

    /** 目标小组件（大） */
    fun loadMaxConfig(): AppWidgetTargetMaxBean =
        read(KEY_TARGET_MAX, AppWidgetTargetMaxBean::class.java) { AppWidgetTargetMaxBean() }

    fun getTargetMaxBean(): AppWidgetTargetMaxBean = loadMaxConfig()

    fun saveMaxConfig(config: AppWidgetTargetMaxBean) = write(KEY_TARGET_MAX, config)

    /** 目标小组件（小） */
    fun loadMinConfig(): AppWidgetTargetMaxBean =
        read(KEY_TARGET_MIN, AppWidgetTargetMaxBean::class.java) { AppWidgetTargetMaxBean() }

    fun getTargetBean(): AppWidgetTargetMaxBean = loadMinConfig()

    fun saveMinConfig(config: AppWidgetTargetMaxBean) = write(KEY_TARGET_MIN, config)
}
