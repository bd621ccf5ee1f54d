/*
 * Shows the add-weight layout and turns vertical drags on its cover view into events. The touch
 * listener records the raw screen Y when the finger goes down. On each move it posts a DropEvent
 * with the offset from that point, and when the gesture ends it posts a DropUpEvent.
 * getTouchListener hands out the same listener, so every view it is attached to shares one downY.
 */
package com.calmedor.weightrecord.ui.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.common.event.DropEvent;
import com.calmedor.weightrecord.common.event.DropUpEvent;
import com.ly.garsadex.utils.LogUtils;

public class AddWeightFragment extends BaseMVPFragment {

    @BindView(R.id.view_cover)
    View viewCover;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_weight;
    }

    public void onClickEvent(View view) {
        view.getId();
    }

    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        viewCover.setOnTouchListener(touchListener);
    }

    View rootView;
    float downY;
    float currentY;
    float deltaY;
    int wheelIndexA;
    int wheelIndexB;
    int wheelIndexC;
    int wheelIndexD;
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Raw coordinates are relative to the screen, so the offset stays correct even if the
            // touched view moves during the drag.
            currentY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The offset is the total since finger down, not the change per move. With a
                    // down at 500, a move to 540 gives 40, and a further move to 530 gives 30.
                    deltaY = currentY - downY;
                    LogUtils.e("偏移量 " + deltaY);
                    new DropEvent(deltaY).post();
                    break;
                // An extra-pointer action matches no case and posts nothing, since getAction() is
                // not masked. A cancelled gesture ends like a lift.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    new DropUpEvent().post();
                    break;
            }
            // Consuming every event, ACTION_DOWN included, is what keeps the later move and up
            // events coming to this listener.
            return true;
        }
    };
}
