/*
 * Serializable row that groups a list of photos under one weight and date number, with two flags
 * that default to false.
 */
package com.calmedor.weightrecord.db

import java.io.Serializable

class ContrastPhotoTransformBean(
        var weightNum: Float?,
        var dateNum: Int,
        /**
         * 列表中的所有图片
         */
    var dateList: List<ContrastPhotoBean>,
        /**
         * 是否是最轻
         */
        var isMin: Boolean = false,
        /**
         * 是否是最重
         */
        var isMax: Boolean = false
) : Serializable
