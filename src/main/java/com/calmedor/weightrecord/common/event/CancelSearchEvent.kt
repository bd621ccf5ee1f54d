package com.calmedor.weightrecord.common.event

/**
 * @Description: 搜索取消
 */
class CancelSearchEvent : BaseEvent()
