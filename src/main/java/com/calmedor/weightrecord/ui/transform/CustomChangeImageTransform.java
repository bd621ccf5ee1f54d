/*
 * Defines a transition that records, for each visible image view, its bounds and image matrix
 * before and after a scene change, and animates between the two matrices. For the subsampling
 * drag-close view, the values are derived from the screen size and the image's source size, as if
 * the image were scaled to the screen width and centred vertically. For a plain ImageView, they
 * come from its layout position and from either a fit-XY scale or its current image matrix. The
 * framework calls captureStartValues and captureEndValues before createAnimator, which reads both
 * maps and builds an ObjectAnimator that drives ANIMATED_TRANSFORM through MatrixEvaluator.
 */
package com.calmedor.weightrecord.ui.transform;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calmedor.weightrecord.component.ViewUtil;

import java.util.Map;

import library.view.helper.SubsamplingScaleImageViewDragClose;

/**
 * 继承Transition类,完成转场动画的效果
 */
public class CustomChangeImageTransform extends Transition {

    private static final String TAG = CustomChangeImageTransform.class.getSimpleName();

    public CustomChangeImageTransform() {
    }

    @SuppressLint("NewApi")
    public CustomChangeImageTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //动画需要用到的属性
    private static final String PROP_BOUNDS = "changeCustomImageTransform:bounds";
    private static final String PROP_MATRIX = "changeCustomImageTransform:matrix";
    /**
     * getTransitionProperties hands these keys to the framework; each names one entry that
     * captureValues stores in TransitionValues.values and that createAnimator reads back.
     */
    private static final String[] PROPERTIES = {
            PROP_MATRIX,
            PROP_BOUNDS
    };

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    /**
     * Nothing is stored when the view is neither type or is not visible, or when an ImageView has
     * no drawable; createAnimator then finds missing entries and returns null.
     */
    private void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (view instanceof SubsamplingScaleImageViewDragClose && view.getVisibility() == View.VISIBLE) {
            SubsamplingScaleImageViewDragClose bigView = (SubsamplingScaleImageViewDragClose) view;
            Map<String, Object> values = transitionValues.values;
            float sHeight = ViewUtil.getScreenHeight();
            float sWidth = ViewUtil.getScreenWidth();

            // The height is the source height scaled to fit the screen width, and the top centres
            // it vertically with rounding: a 1080x1920 screen and a 2000x1000 source give ratio
            // 0.5, scale 0.54, cHeight 540 and top (1920 - 540) / 2 + 0.5 = 690.5, truncated to
            // 690, so the bounds run from 690 to 1230.
            float ratio = bigView.getSHeight() * 1.0f / bigView.getSWidth();
            float scale = sWidth / bigView.getSWidth();
            float cHeight = ratio * bigView.getSWidth() * scale;

            int cHeight1 = (int) ((sHeight - cHeight) / 2f + 0.5f);
            Rect rect = new Rect(view.getLeft(), cHeight1, view.getRight(), (int) (cHeight + cHeight1));
            values.put(PROP_BOUNDS, rect);

            // A uniform scale, so the stored matrix maps the source width onto the screen width.
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            values.put(PROP_MATRIX, matrix);
        } else if (view instanceof ImageView && view.getVisibility() == View.VISIBLE) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return;
            }

            Map<String, Object> values = transitionValues.values;

            // 读取View的left、top、right、bottom属性值
            int left = view.getLeft();
            int top = view.getTop();
            int right = view.getRight();
            int bottom = view.getBottom();

            // 保存View的边界值
            Rect rect = new Rect(left, top, right, bottom);
            values.put(PROP_BOUNDS, rect);

            Matrix matrix;
            ImageView.ScaleType scaleType = imageView.getScaleType();

            // 如果ImageView设置的是fitXY，那么matrix应与直接缩放相类似
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Sizes must be positive because getIntrinsicWidth and getIntrinsicHeight return -1
            // for drawables with no intrinsic size; a 200x100 view with a 50x50 drawable gives
            // scaleX 4 and scaleY 2. Other scale types copy the view's image matrix, so the stored
            // value stays fixed when the view changes.
            if (scaleType == ImageView.ScaleType.FIT_XY
                    && drawableWidth > 0 && drawableHeight > 0) {
                // 计算x与y之间的缩放比例
                float scaleX = rect.width() / (float) drawableWidth;
                float scaleY = rect.height() / (float) drawableHeight;

                matrix = new Matrix();
                matrix.setScale(scaleX, scaleY);
            } else {
                // 直接通过设定的ImageView的imageMatrix获取比例
                matrix = new Matrix(imageView.getImageMatrix());
            }

            // 保存View的Matrix属性值
            values.put(PROP_MATRIX, matrix);
        }
    }

    @Override
    public String[] getTransitionProperties() {
        return PROPERTIES;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        // A side is null when the view exists in only one scene, so appearing or disappearing
        // views get no animator.
        if (startValues == null || endValues == null) {
            return null;
        }

        Rect startBounds = (Rect) startValues.values.get(PROP_BOUNDS);
        Rect endBounds = (Rect) endValues.values.get(PROP_BOUNDS);
        Matrix startMatrix = (Matrix) startValues.values.get(PROP_MATRIX);
        Matrix endMatrix = (Matrix) endValues.values.get(PROP_MATRIX);
        if (startBounds == null || endBounds == null
                || startMatrix == null || endMatrix == null) {
            return null;
        }

        // 两个Bounds和matrix都相同时不需要动画
        if (startBounds.equals(endBounds) && startMatrix.equals(endMatrix)) {
            return null;
        }

        View view = endValues.view;
        // No animator is built when the end view is the subsampling view or the start view is an
        // ImageView; past this check, the end view is cast to ImageView.
        if (view instanceof SubsamplingScaleImageViewDragClose || startValues.view instanceof ImageView) {
            return null;
        }
        ImageView imageView = (ImageView) view;
        Drawable drawable = imageView.getDrawable();
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();

        // Drawable没有有效尺寸时不执行动画
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return null;
        }

        // Applying the start matrix first makes the view show the start state before the first
        // animation frame.
        ANIMATED_TRANSFORM.set(imageView, startMatrix);
        return createMatrixAnimator(imageView, startMatrix, endMatrix);
    }


    private static Property<View, Matrix> ANIMATED_TRANSFORM = new Property<View, Matrix>(Matrix.class, "animatedTransform") {

        @SuppressLint("NewApi")
        @Override
        public void set(View object, Matrix value) {
            // An ImageView receives the interpolated matrix through animateTransform; the
            // subsampling view ignores the value and only redraws.
            if (object instanceof ImageView) {
                ((ImageView) object).animateTransform(value);
            } else if (object instanceof SubsamplingScaleImageViewDragClose) {
                SubsamplingScaleImageViewDragClose bigImageView = (SubsamplingScaleImageViewDragClose) object;
                bigImageView.invalidate();
            }
        }

        @Override
        public Matrix get(View object) {
            return null;
        }
    };

    /**
     * Each animator gets a new MatrixEvaluator because an evaluator reuses its own arrays and
     * result matrix between frames.
     */
    private ObjectAnimator createMatrixAnimator(final View view,
                                                Matrix startMatrix, final Matrix endMatrix) {
        // 创建Matrix动画
        return ObjectAnimator.ofObject(view, ANIMATED_TRANSFORM, new MatrixEvaluator(),
                startMatrix, endMatrix);
    }

    private static TypeEvaluator<Matrix> MATRIX_EVALUATOR = new TypeEvaluator<Matrix>() {
        @Override
        public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
            return null;
        }
    };
}
