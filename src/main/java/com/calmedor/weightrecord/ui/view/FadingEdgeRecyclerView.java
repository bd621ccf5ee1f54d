/*
 * A RecyclerView that fades only its left and right edges. Every constructor calls
 * setupFadingEdge, which turns on horizontal fading with a 6 dp edge length, and the top and
 * bottom strength overrides return 0 so no vertical fade is drawn.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.util.DensityUtils;

/**
 * @Describe 两端渐变的RecyclerView
 */
public class FadingEdgeRecyclerView extends RecyclerView {


    public FadingEdgeRecyclerView(@NonNull Context context) {
        super(context);
        setupFadingEdge();
    }

    private void setupFadingEdge() {
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtils.dp2px(getContext(), 6.0F));
    }

    /**
     * Left and right keep the inherited strength, so the horizontal fade follows View's default
     * scroll-based behaviour.
     */
    @Override
    protected float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }

    /**
     * Returning 0 here and for the bottom suppresses a vertical fade even if vertical fading edges
     * get enabled elsewhere, for example through XML attributes.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }

    public FadingEdgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupFadingEdge();
    }

    public FadingEdgeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFadingEdge();
    }

}
