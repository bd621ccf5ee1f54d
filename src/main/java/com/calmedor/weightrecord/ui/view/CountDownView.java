/*
 * Drives a verification-code button through a countdown. onCountStart locks the button and shows a
 * spinner while a request is pending. startCountdown then runs an RxJava interval that rewrites
 * the label once per period. Completion, error and cancelCountdown each end in reset, which
 * re-enables the button and shows the finish text. Texts, time limit, spinner and text size come
 * from XML attributes, with the skin color applied to the spinner, border and text, and a
 * CountStateListener is told of each stage.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.ResourceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 验证码获取计时器
 */
public class CountDownView extends RelativeLayout {

    private TextView tvContent;

    private ProgressBar progressBar;
    private RoundRelativeLayout roundLayout;

    /**
     * Countdown length in seconds and seconds per tick; together they fix how many ticks run.
     */
    private int timeMax = 60;
    private int periodSec = 1;
    private String textNormal = "获取验证码";
    private String textCounting = "%ds后重新获取";
    private String textFinish = "获取验证码";

    private boolean progressEnabled;
    /**
     * Starts true and is cleared when a countdown subscribes.
     */
    private boolean ready = true;

    /**
     * Style saved before the first countdown so reset can restore it; captured once and then kept.
     */
    private Drawable normalBackground;
    private ColorStateList normalTextColors;

    /**
     * Set when a countdown subscribes and cleared in reset; isCounting reads it.
     */
    private Disposable disposable;
    private CountStateListener countListener;
    /**
     * When false, reset leaves the background and text colors as they are.
     */
    private boolean restoreStyle = true;

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttributes(attrs);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    /**
     * Inflates view_count_down into this layout and reads styleable attributes by index, keeping
     * the field defaults when a text is empty or an attribute is absent.
     */
    private void initAttributes(AttributeSet attrs) {
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.view_count_down, this);
        tvContent = (TextView) childView.findViewById(R.id.tv_content);
        progressBar = (ProgressBar) childView.findViewById(R.id.progress_bar);

        roundLayout = childView.findViewById(R.id.round_rl);

