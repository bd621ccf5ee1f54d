package com.calmedor.weightrecord.ui.sign.fragment

/**
 * One choice of the privacy page: a post-visibility or a comment-permission value of the given
 * access type, with its name and explanation. isDefault marks the user's saved setting and
 * isSelected the choice on screen.
 */
class AccessOption {
    var type: Int? = null
    var value: Int? = null
    var name: String? = null
    var description: String? = null
    var isSelected = false
    var isDefault = false
}
