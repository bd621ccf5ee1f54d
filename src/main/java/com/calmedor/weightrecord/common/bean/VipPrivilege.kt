/*
 * Serializable holder for one VIP privilege entry: a display name plus two nullable icon resource
 * ids, one for the selected state and one for the unselected state.
 */
package com.calmedor.weightrecord.common.bean

import java.io.Serializable

class VipPrivilege : Serializable {
    var selectedIcon: Int? = null
        set(selectedIcon) {
            field = selectedIcon
        }

    var unselectedIcon: Int? = null
        set(unselectedIcon) {
            field = unselectedIcon
        }
    var name: String? = null
        set(name) {
            field = name
        }
}
