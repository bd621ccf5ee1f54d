/*
 * Wraps another view as a SmartRefreshLayout header or footer and forwards every layout callback
 * to the wrapped RefreshComponent, unless that component is missing or is this object itself. When
 * a footer wraps a header, or a header wraps a footer, a wrapped MatchLayout view is flipped
 * upside down and drag states are converted to the wrapped component's side before forwarding.
 * getSpinnerStyle works out a style once and caches it in spinnerStyle. The constructor taking
 * Context and AttributeSet leaves both wrapped fields null, so getView returns the component
 * itself and the forwarding methods do nothing.
 */
package com.calmedor.weightrecord.ui.view.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 包装其他刷新组件并把回调转发给它的基础组件
 */
public abstract class SimpleComponent extends RelativeLayout implements RefreshComponent {

    /**
     * Cached result of getSpinnerStyle; while it is null the style is worked out again on each
     * call.
     */
    protected SpinnerStyle spinnerStyle;
    /**
     * Target of the forwarded callbacks; it may be a different object from wrappedView when the
     * two-argument constructor is used.
     */
    protected RefreshComponent wrappedInternal;
    protected View wrappedView;

    /**
     * When the wrapped view itself implements RefreshComponent it also receives the forwarded
     * calls; otherwise wrappedInternal stays null and every forwarding method does nothing.
     */
    protected SimpleComponent(@NonNull View wrappedView) {
        this(wrappedView, wrappedView instanceof RefreshComponent ? (RefreshComponent) wrappedView : null);
    }

    /**
     * The super call uses the wrapped view's context with no attributes, so XML styling of this
     * layout is not applied here.
     */
    protected SimpleComponent(@NonNull View wrappedView, @Nullable RefreshComponent wrapped) {
        super(wrappedView.getContext(), null, 0);
        this.wrappedView = wrappedView;
        this.wrappedInternal = wrapped;

        // 被包装组件与自身的头尾类型相反且为该样式时，上下翻转其视图
        if (this instanceof RefreshFooter && wrapped instanceof RefreshHeader && wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            // A scale of -1 mirrors the wrapped view vertically, so content drawn for one edge of
            // the list appears the right way round at the opposite edge.
            wrapped.getView().setScaleY(-1);
        } else if (this instanceof RefreshHeader && wrapped instanceof RefreshFooter && wrapped.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            wrapped.getView().setScaleY(-1);
        }
    }

