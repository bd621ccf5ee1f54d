package com.calmedor.weightrecord.ui.view.photoview

/**
 * description 转场动画命名
 */
const val SHARE_BIG = "share_big"
