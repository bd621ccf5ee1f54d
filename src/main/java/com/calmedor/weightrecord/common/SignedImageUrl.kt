package com.calmedor.weightrecord.common

import com.bumptech.glide.load.model.GlideUrl

/**
 * An image URL for Glide. Signed OSS URLs carry a new signature each time; the cache key leaves
 * the query out, so the same picture is cached once.
 */
class SignedImageUrl(@JvmField val url: String) : GlideUrl(url.ifEmpty { " " }) {

    override fun getCacheKey(): String = url.substringBefore('?')
}
