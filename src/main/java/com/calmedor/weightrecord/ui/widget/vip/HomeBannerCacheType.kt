/*
 * Keeps the generic type CacheBean<HomeBannerEntry> at runtime so fastjson can parse cached banner
 * JSON.
 */
package com.calmedor.weightrecord.ui.widget.vip

import com.alibaba.fastjson.TypeReference
import com.calmedor.weightrecord.common.bean.CacheBean
import com.calmedor.weightrecord.common.bean.HomeBannerEntry

class HomeBannerCacheType : TypeReference<CacheBean<HomeBannerEntry>>() {
}
