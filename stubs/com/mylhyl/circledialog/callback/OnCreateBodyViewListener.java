// Stands in for CircleDialog 5.x's OnCreateBodyViewListener: binds a custom body view once the
// dialog has made it.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.BodyViewHolder;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(BodyViewHolder holder);
}
