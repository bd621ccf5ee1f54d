/*
 * Shows a bottom-anchored picker dialog for choosing one of four fullness levels and reports the
 * choice to a SatietySelectListener. onCreateView reads the "satiety" and "cardType" arguments,
 * binds the views and calls initData, which fills the wheel and preselects the matching entry. The
 * wheel's selection callback then keeps selectedIndex current. The confirm button passes the
 * selected entry to the listener and then dismisses, and every dismissal, confirmed or closed,
 * ends with listener.onDismiss. Window size and gravity are set in onActivityCreated, before the
 * base class's onStart styling, which leaves the half-screen height in place.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class AddSignSatietyDialogFragment extends BaseDialogFragment {
    @BindView(R.id.id_duration_wheel)
    WheelPicker idDurationWheel;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sign_add_sleep_sure_tv)
    TextView mSureTv;
    Unbinder unbinder;

    /**
     * Index into items of the current choice; it starts at 0 and is updated by the preselection
     * loop and by each wheel scroll.
     */
    private int selectedIndex;

    /**
     * Cleared and refilled on each initData call, so recreating the view does not add duplicate
     * entries.
     */
    private List<String> items = new ArrayList<>();
    private SatietySelectListener listener = null;
    //选项
    private String satiety;
    //类型
    private int cardType;

    private void initData() {
        //更换背景
        int skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        mSureTv.setBackgroundColor(skinColor);
        idDurationWheel.setIndicatorColor(skinColor);
        //添加数据
        items.clear();
        // Only the first entry depends on cardType: the value 1004 swaps its wording and the other
        // three entries are shared, so indices 0 to 3 mean the same level for every type.
        if (cardType == 1004) {
            items.add("没加");
        } else {
            items.add("没吃");
        }

        items.add("没太吃饱");
        items.add("刚好合适");
        items.add("吃撑了");
        idDurationWheel.setData(items);
        //选中合适
        if (satiety != null) {
            // Exact string match against the entries; if satiety matches none, selectedIndex keeps
            // its previous value (0 on a first show) instead of being reset.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(satiety)) {
                    selectedIndex = i;
                    break;
                }
            }
            idDurationWheel.setSelectedItemPosition(selectedIndex, false);
        } else {
            selectedIndex = 0;
            idDurationWheel.setSelectedItemPosition(0, false);
        }

        // Registered after the preselection, so from here on selectedIndex follows only the
        // wheel's own selection events.
        idDurationWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                selectedIndex = position;
            }
        });

    }

    /**
     * With no listener set, the confirmed choice and the dismissal are dropped silently.
     */
    public void setListener(SatietySelectListener mOnDialogDismiss) {
        listener = mOnDialogDismiss;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView and anchors the dialog to the bottom at full width and half the
        // screen height; the base onStart later sets gravity and width again but does not touch
        // this height.
        Window window = getDialog().getWindow();
        //去除dialog的背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = ViewUtil.getScreenHeight() / 2;
        window.setAttributes(attributes);
        /*设置dialog加载动画*/
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates, so the no-title style set by the base class still applies.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        /*去除title*/
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_add_sign_card_duration, null, true);
        unbinder = ButterKnife.bind(this, view);
        // getArguments must be non-null. A missing satiety reads as null, which selects the first
        // entry, and a missing cardType reads as 0, which gives the non-1004 wording.
        satiety = getArguments().getString("satiety", null);
        cardType = getArguments().getInt("cardType");
        titleTv.setText("选择饱腹感");
        // initData needs the bound views and both arguments, so it must come after the binding and
        // the argument reads above.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second unbind would throw, so this
        // runs once per created view.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires for every dismissal, including the one that follows a confirm, so a listener sees
        // onSatietySelected before onDismiss.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick({R.id.sign_add_sleep_sure_tv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_add_sleep_sure_tv:
                if (listener != null) {
                    // A negative index is reported as a cancel with a null item. Otherwise the
                    // entry text and its index are passed, so index 2 yields the third entry.
                    if (selectedIndex < 0) {
                        listener.onSatietySelected(null,true,selectedIndex);
                    } else {
                        listener.onSatietySelected(items.get(selectedIndex), false, selectedIndex);
                    }
                }
                dismiss();
                break;
            // Closing reports no selection; only onDismiss reaches the listener.
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    public interface SatietySelectListener{
        void onSatietySelected(String item, boolean isCancel, int position);
        void onDismiss();
    }
}
