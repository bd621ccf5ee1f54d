package com.calmedor.weightrecord.common.route

import com.calmedor.weightrecord.common.event.BaseEvent

/**
 * @Description: 清空搜索
 */
class ClearSearchEvent : BaseEvent()
