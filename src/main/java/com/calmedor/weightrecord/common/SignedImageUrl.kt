package com.calmedor.weightrecord.common

import com.bumptech.glide.load.model.GlideUrl

/**
 * An image URL for Glide. Signed OSS URLs carry a new signature each time; the cache key leaves
 * the query out, so the same picture is cached once. A null URL counts as "".
 */
class SignedImageUrl(url: String?) : GlideUrl(if (url.isNullOrEmpty()) " " else url) {

    @JvmField
    val url: String = url ?: ""

    override fun getCacheKey(): String = url.substringBefore('?')
}
