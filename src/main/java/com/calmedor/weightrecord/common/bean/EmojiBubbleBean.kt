/*
 * Serializable pair of image links for the left and right sides.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class EmojiBubbleBean: Serializable {
    /**
     * 左侧图片链接
     */
    var leftImageUrl: String? = null
    /**
     * 右侧图片链接
     */
    var rightImageUrl: String? = null
}
