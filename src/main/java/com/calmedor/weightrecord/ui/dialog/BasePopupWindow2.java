/*
 * A PopupWindow base whose subclasses supply their content through createContentView. That method
 * runs again on every show, so each show gets a freshly built view. Each show path registers the
 * window with the UiManager singleton. The window is unregistered when it is dismissed and again
 * when its content view detaches. The window installs itself as its own dismiss listener and
 * forwards to an external listener stored separately.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.calmedor.weightrecord.ui.base.UiManager;

public abstract class BasePopupWindow2 extends PopupWindow implements PopupWindow.OnDismissListener {

    public Context context;
    private OnDismissListener dismissListener;
    /**
     * An opaque value passed to the second constructor; it stays 0 with the first constructor and
     * is read only through getAction.
     */
    private int action;

    public BasePopupWindow2(Context context) {
        super(context, null);
        this.context = context;
        // Registers the window as its own dismiss listener. The override below routes any later
        // listener through this one, so super's listener is always this window.
        setOnDismissListener(this);
    }

    public BasePopupWindow2(Context context, int action) {
        super(context, null);
        this.action = action;
        this.context = context;
        setOnDismissListener(this);
    }

    public int getAction() {
        return action;
    }

    public abstract View createContentView();

    /**
     * This path calls super.showAtLocation directly; like the overrides below it registers with
     * UiManager.
     */
    public void show() {
        showAt(0, 0);
    }

    public void showAt(int x, int y) {
        View v = createContentView();
        setContentView(v);
        // context must be an Activity for this cast; the popup is anchored to its decor view at
        // the bottom, with x and y as offsets.
        super.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, x, y);
        UiManager.getInstance().addPopupWindow(this);
    }


    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setContentView(createContentView());
        super.showAsDropDown(anchor, xoff, yoff);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setContentView(createContentView());
        super.showAtLocation(parent, gravity, x, y);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setContentView(createContentView());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        UiManager.getInstance().removePopupWindow(this);
    }


    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        // A second unregister path that runs when the content view leaves the window. A normal
        // dismissal can therefore reach removePopupWindow both here and in onDismiss.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                UiManager.getInstance().removePopupWindow(BasePopupWindow2.this);
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(this);
        if (onDismissListener != this) {
            this.dismissListener = onDismissListener;
        }
    }
}
