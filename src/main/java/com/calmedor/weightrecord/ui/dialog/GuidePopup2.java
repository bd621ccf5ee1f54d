/*
 * Shows a guide bubble with a pointer arrow, dropped down from an anchor view and gently floating
 * up and down. Nothing is built in the constructor. showAt inflates the layout and applies text,
 * outside-touch and animation settings, so setText, setOutsideTouchable2 and setNeedAnim must be
 * called before showAt. Tapping the bubble passes null to the ResultCallback. dismiss stops the
 * endless animation before the base class closes the window.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.TriangleView;
import com.fenvatia.library.util.ResultCallback;

public class GuidePopup2 extends BasePopupWindow2 {


    /**
     * The only type that gets its arrow set up and is actually shown. For any other type, showAt
     * inflates and measures the view but never displays the window.
     */
    public static final int TYPE_WITH_TEXT = 1015;
    private FrameLayout contentLayout;
    private TriangleView topTriangle;
    private TriangleView bottomTriangle;
    private View contentView;
    private ObjectAnimator translationAnim;
    private int type;
    private TextView textView;
    private String text;
    ResultCallback listener;
    /**
     * Read only inside initView, so changing it after showAt has no effect until showAt is called
     * again.
     */
    public boolean outsideTouchable = true;

    public boolean needAnim = true;

    public GuidePopup2(Context mContext, int type) {
        super(mContext);
        this.type = type;
        // The window animation style is set once here, separate from the float animation built per
        // show.
        setAnimationStyle(R.style.pop_anim);
    }


    /**
     * Each call inflates a fresh content view and a fresh animator, and replaces the references
     * held in the fields.
     */
    private void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(outsideTouchable);
        // A fully transparent background, so only the inflated bubble is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });


        contentView = LayoutInflater.from(context).inflate(R.layout.new_guide_popupwin, null);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setTouchable(true);


        contentView.setOnClickListener(view -> onViewClicked(view));

        textView = contentView.findViewById(R.id.text_view);
        topTriangle = contentView.findViewById(R.id.top_triangle_view);
        bottomTriangle = contentView.findViewById(R.id.bottom_triangle_view);
        contentLayout = contentView.findViewById(R.id.guide_content_ll);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();

        // The top arrow points up at the anchor. The bottom arrow is INVISIBLE rather than GONE,
        // so it still takes up its space. The text is applied only if setText ran earlier.
        if (type == TYPE_WITH_TEXT) {
            topTriangle.setVisibility(View.VISIBLE);
            bottomTriangle.setVisibility(View.INVISIBLE);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(params);
            if(text != null) {
                textView.setText(text);
            }
        }

        // Endless up-and-down float of the guide bubble
        translationAnim = ObjectAnimator.ofFloat(contentView, "translationY",
                new float[]{0f, DensityUtils.dp2px(MainApplication.mContext, 6f)});
        // One full up-and-down cycle takes 1800 ms (900 ms each way), repeats without end, and
        // starts 800 ms after the animator is started.
        translationAnim.setDuration(900);
        translationAnim.setRepeatCount(ValueAnimator.INFINITE);
        translationAnim.setRepeatMode(ValueAnimator.REVERSE);
        translationAnim.setStartDelay(800);
        translationAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        // The animator is built even when it is not started, so dismiss can always cancel it.
        if (needAnim) {
            translationAnim.start();
        }


    }


    /**
     * Only reports the click and calls the listener with a null result. The popup is not dismissed
     * here.
     */
    private void onViewClicked(View view) {
        Tracker.onClick(view);
        if (listener != null) {
            listener.done(null);
        }
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Cancelling matters because the repeat count is INFINITE. Otherwise the animator would
        // keep updating the view after the window closed.
        if (translationAnim != null) {
            translationAnim.cancel();
        }
        super.dismiss();
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void setText(String value) {
        this.text = value;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setOutsideTouchable2(boolean value) {
        this.outsideTouchable = value;
    }

    /**
     * The anchor must already be laid out, because the bubble hangs below it. Measuring with
     * UNSPECIFIED lets the wrap-content bubble report its natural size before it is shown.
     */
    public void showAt(View rightView) {
        initView();
        int width;
        int height;

        try {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        } catch (Exception e) {

        }
        height = contentView.getMeasuredHeight();
        width = contentView.getMeasuredWidth();

        int[] location = new int[2];
        rightView.getLocationOnScreen(location);

        try {
            if (type == TYPE_WITH_TEXT) {
                // The arrow sits 10dp from the bubble's left edge. The -15dp vertical offset pulls
                // the window up so it overlaps the anchor's bottom by 15dp.
                topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 10f));
                showAsDropDown(rightView, 0, -DensityUtils.dp2px(MainApplication.mContext, 15f));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
