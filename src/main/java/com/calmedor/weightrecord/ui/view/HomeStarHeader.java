/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a star icon and a prompt while the user
 * drags. The refresh layout drives it. onMoving passes each drag offset straight to an optional
 * MovingListener, and onStateChanged sets visibility, icon and text by state and calls
 * MovingListener.onStart when refreshing begins. onStartAnimator does nothing and onFinish returns
 * 0.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.refresh.SimpleComponent;

public class HomeStarHeader extends SimpleComponent implements RefreshHeader {


    private TextView tipText;
    private ConstraintLayout primaryLayout;
    private ImageView starIcon;

    public HomeStarHeader(Context context) {
        this(context, null);
    }

    public HomeStarHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's views to the header itself, so the
        // lookups below search its own children.
        View view = View.inflate(context, R.layout.custom_header_layout, this);
        tipText = (TextView) view.findViewById(2131298795);
        primaryLayout = (ConstraintLayout) view.findViewById(R.id.primary);

        starIcon = (ImageView) view.findViewById(R.id.iv_row);

    }

    /**
     * Optional; when null, drags and refresh start cause only the header's own text and icon
     * changes.
     */
    MovingListener movingListener;

    public void setMovingListener(MovingListener movingListener) {
        this.movingListener = movingListener;
    }

    public interface MovingListener {
        void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

        void onStart();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 结果未使用，监听器收到的是原始 percent
        Math.min(percent, 1f);


        if (movingListener != null) {
            movingListener.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the dragged content instead of staying fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Hidden while idle so nothing shows when no pull is in progress; every other state makes
        // it visible before the per-state changes below.
        if (newState == RefreshState.None) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
        String stateText = "state:" + newState;

        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                starIcon.setVisibility(View.VISIBLE);
                tipText.setText("下拉仰望星空");

                break;
            // Only Refreshing notifies the listener, each time that state is entered; states not
            // listed leave the icon and text as they were.
            case Refreshing:
                if (movingListener != null) {
                    movingListener.onStart();
                }
                break;
            case ReleaseToRefresh:
                // Past the release threshold the star is hidden and the prompt changes; dragging
                // back to PullDownToRefresh shows it again.
                starIcon.setVisibility(View.GONE);
                tipText.setText("松开进入星空");
                break;
        }


    }
}
