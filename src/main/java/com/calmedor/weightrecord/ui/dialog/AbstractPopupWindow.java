/*
 * Wraps PopupWindow so that each subclass supplies its content through getLayout. Every show path
 * installs that view, shows the window, reports the show to the VdsAgent hooks and registers the
 * window with UiManager. The window acts as its own dismiss listener: a caller's listener is
 * stored, called from onDismiss, and then the window is unregistered. Unregistering also happens
 * when the content view detaches from its window, so UiManager follows the view's lifecycle as
 * well as dismissal.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.ui.base.UiManager;

public abstract class AbstractPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener{

    public android.content.Context context;
    private OnDismissListener mOnDismissListener;
    /**
     * Stays zero unless the two-argument constructor set it.
     */
    private int action;

    public int getAction(){
        return action;
    }
    public AbstractPopupWindow(Context ctx,int action) {
        super(ctx, null);
        this.action = action;
        this.context = ctx;
        // Registers through super, bypassing the override below, so mOnDismissListener stays null
        // until a caller supplies one.
        super.setOnDismissListener(this);
    }

    public AbstractPopupWindow(Context ctx) {
        super(ctx, null);
        this.context = ctx;
        super.setOnDismissListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // getLayout is called on each show, so a subclass decides whether to reuse one view or
        // build a new one, and setContentView attaches the detach hook to whichever view it
        // returns.
        setContentView(getLayout());
        super.showAtLocation(parent, gravity, x, y);
        VdsAgent.showAtLocation((PopupWindow) this, parent, gravity, x, y);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setContentView(getLayout());
        super.showAsDropDown(anchor, xoff, yoff);
        VdsAgent.showAsDropDown((PopupWindow) this, anchor, xoff, yoff);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setContentView(getLayout());
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        VdsAgent.showAsDropDown((PopupWindow) this, anchor, xoff, yoff, gravity);
        UiManager.getInstance().addPopupWindow(this);
    }

    public abstract View getLayout();

    public void showBottom(){
        showBottom(0,0);
    }

    public void showBottom(int x , int y){
        View layout = getLayout();
        setContentView(layout);
        // This anchors on its own content view. Like the other show methods, it calls addPop.
        super.showAtLocation(layout, Gravity.BOTTOM, x,y);
        VdsAgent.showAtLocation((PopupWindow) this, layout, Gravity.BOTTOM, x, y);
        UiManager.getInstance().addPopupWindow(this);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Keeps UiManager in step with the view even apart from onDismiss, so a removal
                // can run twice for one dismissal: once here and once from onDismiss.
                UiManager.getInstance().removePopupWindow(AbstractPopupWindow.this);
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener mOnDismissListener) {
        // Re-installs this window as the real PopupWindow listener on every call so onDismiss
        // keeps running. Passing this itself leaves the stored listener unchanged, which stops
        // onDismiss from calling itself endlessly.
        super.setOnDismissListener(this);
        if (mOnDismissListener != this) {
            this.mOnDismissListener = mOnDismissListener;
        }
    }

    @Override
    public void onDismiss() {
        // Forwards to the caller's listener first and then unregisters; null means no caller
        // listener was set.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
        UiManager.getInstance().removePopupWindow(this);
    }


}
