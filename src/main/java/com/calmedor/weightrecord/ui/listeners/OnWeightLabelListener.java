/*
 * Callbacks for two presses, one closing and one opening settings.
 */
package com.calmedor.weightrecord.ui.listeners;

public interface OnWeightLabelListener {

    void onCloseClick();

    void onSettingClick();
}
