package com.calmedor.weightrecord.common

import android.os.Environment

/**
 * 接口路径与本地目录配置
 */
object ApiConfig {

    private val ROOT_DIR = Environment.getExternalStorageDirectory().absolutePath + "/examplevendor/"

    /** 分享图等图片的保存目录 */
    @JvmField
    val IMAGE_DIR = ROOT_DIR + "images/"

    /** 临时文件目录 */
    @JvmField
    val CACHE_DIR = ROOT_DIR + "cache/"

    /** 压缩图片的缓存目录 */
    @JvmField
    val COMPRESS_DIR = ROOT_DIR + "compress/"

    /** 在线配置没有给出反馈地址时使用 */
    const val DEFAULT_FEEDBACK_URL = "https://app.example/private/feedback.html"

    /** AI 拍照识别的用户协议页 */
    const val AI_PHOTO_AGREEMENT_URL = "https://app.example/private/ai_photo_agreement.html"

    /** The survey page the sign-card menu (SignCardMoreDialog) opens. */
    const val SURVEY_URL = "https://app.example/private/survey.html"

    /** 默认头像：Glide 按地址加载的应用内图片 */
    const val DEFAULT_AVATAR_URL = "android.resource://com.calmedor.weightrecord/drawable/ic_user_def_avatar"

    object Server {
        /** AI 体重分析（表单 POST，流式返回文字），相对 /weightnote/ */
        const val aiAnalysisUserPath = "android/ai/analyzeUser.json"
    }

    object ServerConfig {
        /** AI 搜索回答（GET，流式返回文字），相对 /weightnote/ */
        const val AI_ANSWER_PATH = "android/ai/answer.json"
    }
}
