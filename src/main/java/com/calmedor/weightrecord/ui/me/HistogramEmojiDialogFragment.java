/*
 * Shows a bottom-docked dialog whose wheel offers two items, showing or hiding emoji on the
 * histogram, preselected from the stored user setting. A confirm tap runs toggleEmoji, which turns
 * the wheel position into a flag and passes it to saveEmojiSetting. That method re-sends the full
 * settings with only the flag changed, then tells the callback, posts a ChangeEvent and closes.
 * The close view reaches onViewClicked through the ButterKnife binding and only dismisses.
 */
package com.calmedor.weightrecord.ui.me;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistogramEmojiDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_height_wheel)
    WheelPicker mHeightWheel;

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.sure_tv)
    TextView mSureTv;

    private int selectedIndex = 0;

    Unbinder unbinder;
    /**
     * Called with the saved flag after a successful save, whether it is assigned directly or
     * through setCallback; while null, nobody is told.
     */
    public ResultCallback<Integer> callback;

    private List<String> heightItems;

    /**
     * widget click event.
     *
     * @param view click view.
     */

    private void toggleEmoji(View view) {
        Tracker.onClick(view);
        // Wheel position 0 (show) is stored as 1 and position 1 (hide) as 0; any other position
        // saves nothing and the dialog stays open.
        int position = mHeightWheel.getCurrentItemPosition();
        if (position == 0){
            saveEmojiSetting(1);
        }else if (position == 1){
            saveEmojiSetting(0);
        }
    }

    private void initData() {
        // Set after ButterKnife.bind, so this replaces the binding's debounced listener on the
        // same view, and a confirm tap goes to toggleEmoji instead of onViewClicked.
        mSureTv.setOnClickListener(this::toggleEmoji);
        // The selection listener does nothing; the position is read only when confirm is tapped.
        mHeightWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

            }
        });
        heightItems = new ArrayList<>();
        heightItems.add("显示表情");
        heightItems.add("隐藏表情");

        mHeightWheel.setData(heightItems);

        // Preselect without animation: a stored flag of 1 maps to the first item and any other
        // value to the second, the reverse of the mapping in toggleEmoji.
        SettingBean setting = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());

        if (setting.getShowHistogramEmoji() == 1){
            mHeightWheel.setSelectedItemPosition(0, false);
        }else {
            mHeightWheel.setSelectedItemPosition(1, false);
        }


    }

    /**
     * The save call takes every setting at once, so the current values are read and sent back
     * unchanged except for the emoji flag. Success hands the flag to the callback, posts
     * ChangeEvent so other screens can refresh, then dismisses. Failure shows a save-failed toast
     * and leaves the dialog open for another try.
     */
    public void saveEmojiSetting(int emojiSetting){
        SettingBean bean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        SettingManager.getInstance().saveSettingsRemote(
                bean.getTargetWeight(),
                bean.getRemindTime(),
                bean.isOpenRecommend(),
                bean.getTargetType(),
                bean.getWeightUnit(),
                bean.getDecimalLength(),
                bean.getUnitLocation(),
                emojiSetting
        ).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean s) {
                if (callback != null) {
                    callback.done(emojiSetting);
                }
                EventBus.getDefault().post(new EventModels.ChangeEvent());
                dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // Skipped once the fragment is detached, when there is no context for the toast.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    public void setCallback(ResultCallback<Integer> asyncListener) {
        this.callback = asyncListener;
    }

    /**
     * Runs after the view exists: docks the dialog at the bottom at full width and 478 dp tall,
     * with a transparent window background so only the layout's own drawing shows.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height =  ViewUtil.dpToPx(478.0F);
        window.setAttributes(wlp);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_histogram_emoji, container, true);
        // Binding must come before initData, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Reached through the binding's listeners; the close view dismisses without saving or calling
     * the callback.
     */
    @OnClick({R.id.sure_tv, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (callback != null) {
                    callback.done(mHeightWheel.getCurrentItemPosition() + 100);
                }
                dismiss();
                break;
            case R.id.img_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
