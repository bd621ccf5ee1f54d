package com.calmedor.weightrecord.ui.ai.component

/**
 * 语音识别 SDK 错误码的提示文字
 */
object NativeNuiUtils {

    /**
     * @param code SDK 返回的错误码
     * @param step 出错的步骤（init、start）
     */
    @JvmStatic
    fun getMsgWithErrorCode(code: Int, step: String): String = "语音识别暂不可用（$step:$code）"
}
