/*
 * Wraps social users as list sections: either a header row with a title or an item row for one
 * user.
 */
package com.calmedor.weightrecord.mvvm.logic.model

import com.chad.library.adapter.base.entity.SectionEntity

class SocialSectionUser : SectionEntity<SocialUserBean> {

    constructor(socialUser: SocialUserBean) : super(socialUser)

    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

}
