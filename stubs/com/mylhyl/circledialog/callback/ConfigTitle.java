// Stands in for CircleDialog 5.x's ConfigTitle callback: lets the caller change the TitleParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
