package com.huantansheng.easyphoto.picture

import java.io.Serializable

/**
 * describe: 图片裁剪
 */
class PictureCropBean : Serializable {
    /** 是否可以裁剪图片 */
    var isCrop = false

    /** 是否隐藏底部控制器 */
    var hideBottomControls = false

    /** 是否显示裁剪框 */
    var showCropFrame = true

    /** 是否显示裁剪网格 */
    var showCropGrid = false

    /** 是否圆形裁剪 */
    var isCircle = false

    /** 裁剪比例X */
    var cropAspectRatioX = 0f

    /** 裁剪比例Y */
    var cropAspectRatioY = 0f

    /** 裁剪宽度 */
    var cropWidth = 0

    /** 裁剪高度 */
    var cropHeight = 0
}