        Drawable defaultDrawable = ResourceUtil.getDrawable(R.drawable.anim_loading_common_white, null);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.X);
        progressEnabled = typedArray.getBoolean(3, true);
        if (progressEnabled) {
            boolean indeterminate = typedArray.getBoolean(1, true);
            progressBar.setIndeterminate(indeterminate);

            // Without a drawable attribute the white loading animation is used; either way it is
            // tinted with the skin color using SRC_ATOP.
            Drawable progressDrawable = typedArray.getDrawable(0);
            if (progressDrawable == null) {
                progressDrawable = defaultDrawable;
            }
            progressDrawable.setColorFilter(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor(), PorterDuff.Mode.SRC_ATOP);
            progressBar.setIndeterminateDrawable(progressDrawable);
        }

        timeMax = typedArray.getInteger(9, timeMax);
        String normal = typedArray.getString(7);
        String countdown = typedArray.getString(5);
        String finish = typedArray.getString(6);
        // This attribute color is overwritten by the skin color at the end of the method.
        int textColor = typedArray.getColor(4, 0xff000000);
        // Read in pixels, defaulting to 15sp converted, and applied with COMPLEX_UNIT_PX so it is
        // not scaled a second time.
        int textSize = typedArray.getDimensionPixelSize(8, DensityUtils.sp2px(getContext(), 15.0f));
        textNormal = TextUtils.isEmpty(normal) ? textNormal : normal;
        textCounting = TextUtils.isEmpty(countdown) ? textCounting : countdown;
        textFinish = TextUtils.isEmpty(finish) ? textFinish : finish;
        tvContent.setTextColor(textColor);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvContent.setText(textNormal);
        typedArray.recycle();
        roundLayout.setStroke(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor(), DensityUtils.dp2px(getContext(),1));
        tvContent.setTextColor(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor());
    }

    /**
     * Records the style only while the saved values are null, so every later countdown restores
     * the first style captured.
     */
    private void captureDefaults() {
        if (normalBackground == null) {
            normalBackground = getBackground();
        }

        if (normalTextColors == null) {
            normalTextColors = tvContent.getTextColors();
        }
    }

    /**
     * Shared end of every countdown path; clearing disposable makes isCounting false, so a new
     * startCountdown is accepted.
     */
    private void reset() {
        if (restoreStyle) {
            setBackground(normalBackground);
            tvContent.setTextColor(normalTextColors);
        }

        showProgress(false);
        setEnabled(true);
        disposable = null;
        tvContent.setText(textFinish);

        if (countListener != null) {
            countListener.onReset(this);
        }
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
        tvContent.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    public int getPeriodSec() {
        return periodSec;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getTextCounting() {
        return textCounting;
    }

    public String getTextFinish() {
        return textFinish;
    }

    public String getTextNormal() {
        return textNormal;
    }

    public int getTimeMax() {
        return timeMax;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public boolean isCounting() {
        return disposable != null;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Called before the code request to lock the button and show the spinner when progress is
     * enabled; startCountdown later hides it.
     */
    public void onCountStart() {
        setEnabled(false);

        if (restoreStyle) {
            captureDefaults();
        }

        showProgress(progressEnabled);

        if (countListener != null) {
            countListener.onPrepare(this);
        }
    }

    public void startCountdown() {
        // Ignores a start while one is running, a negative limit, or a period of zero or less.
        if (isCounting() || timeMax < 0 || periodSec <= 0) {
            return;
        }

        // One extra tick lets the label reach 0: timeMax 60 and period 1 give 61 ticks showing 60
        // down to 0, while timeMax 60 and period 7 give 9 ticks showing 8 down to 0, a count of
        // ticks rather than seconds.
        final int count = (timeMax / periodSec) + 1;

        // The first tick fires at once; observeOn moves ticks from RxJava's timer thread to the
        // main thread before they touch views.
        Observable.interval(0, periodSec, TimeUnit.SECONDS)
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe, so disposable is
                        // already set when startCountdown returns.
                        ready = false;
                        disposable = d;
                        setEnabled(false);

                        if (restoreStyle) {
                            captureDefaults();
                        }

                        showProgress(false);

                        if (countListener != null) {
                            countListener.onStart(CountDownView.this);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick values run from 0 to count - 1, so the number counts down to 0;
                        // textCounting needs a %d-style slot for it.
                        long number = (count - aLong - 1);
                        String content = String.format(textCounting, number);
                        tvContent.setText(content);
                        if (countListener != null) {
                            countListener.onTick(CountDownView.this);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        reset();
                    }

                    @Override
                    public void onComplete() {
                        reset();
                    }
                });
    }

    /**
     * Disposing stops further ticks without calling onComplete, so reset is called directly; it
     * also runs when nothing is counting and then shows the finish text.
     */
    public void cancelCountdown() {
        if (null != disposable) {
            disposable.dispose();
        }

        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (isCounting()) {
            cancelCountdown();
        }
        super.onDetachedFromWindow();
    }

    public void setCountStateListener(CountStateListener listener) {
        this.countListener = listener;
    }

    /**
     * Takes effect at the next startCountdown; zero or less makes it refuse to start.
     */
    public void setPeriod(int sec) {
        periodSec = sec;
    }

    public void setRestoreStyle(boolean restore) {
        restoreStyle = restore;
    }

    public void setTextColor(int color) {
        tvContent.setTextColor(color);
    }

    public void setTextCounting(String textCounting) {
        this.textCounting = textCounting;
    }

    public void setTextFinish(String textFinish) {
        this.textFinish = textFinish;
    }

    public void setTextNormal(String textNormal) {
        this.textNormal = textNormal;
    }

    /**
     * The value is applied as pixels, not sp.
     */
    public void setTextSize(float sp) {
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, sp);
    }

    public void setTimeMax(int sec) {
        timeMax = sec;
    }

    /**
     * Calls come in this order: onPrepare from onCountStart, onStart on subscribe, onTick on each
     * tick including the first, and onReset after completion, error or cancel.
     */
    public interface CountStateListener {

        void onStart(CountDownView view);

        void onTick(CountDownView view);

        void onPrepare(CountDownView view);

        void onReset(CountDownView view);

    }

}
