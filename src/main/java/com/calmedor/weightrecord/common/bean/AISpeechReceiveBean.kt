package com.calmedor.weightrecord.common.bean

import java.io.Serializable

/** 语音到文字返回结果 */
class AISpeechReceiveBean(

    /** 结果 code  */
    var code: Int,

    /** 结果内容  */
    var result: String? = null

) : Serializable {

    /**
     * Negative codes are failures, 0 marks the start, 1 an interim result and 200 the final
     * result.
     */
    companion object {

        /** 结果 code: 错误  */
        const val CODE_ERROR = -1

        /** 结果 code: Token 错误  */
        const val CODE_TOKEN = -2

        /** 结果 code: 录音超时  */
        const val CODE_TIME_OUT = -3

        /** 结果 code: 开始录音  */
        const val CODE_START = 0

        /** 结果 code: 暂时结果集  */
        const val CODE_PARTIAL = 1

        /** 结果 code: 最终结果集  */
        const val CODE_COMPLETE = 200

    }

    /** 录音时长 */
    var duration: Int? = null

}
