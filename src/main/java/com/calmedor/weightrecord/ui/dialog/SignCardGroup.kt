/*
 * Wraps a sign card and its optional sub-items as a multi-type list entry; getItemType returns the
 * mutable type, which defaults to 1.
 */
package com.calmedor.weightrecord.ui.dialog

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.ui.sign.SignCardItem

class SignCardGroup() : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }

    public var type = 1

    var subItems: ArrayList<SignCardItem>? = null

    var signCard: SignCard? = null
}
