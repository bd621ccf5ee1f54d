/*
 * Renders the load-more footer of a pull-to-refresh layout, made of a title, an arrow image and a
 * progress image that the refresh library drives through state callbacks. The constructor inflates
 * the layout and reads sizes, drawables, colors and texts from XML attributes. It then shows
 * either the pull prompt with the arrow or, in the layout editor, the loading prompt.
 * onStateChanged swaps the title and arrow as the user drags and releases, and onFinish shows the
 * result text. setNoMoreData pins the footer on the no-more-data text, which the other two methods
 * then leave untouched.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.classics.ArrowDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.calmedor.weightrecord.R;

public class MyClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    // 布局中未设置对应属性时使用的全局默认文案
    public static String defaultPullText;
    public static String defaultReleaseText;
    public static String defaultLoadingText;

    public static String defaultRefreshingText;
    public static String defaultFinishText;
    public static String defaultFailedText;
    public static String defaultNothingText;

    /**
     * Set only through setNoMoreData; while it is true, onStateChanged changes nothing and
     * onFinish returns 0 without touching the title.
     */
    protected boolean noMoreData = false;
    /**
     * Each prompt text is resolved once in the constructor, so a later change to a static default
     * does not reach a footer that already exists.
     */
    protected String pullText;
    protected String releaseText;
    protected String loadingText;
    protected String refreshingText;
    protected String finishText;
    protected String failedText;
    protected String nothingText;

    public MyClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * 设置是否没有更多数据
     * @param noMoreData 是否没有更多数据
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acting only on a real change keeps repeated calls from resetting the title; true is
        // returned whether or not anything changed.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = this.mArrowView;
            // GONE removes the arrow's space in the layout; clearing the flag brings back the pull
            // prompt and the arrow.
            if (noMoreData) {
                this.mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                this.mTitleText.setText(pullText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The superclass finish runs first; this override then picks the title and the value to
        // return.
        super.onFinish(layout, success);
        if (!noMoreData) {
            this.mTitleText.setText(success ? finishText : failedText);
            // The returned value is the finish duration read from srlFinishDuration in the
            // constructor, or the superclass value when that attribute is absent.
            return mFinishDuration;
        }
        // With no more data the title keeps the nothing text and zero is returned.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = this.mArrowView;
        if (!noMoreData) {
            // None has no break and falls through into PullUpToLoad, so a return to rest shows the
            // arrow again and also applies the pull text and 0 rotation; PullUpToLoad by itself
            // leaves the arrow's visibility as it was.
            switch (newState) {
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    this.mTitleText.setText(pullText);
                    arrowView.animate().rotation(0);
                    break;
                // Both loading states hide the arrow and show the loading text; only the arrow and
                // the title are touched here.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    this.mTitleText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    this.mTitleText.setText(releaseText);
                    // A 180 degree turn flips the arrow to show that releasing will load;
                    // PullUpToLoad turns it back to 0.
                    arrowView.animate().rotation(180);
                    break;
                case Refreshing:
                    this.mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
                // Any other state leaves the footer as it is.
                default:
            }
        }
    }

    /**
     * Colors are forwarded only when the spinner style equals SpinnerStyle.FixedBehind. Otherwise the call
     * is ignored.
     */
    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    /**
     * Builds the footer from XML; the one-argument constructor passes null attrs, so every
     * attribute lookup below falls back to its default.
     */
    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflating into this view has to come first, because the arrow, progress and title
        // lookups below would otherwise return null.
        View.inflate(context, R.layout.my_srl_classics_footer, this);
        View thisView = this;

        ImageView arrowView = thisView.findViewById(R.id.srl_classics_arrow);
        this.mArrowView = arrowView;
        ImageView progressView = thisView.findViewById(R.id.srl_classics_progress);
        this.mProgressView = progressView;
        this.mTitleText = thisView.findViewById(R.id.srl_classics_title);
        // Every attribute below is read from this array, which is recycled only after the last
        // text has been resolved.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.K);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // A single right margin is shared by both images and defaults to 20dp converted to pixels.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.K_srlDrawableMarginRight,
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20.0f));
        // getLayoutDimension returns the passed default when the attribute is missing, so each
        // size keeps its inflated value unless the XML overrides it.
        lpArrow.width = ta.getLayoutDimension(R.styleable.K_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.K_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.K_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.K_srlDrawableProgressSize, lpProgress.height);

        // The shared srlDrawableSize is applied after the per-image sizes and wins when both are
        // set: an arrow size of 18dp with a drawable size of 24dp gives a 24dp arrow.
        lpArrow.width = ta.getLayoutDimension(R.styleable.K_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.K_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.K_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.K_srlDrawableSize, lpProgress.height);

        this.mFinishDuration = ta.getInt(R.styleable.K_srlFinishDuration, this.mFinishDuration);
        // The stored int indexes SpinnerStyle.values directly. A value outside the array throws
        // ArrayIndexOutOfBoundsException.
        this.mSpinnerStyle = SpinnerStyle.values[ta.getInt(R.styleable.K_srlClassicsSpinnerStyle, this.mSpinnerStyle.ordinal)];
        // Each image gets its drawable in this order: an XML drawable first, then one already set
        // by the inflated layout, and only when neither exists a new default drawable in a fixed
        // color.
        if (ta.hasValue(R.styleable.K_srlDrawableArrow)) {
            this.mArrowView.setImageDrawable(ta.getDrawable(R.styleable.K_srlDrawableArrow));
        } else if (this.mArrowView.getDrawable() == null) {
            this.mArrowDrawable = new ArrowDrawable();
            this.mArrowDrawable.setColor(0xff666666);
            this.mArrowView.setImageDrawable(this.mArrowDrawable);
        }

        if (ta.hasValue(R.styleable.K_srlDrawableProgress)) {
            this.mProgressView.setImageDrawable(ta.getDrawable(R.styleable.K_srlDrawableProgress));
        } else if (this.mProgressView.getDrawable() == null) {
            this.mProgressDrawable = new com.scwang.smart.drawable.ProgressDrawable();
            this.mProgressDrawable.setColor(0xff666666);
            this.mProgressView.setImageDrawable(this.mProgressDrawable);
        }

        // The title size is set in raw pixels, and only when the attribute is present; otherwise
        // the inflated size stays.
        if (ta.hasValue(R.styleable.K_srlTextSizeTitle)) {
            this.mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.K_srlTextSizeTitle,
                    com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(16.0f)));
        }
        // Colors reach the superclass only when given, so its defaults stay in place otherwise.
        if (ta.hasValue(R.styleable.K_srlPrimaryColor)) {
            super.setPrimaryColor(ta.getColor(R.styleable.K_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.K_srlAccentColor)) {
            super.setAccentColor(ta.getColor(R.styleable.K_srlAccentColor, 0));
        }

        // Each text is resolved in three steps: the XML attribute, then the matching static
        // default if one was set before construction, then the bundled string resource.
        if (ta.hasValue(R.styleable.K_srlTextPulling)) {
            this.pullText = ta.getString(R.styleable.K_srlTextPulling);
        } else if (defaultPullText != null){
            this.pullText = defaultPullText;
        } else {
            this.pullText = context.getString(R.string.srl_footer_pulling);
        }
        if (ta.hasValue(R.styleable.K_srlTextRelease)) {
            this.releaseText = ta.getString(R.styleable.K_srlTextRelease);
        } else if (defaultReleaseText != null){
            this.releaseText = defaultReleaseText;
        } else {
            this.releaseText = context.getString(R.string.srl_footer_release);
        }
        if (ta.hasValue(R.styleable.K_srlTextLoading)) {
            this.loadingText = ta.getString(R.styleable.K_srlTextLoading);
        } else if (defaultLoadingText != null){
            this.loadingText = defaultLoadingText;
        } else {
            this.loadingText = context.getString(R.string.srl_footer_loading);
        }

        if (ta.hasValue(R.styleable.K_srlTextRefreshing)) {
            this.refreshingText = ta.getString(R.styleable.K_srlTextRefreshing);
        } else if (defaultRefreshingText != null){
            this.refreshingText = defaultRefreshingText;
        } else {
            this.refreshingText = context.getString(R.string.srl_footer_refreshing);
        }
        if (ta.hasValue(R.styleable.K_srlTextFinish)) {
            this.finishText = ta.getString(R.styleable.K_srlTextFinish);
        } else if (defaultFinishText != null){
            this.finishText = defaultFinishText;
        } else {
            this.finishText = context.getString(R.string.srl_footer_finish);
        }
        if (ta.hasValue(R.styleable.K_srlTextFailed)) {
            this.failedText = ta.getString(R.styleable.K_srlTextFailed);
        } else if (defaultFailedText != null){
            this.failedText = defaultFailedText;
        } else {
            this.failedText = context.getString(R.string.srl_footer_failed);
        }

        if (ta.hasValue(R.styleable.K_srlTextNothing)) {
            this.nothingText = ta.getString(R.styleable.K_srlTextNothing);
        } else if (defaultNothingText != null){
            this.nothingText = defaultNothingText;
        } else {
            this.nothingText = context.getString(R.string.srl_footer_nothing);
        }

        // No attribute may be read from ta after this point.
        ta.recycle();

        progressView.animate().setInterpolator(null);
        // The layout-editor preview shows the loading look with the arrow hidden, while a running
        // app starts at the pull prompt with the progress image hidden.
        this.mTitleText.setText(isInEditMode() ? this.loadingText : this.pullText);
        if(isInEditMode()) {
            arrowView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
        }

    }
}
