/*
 * Shows a full-screen, title-less dialog that collects the user's basic profile entries: rows for
 * weight unit, sex, weight, birth year and height, plus a privacy link, a next button and a skip
 * option. onCreateView inflates the layout and binds the views through ButterKnife.
 * onActivityCreated then makes the window transparent and full-screen, switches the status-bar
 * text to dark and swallows the back key. onDestroyView releases the binding. Taps on the bound
 * views all arrive at one handler, which can open a picker dialog for unit, weight or height, open
 * the privacy page, or dismiss on skip.
 */
package com.calmedor.weightrecord.ui.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.target.HeightDialogFragment;
import com.calmedor.weightrecord.ui.web.WebActivity;

import java.util.Date;

/**
 * Must be shown through a FragmentManager, because every lifecycle method below calls getDialog()
 * and uses its result without a null check.
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;
    @BindView(R.id.unit_value_tv)
    TextView unitValueTv;
    @BindView(R.id.weight_unit_ll)
    LinearLayout weightUnitLl;
    @BindView(R.id.sex_value_tv)
    TextView sexValueTv;
    @BindView(R.id.sex_ll)
    LinearLayout sexLl;
    @BindView(R.id.weight_value_tv)
    TextView weightValueTv;
    @BindView(R.id.weight_ll)
    LinearLayout weightLl;
    @BindView(R.id.year_value_tv)
    TextView yearValueTv;
    @BindView(R.id.year_ll)
    LinearLayout yearLl;
    @BindView(R.id.height_value_tv)
    TextView heightValueTv;
    @BindView(R.id.height_ll)
    LinearLayout heightLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.private_iv)
    AppCompatImageView privateIv;
    @BindView(R.id.private_tv)
    TextView privateTv;
    @BindView(R.id.next_btn)
    AppCompatButton nextBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Set in onCreateView and cleared in onDestroyView. Unbinding nulls the bound view fields, so
     * they must not be used after the view is destroyed.
     */
    Unbinder unbinder;
    /**
     * Kept so slideIn can find the view to animate. It is nulled on destroy, and slideIn checks
     * for that.
     */
    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a null parent, the attach flag has no effect and the layout params of the XML root
        // are not applied. The window size is set later, in onActivityCreated.
        rootView = inflater.inflate(R.layout.dialog_user_info, null, true);
        // Binding must follow inflation. The returned Unbinder is what onDestroyView later
        // releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a second call, because the binding's unbind throws once its bindings are
        // cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The transparent background replaces the default dialog frame so the layout draws itself.
        // MATCH_PARENT on both axes makes the dialog cover the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back-key event, both down and up, is consumed, so the back key never
                // closes this dialog. The skip view's dismiss() closes it instead.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * One handler serves all nine ids. The binding class gives each of these views a debouncing
     * listener that forwards the clicked view here.
     */
    @OnClick({R.id.weight_unit_ll, R.id.sex_ll, R.id.weight_ll, R.id.year_ll, R.id.height_ll, R.id.private_iv, R.id.private_tv, R.id.next_btn, R.id.skip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weight_unit_ll:
                showUnitDialog();
                break;
            case R.id.sex_ll:
                break;
            case R.id.weight_ll:
                showWeightDialog();
                break;
            case R.id.year_ll:
                break;
            case R.id.height_ll:
                showHeightDialog();
                break;
            case R.id.private_iv:
                break;
            case R.id.private_tv:
                // Opens the fixed privacy-page address through WebActivity, using the hosting
                // activity as context.
                WebActivity.to(getActivity(), "https://www.privacy.example/private/private.html");
                break;
            case R.id.next_btn:
                break;
            case R.id.skip_tv:
                dismiss();
                break;
        }
    }

    /**
     * 创建动画：从底部滑入
     */
    private void slideIn() {
        // Returns early once the view is destroyed, so the animator never targets a released view.
        if (rootView==null)
            return;
       // The view starts one screen height below its resting place and moves back to 0 over 300
       // ms. For example, if ViewUtil reports 1920, translationY runs from 1920 down to 0.
       ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationY", ViewUtil.getScreenHeight(), 0);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    //显示单位设置视图
    private void showUnitDialog(){
        // Shown with the child fragment manager, so this picker belongs to this dialog's fragment
        // and is removed along with it.
        UnitSelectDialogFragment dialogFragment =new UnitSelectDialogFragment();
        dialogFragment.show(getChildFragmentManager(),"UnitSelectDialogFragment");
    }

    //显示身高设置视图
    private void showHeightDialog(){
        // Unlike the unit picker, this dialog is shown through the activity's fragment manager, so
        // it is not a child of this dialog.
        HeightDialogFragment heightDialogFragment=new HeightDialogFragment();
        getActivity().getSupportFragmentManager()
                .beginTransaction().setTransition(4099);
        heightDialogFragment.show(getActivity().getSupportFragmentManager(),"heightDialogFragment");
    }


    //显示体重设置对话框
    private void showWeightDialog(){
        InputWeightDialog dialog = new InputWeightDialog();
        // Arguments must be attached before the dialog is shown, so the dialog can read them when
        // it is created.
        Bundle args = new Bundle();
        args.putInt("actionId", 9);
        dialog.setArguments(args);
        FragmentTransaction fragmentTransaction =getActivity().getSupportFragmentManager()
                .beginTransaction(); //创建一个 Fragment事务
        fragmentTransaction.setTransition(4099);
        dialog.setInputListener(new InputWeightDialog.InputListener() {
            @Override
            public void onDismissed(int actionType) {

            }

            @Override
            public void onSubmit(InputWeightDialog.WeightDialogData data, Date startTime, int actionType) {

            }

            @Override
            public void onTextChanged(String text, int actionType) {

            }
        });
        // dialog.show(transaction, tag) adds the dialog to the transaction, commits it and returns
        // the commit id. That id, the same transaction and the same tag are then passed to
        // VdsAgent.
        VdsAgent.showDialogFragment(dialog, fragmentTransaction, "inputWeightDialog", dialog.show(fragmentTransaction,"inputWeightDialog"));
    }
}
