/*
 * Describes an emoji set and the user's saved choice, with flags for members-only, free days,
 * custom sets and the default set (a non-custom set with id 0). isCurrentEmoji combines these
 * flags with VipUtils and EmojiTools to decide whether this set is the one in use.
 * setEmojiWeightUrl writes image paths into the nested EmojiWeightBean and creates that bean on
 * first use.
 */
package com.calmedor.weightrecord.common.bean

import com.alibaba.fastjson.annotation.JSONField
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.VipUtils

import java.io.Serializable
import java.util.Date

/**
 * 体重表情详情设置页，统一的对象
 */
class EmojiSettingBean : Serializable {
    var serviceCondition:Int = 0//=2 会员专属
    var freeDay:Int = 0//>0 限免
    var startTime:Long = 0//开始使用时间
    var id: Int? = null
    var userId: Int? = null
    var custom = 0//1-自定义表情（自定义图）
    var emoji: EmojiWeightBean? = null
    var name: String? = null
    var intro: String? = null
    var promotion: String? = null
    var bubbles: List<String>? = null
    /** The set's home-pet animations (idle and casual webp lists). */
    var baseAnimation: EmojiAnimationDetail? = null
    /** In the user's saved setting: the id of the set whose pet the home shows. */
    var petId: Int? = null

    /**
     * 如果是替换自定义emojI 10000+id
     * 自选的 20000+id
     */
    @JSONField(serialize = false)
    fun getOnlyId(): Int {
        // Custom and non-custom sets can share an id, so the offsets keep their keys apart while
        // ids stay below 10000. For example, id 5 gives 10005 if custom and 20005 otherwise, and a
        // null id gives 10000 or 20000.
        return if (custom == 1){
            10000+(id?:0)
        }else{
            20000+(id?:0)
        }
    }

    @JSONField(serialize = false)
    fun getUseDay(): Int {
        // startTime is in seconds, hence the * 1000. The start day counts as day 1, so a set
        // started today reports 1, and a startTime of 0 or less reports 0.
        return if (startTime  > 0) DateUtils.daysBetween(Date(startTime * 1000), Date()) + 1
        else 0
    }

    /**
     * 判断是否为当前使用的表情
     */
    @JSONField(serialize = false)
    fun isCurrentEmoji(curEmojiSettingBean: EmojiSettingBean?): Boolean {
        // With no saved choice, only the default set counts as current.
        if (curEmojiSettingBean == null && this.isDefEmoji()) {
            return true
        }
        // If the user is not a member, the saved set is members-only and
        // EmojiTools.isFreeValid(this) is false, the default set is treated as current instead.
        if (!VipUtils.isVip() && curEmojiSettingBean != null && curEmojiSettingBean.isVipEmoji() && !EmojiTools.isFreeValid(this)) {
            return this.isDefEmoji()
        }
        var isCurPackage = false
        if (curEmojiSettingBean != null) {
            // Otherwise the ids are compared. A custom set only ever matches a custom saved set,
            // and a non-custom set only a non-custom one, because the two kinds share id values.
            isCurPackage = if (curEmojiSettingBean.isDefEmoji()) {
                this.isDefEmoji()
            } else if (curEmojiSettingBean.isCustomEmoji()) {
                //自定义表情
                (curEmojiSettingBean.id == this.id && this.isCustomEmoji())
            } else {
                //普通表情
                if (this.isCustomEmoji()) {
                    (curEmojiSettingBean.id == this.id && curEmojiSettingBean.isCustomEmoji())
                } else {
                curEmojiSettingBean.id == this.id
                }

            }
        }
        return isCurPackage
    }

    @JSONField(serialize = false)
    fun isCustomEmoji(): Boolean {
        return this.custom == 1
    }

    @JSONField(serialize = false)
    fun isDefEmoji(): Boolean {
        // Needs both a non-null id of 0 and custom != 1, so a custom set with id 0 is not the
        // default.
        if (!isCustomEmoji() && this.id != null && id == 0)//id为0为默认表情
        {
            return true
        }
        return false
    }

    @JSONField(serialize = false)
    fun isLimitFree(): Boolean {
        // isLimitFree is a narrower case of isVipEmoji: both need serviceCondition 2, and
        // isLimitFree also needs freeDay above 0.
        return this.serviceCondition == 2 && this.freeDay > 0
    }

    @JSONField(serialize = false)
    fun isVipEmoji(): Boolean {
        return this.serviceCondition == 2
    }

    @JSONField(serialize = false)
    fun setEmojiWeightUrl(type: Int, url: String) {
        if (this.emoji == null) {
            this.emoji = EmojiWeightBean();
        }
        this.emoji?.setEmojiWeightUrl(type, url)
    }


}
