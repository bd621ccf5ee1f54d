// Stands in for CircleDialog 5.x's holder of a custom body view, handed to the
// OnCreateBodyViewListener.
package com.mylhyl.circledialog;

import android.view.View;

public class BodyViewHolder {
    private final View dialogView;

    BodyViewHolder(View dialogView) {
        this.dialogView = dialogView;
    }

    /** The body view made from the layout given to setBodyView. */
    public View getDialogView() {
        return dialogView;
    }

    public <T extends View> T findViewById(int id) {
        return dialogView.findViewById(id);
    }
}
