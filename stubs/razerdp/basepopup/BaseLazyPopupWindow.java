// Stands in for BasePopup 2.x's BaseLazyPopupWindow: a BasePopupWindow whose content view is made
// on first show instead of in the constructor, so the subclass's own fields are set by then.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseLazyPopupWindow extends BasePopupWindow {
    public BaseLazyPopupWindow(Context context) {
        super(context, true);
    }

    public BaseLazyPopupWindow(Fragment fragment) {
        super(fragment, true);
    }

    public BaseLazyPopupWindow(Dialog dialog) {
        super(dialog, true);
    }

    @Override
    public View getContentView() {
        createContent();
        return super.getContentView();
    }
}
