package com.calmedor.weightrecord.common.event

/**
 * @Description: 点击搜索按钮发起搜索
 */
class SearchEvent : BaseEvent()
