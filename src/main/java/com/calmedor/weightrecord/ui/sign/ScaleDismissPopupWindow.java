package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The popup window that the sign-card lists keep for their card menus; the lists only check that
 * it was made before they open a menu.
 */
public class ScaleDismissPopupWindow extends PopupWindow {

    public ScaleDismissPopupWindow(Context context) {
        super(context);
    }
}
