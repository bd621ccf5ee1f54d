// Stands in for CircleDialog 5.x's ConfigDialog callback: lets the caller change the DialogParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
