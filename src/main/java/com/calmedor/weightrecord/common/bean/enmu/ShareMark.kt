/*
 * Enumerates the marks that can be toggled on a share image, each with a numeric type code, a
 * display title and off/on drawable pairs. The companion builds fixed preset subsets of these
 * marks, so a caller picks a preset instead of assembling marks itself.
 */
package com.calmedor.weightrecord.common.bean.enmu

import com.calmedor.weightrecord.R

/**
 * Type codes run from 101 to 105 in declaration order; img is the unselected drawable and imgOn
 * the selected one.
 */
enum class ShareMark(val type: Int, val title: String, val img: Int, val imgOn: Int) {
    AVATAR(101, "头像昵称", R.drawable.ic_share_mark_avatar, R.drawable.ic_share_mark_avatar_on),
    WEIGHT(102, "体重", R.drawable.ic_share_mark_weight, R.drawable.ic_share_mark_weight_on),
    FOOD(103, "食物图", R.drawable.ic_share_mark_food, R.drawable.ic_share_mark_food_on),
    NOTE(104, "体重小本", R.drawable.ic_share_mark_note, R.drawable.ic_share_mark_note_on),
    NOTE_ID(105, "小本号", R.drawable.ic_share_mark_id, R.drawable.ic_share_mark_id_on);

    companion object {
        /**
         * Returns every mark except NOTE_ID, in the order avatar, weight, food, note.
         */
        fun getDefaultMarks(): List<ShareMark> {
            val list = ArrayList<ShareMark>()
            list.add(AVATAR)
            list.add(WEIGHT)
            list.add(FOOD)
            list.add(NOTE)
            return list
        }

        /**
         * Each preset builds a fresh list, so a caller may change the returned list without
         * changing later presets.
         */
        fun getNoteOnlyMarks(): List<ShareMark> {
            val list = ArrayList<ShareMark>()
            list.add(NOTE)
            return list
        }

        /**
         * Pairs the avatar mark with NOTE_ID, which the default preset leaves out.
         */
        fun getIdMarks(): List<ShareMark> {
            val list = ArrayList<ShareMark>()
            list.add(AVATAR)
            list.add(NOTE_ID)
            return list
        }

        fun getAvatarOnlyMarks(): List<ShareMark> {
            val list = ArrayList<ShareMark>()
            list.add(AVATAR)
            return list
        }
    }
}
