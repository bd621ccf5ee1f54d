/*
 * Callbacks for close, save and key-down events, the last carrying an int save type.
 */
package com.calmedor.weightrecord.ui.listeners;

public interface OnInputBodyFatDialogListener {

    void onCloseClick();

    void onSaveClick();

    void onKeyDownClick(int weightSaveType);
}
