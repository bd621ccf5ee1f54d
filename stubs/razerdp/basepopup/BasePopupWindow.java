// Stands in for BasePopup 2.x's BasePopupWindow: a popup shown over the activity (or over the
// dialog it was made for) on Android's PopupWindow. The popup fills the window with a backdrop
// (dim by default) and places its content by gravity, relative to the anchor view when one is
// given and to the window otherwise. Background blur is not drawn.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {
    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context context;
    private Dialog hostDialog;
    private Fragment hostFragment;
    private View contentView;
    private PopupMask mask;
    private HostPopupWindow popupWindow;
    private View anchorView;
    private OnDismissListener onDismissListener;

    private int popupGravity = Gravity.NO_GRAVITY;
    private int offsetX;
    private int offsetY;
    private int width;
    private int height;
    private boolean widthSet;
    private boolean heightSet;
    private Drawable background = new ColorDrawable(DEFAULT_BACKGROUND_COLOR);
    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private boolean touchable = true;
    private boolean alignBackground;
    private boolean adjustInputMethod;
    private boolean dismissing;
    private int inputViewId;
    private EditText autoShowInput;

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment, false);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog, false);
    }

    BasePopupWindow(Context context, boolean lazy) {
        this.context = context;
        if (!lazy) {
            createContent();
        }
    }

    BasePopupWindow(Fragment fragment, boolean lazy) {
        this.context = fragment.getActivity() != null ? fragment.getActivity() : fragment.requireContext();
        this.hostFragment = fragment;
        if (!lazy) {
            createContent();
        }
    }

    BasePopupWindow(Dialog dialog, boolean lazy) {
        this.context = dialog.getContext();
        this.hostDialog = dialog;
        if (!lazy) {
            createContent();
        }
    }

    /** The content of the popup; a subclass that calls setContentView itself may return null. */
    public View onCreateContentView() {
        return null;
    }

    /** Called once the content view is set. */
    public void onViewCreated(View contentView) {
    }

    /** The animation played on the content when the popup shows; null for none. */
    protected Animation onCreateShowAnimation() {
        return null;
    }

    /** The animation played on the content before the popup closes; null for none. */
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Called after the popup has closed, whatever closed it. */
    @Override
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    void createContent() {
        if (contentView == null) {
            View view = onCreateContentView();
            if (view != null) {
                setContentView(view);
            }
        }
    }

    public void setContentView(View view) {
        contentView = view;
        onViewCreated(view);
    }

    public void setContentView(int layoutId) {
        setContentView(createPopupById(layoutId));
    }

    public View createPopupById(int layoutId) {
        // Inflated against a throwaway parent so that the root keeps its layout_width/height.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    public <T extends View> T findViewById(int id) {
        View view = getContentView();
        return view == null ? null : view.findViewById(id);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BasePopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public BasePopupWindow setWidth(int width) {
        this.width = width;
        widthSet = true;
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        this.height = height;
        heightSet = true;
        return this;
    }

    /** A drawable resource for the backdrop; 0 leaves it clear. */
    public BasePopupWindow setBackground(int drawableId) {
        return setBackground(drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId));
    }

    public BasePopupWindow setBackground(Drawable drawable) {
        background = drawable;
        if (mask != null) {
            mask.setBackground(drawable);
        }
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        return setBackground(new ColorDrawable(color));
    }

    /** Blur is not drawn here; the backdrop stays as set. */
    public BasePopupWindow setBlurBackgroundEnable(boolean enable) {
        return this;
    }

    /** Whether a tap on the backdrop closes the popup. */
    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** Whether touches outside the popup's window reach what lies below it. */
    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        this.outSideTouchable = outSideTouchable;
        return this;
    }

    /** Whether the back key closes the popup. */
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    public BasePopupWindow setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    /** With an anchor, the backdrop starts below the anchor instead of covering the whole window. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    /** Lets the popup move up with the soft keyboard. */
    public BasePopupWindow setAdjustInputMethod(boolean adjustInputMethod) {
        this.adjustInputMethod = adjustInputMethod;
        return this;
    }

    /** Lets the popup move up with the soft keyboard, focusing the view with this id when shown. */
    public BasePopupWindow setAdjustInputMode(int viewId, int flag) {
        inputViewId = viewId;
        return setAdjustInputMethod(true);
    }

    /** As {@link #setAdjustInputMode(int, int)}: the popup moves with the keyboard that the view with this id opens. */
    public BasePopupWindow setKeyboardAdaptionMode(int viewId, int flag) {
        return setAdjustInputMode(viewId, flag);
    }

    /** Focuses this field and opens the soft keyboard for it when the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInput = autoShow ? editText : null;
        return this;
    }

    public BasePopupWindow setKeyboardAdaptive(boolean adaptive) {
        return setAdjustInputMethod(adaptive);
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public void showPopupWindow() {
        show(null);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView);
    }

    private void show(View anchor) {
        createContent();
        View host = hostView(anchor);
        if (contentView == null || host == null || host.getWindowToken() == null || isShowing()) {
            return;
        }
        anchorView = anchor;
        dismissing = false;
        if (mask == null) {
            mask = new PopupMask(context);
            popupWindow = new HostPopupWindow(mask);
            popupWindow.setOnDismissListener(this);
        }
        if (contentView.getParent() != mask) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            mask.addView(contentView);
        }
        ViewGroup.LayoutParams own = contentView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                widthSet ? width : own != null ? own.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                heightSet ? height : own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
        contentView.setLayoutParams(params);
        mask.setBackground(background);

        popupWindow.setFocusable(backPressEnable);
        popupWindow.setTouchable(touchable);
        popupWindow.setOutsideTouchable(outSideTouchable);
        popupWindow.setBackgroundDrawable(null);
        if (adjustInputMethod) {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        int top = 0;
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        if (anchor != null && alignBackground) {
            Rect anchorRect = screenRect(anchor);
            Rect rootRect = screenRect(host.getRootView());
            top = anchorRect.bottom;
            popupWindow.setHeight(Math.max(0, rootRect.bottom - anchorRect.bottom));
        }
        popupWindow.showAtLocation(host, Gravity.TOP | Gravity.START, 0, top);
        EditText input = autoShowInput != null ? autoShowInput
                : inputViewId != 0 && contentView.findViewById(inputViewId) instanceof EditText
                ? (EditText) contentView.findViewById(inputViewId) : null;
        if (input != null) {
            input.requestFocus();
            input.post(() -> {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            });
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    /** Closes the popup, after the dismiss animation when there is one. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        dismissing = true;
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.close();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                contentView.post(() -> popupWindow.close());
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /** The view whose window the popup shows over: the anchor's, the dialog's or the activity's. */
    private View hostView(View anchor) {
        if (anchor != null) {
            return anchor;
        }
        Dialog dialog = hostDialog;
        if (dialog == null && hostFragment instanceof DialogFragment) {
            dialog = ((DialogFragment) hostFragment).getDialog();
        }
        if (dialog != null && dialog.getWindow() != null) {
            return dialog.getWindow().getDecorView();
        }
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static Rect screenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Called back after the popup closes; set with setOnDismissListener. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    /** The window under the popup. Every way of closing it (back key too) goes through dismiss(). */
    private class HostPopupWindow extends PopupWindow {
        private boolean closing;

        HostPopupWindow(View view) {
            super(view);
        }

        @Override
        public void dismiss() {
            if (closing) {
                super.dismiss();
            } else {
                BasePopupWindow.this.dismiss();
            }
        }

        void close() {
            closing = true;
            try {
                super.dismiss();
            } finally {
                closing = false;
                dismissing = false;
            }
        }
    }

    /** The backdrop: holds the content, places it beside the anchor, and takes taps outside it. */
    private class PopupMask extends FrameLayout {
        private final Rect hit = new Rect();

        PopupMask(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (contentView == null || contentView.getParent() != this) {
                return;
            }
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int x;
            int y;
            if (anchorView != null) {
                Rect anchor = screenRect(anchorView);
                Rect self = screenRect(this);
                anchor.offset(-self.left, -self.top);
                int horizontal = Gravity.getAbsoluteGravity(popupGravity, getLayoutDirection())
                        & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
                x = horizontal == Gravity.LEFT ? anchor.left - w
                        : horizontal == Gravity.RIGHT ? anchor.right
                        : horizontal == Gravity.CENTER_HORIZONTAL ? anchor.centerX() - w / 2
                        : anchor.left;
                y = vertical == Gravity.TOP ? anchor.top - h
                        : vertical == Gravity.CENTER_VERTICAL ? anchor.centerY() - h / 2
                        : anchor.bottom;
            } else {
                x = contentView.getLeft();
                y = contentView.getTop();
            }
            x = Math.max(0, Math.min(x + offsetX, getWidth() - w));
            y = Math.max(0, Math.min(y + offsetY, getHeight() - h));
            contentView.layout(x, y, x + w, y + h);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && contentView != null) {
                contentView.getHitRect(hit);
                if (!hit.contains((int) event.getX(), (int) event.getY()) && outSideDismiss) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