    /**
     * Used when the subclass draws itself; wrappedView and wrappedInternal stay null, so every
     * forwarding guard below fails.
     */
    protected SimpleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 位移改变时
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // The `!= this` guard stops a subclass that passes itself as the wrapped component from
        // calling this method again without end.
        if (wrappedInternal != null && wrappedInternal != this) {
            wrappedInternal.onMoving(isDragging, percent, offset, headerHeight, maxDragHeight);
        }
    }

    /**
     * 获取实际显示的视图
     */
    @Override
    @NonNull
    public View getView() {
        // Falls back to this layout when no view is wrapped, so the refresh layout always receives
        // a non-null view.
        return wrappedView != null ? wrappedView : this;
    }

    /**
     * 获取 Style 样式
     */
    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // The lookup order is: the cached style, then the wrapped component's own style (not
        // cached), then the spinnerStyle in the view's SmartRefreshLayout.LayoutParams, then a
        // height rule, and finally Translate.
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedInternal != null && wrappedInternal != this) {
            return wrappedInternal.getSpinnerStyle();
        }
        if (wrappedView!= null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SpinnerStyle style = ((SmartRefreshLayout.LayoutParams) lp).spinnerStyle;
                // The layout-param value is cached even when it is null; a null value lets the
                // lookup continue to the height rule.
                spinnerStyle = style;
                if (style != null) {
                    return style;
                }
            }
            // For example, a view with layout height MATCH_PARENT takes the first entry of
            // SpinnerStyle.values whose scale flag is set, and that entry is cached.
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                // 高度为 0 或占满父布局时，使用第一个带缩放标记的样式
                for (SpinnerStyle style : SpinnerStyle.values) {
                    if (style.scale) {
                        spinnerStyle = style;
                        return spinnerStyle;
                    }
                }
            }
        }
        // 采用默认样式
        return spinnerStyle = SpinnerStyle.Translate;
    }

    /**
     * 组件初始化时调用
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onInitialized(@NonNull RefreshKernel layout, int headerHeight, int maxDragHeight) {
        // Without a forwarding target, the kernel is asked to paint the background colour from the
        // view's SmartRefreshLayout.LayoutParams behind this component; other layout-param types
        // are ignored.
        if (wrappedInternal != null && wrappedInternal != this) {
            wrappedInternal.onInitialized(layout, headerHeight, maxDragHeight);
        } else if (wrappedView != null) {
            ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.LayoutParams) {
                SmartRefreshLayout.LayoutParams slp = (SmartRefreshLayout.LayoutParams) lp;
                layout.requestDrawBackgroundFor(this, slp.backgroundColor);
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
        if (wrappedInternal != null  && wrappedInternal != this) {
            wrappedInternal.onStartAnimator(refreshLayout, headerHeight, maxDragHeight);
        }
    }

    /**
     * 设置主题颜色
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(@ColorInt int... colors) {
        if (wrappedInternal != null  && wrappedInternal != this) {
            wrappedInternal.setPrimaryColors(colors);
        }
    }

    /**
     * 刷新结束
     *
     */
    @Override
    @SuppressLint("RestrictedApi")
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The wrapped component's result is passed back unchanged; 0 is returned when nothing is
        // wrapped.
        if (wrappedInternal != null  && wrappedInternal != this) {
            return wrappedInternal.onFinish(layout, success);
        }
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as supported only when a wrapped component exists and
        // supports it.
        return wrappedInternal != null && wrappedInternal != this && wrappedInternal.isSupportHorizontalDrag();
    }

    /**
     * 设置是否没有更多数据
     */
    @SuppressLint("RestrictedApi")
    public boolean setNoMoreData(boolean noMoreData) {
        // It forwards only when the wrapped object is a RefreshFooter. Anything else, including
        // null, yields false.
        return (wrappedInternal instanceof RefreshFooter) && ((RefreshFooter) wrappedInternal).setNoMoreData(noMoreData);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int maxDragHeight) {
        if (wrappedInternal != null  && wrappedInternal != this) {
            wrappedInternal.onReleased(layout, headerHeight, maxDragHeight);
        }
    }

    /**
     * 状态改变时转发给被包装组件，头尾类型相反时先转换状态
     */
    @Override
    @SuppressLint("RestrictedApi")
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldDragState, @NonNull RefreshState newDragState) {
        if (wrappedInternal != null  && wrappedInternal != this) {
            // States are converted only when this component and the wrapped one are of opposite
            // types among RefreshFooter and RefreshHeader. States already on the matching side pass
            // through unchanged.
            if (this instanceof RefreshFooter && wrappedInternal instanceof RefreshHeader) {
                if (oldDragState.isFooter) {
                    oldDragState = oldDragState.toHeader();
                }
                if (newDragState.isFooter) {
                    newDragState = newDragState.toHeader();
                }
            } else if (this instanceof RefreshHeader && wrappedInternal instanceof RefreshFooter) {
                if (oldDragState.isHeader) {
                    oldDragState = oldDragState.toFooter();
                }
                if (newDragState.isHeader) {
                    newDragState = newDragState.toFooter();
                }
            }
            // The local copy of the field is what gets called after the states have been
            // converted.
            OnStateChangedListener inner = wrappedInternal;
            if (inner != null) {
                inner.onStateChanged(layout, oldDragState, newDragState);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Besides identity, any RefreshComponent that returns the same view instance from getView
        // counts as equal, so a wrapper and the view it wraps compare equal.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) obj).getView();
        }
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (wrappedInternal != null  && wrappedInternal != this) {
            wrappedInternal.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    /**
     * A component opens nothing by itself; the layout animates the open.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
