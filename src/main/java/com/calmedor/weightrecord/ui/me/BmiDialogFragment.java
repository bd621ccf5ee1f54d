/*
 * Shows a full-screen dialog with a transparent window background, rows for weight unit, sex,
 * weight, year and height, and privacy, next and skip controls. onCreateView inflates the layout
 * and binds the fields, onActivityCreated styles the window once it exists, and onDestroyView
 * releases the bindings. The single click handler, onViewClicked, sends each control to a child
 * dialog, a web page or dismissal.
 */
package com.calmedor.weightrecord.ui.me;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.target.HeightDialogFragment;
import com.calmedor.weightrecord.ui.web.WebActivity;

import java.util.Date;

public class BmiDialogFragment extends BaseDialogFragment{

    View rootView;
    /**
     * Set in onCreateView and released in onDestroyView; each bind must be paired with exactly one
     * unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.title_tv)
    TextView titleTv;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a null parent the attach flag has no effect, so the inflated layout itself is
        // returned.
        rootView = inflater.inflate(R.layout.dialog_user_info, null, true);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a transparent window background, only what the layout itself draws is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen in both dimensions.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Asks ImmersionBar for dark status bar text and icons.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and detaches the listeners; calling it again on the same unbinder
        // throws.
        unbinder.unbind();
    }

    @OnClick({R.id.weight_unit_ll, R.id.sex_ll, R.id.weight_ll, R.id.year_ll, R.id.height_ll, R.id.private_iv, R.id.private_tv, R.id.next_btn, R.id.skip_tv})
    public void onViewClicked(View view) {
        // The clicked view's id picks the action; the sex and year cases only break.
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
            case R.id.private_tv:
                WebActivity.to(getActivity(),"https://www.app-site.example/private/private.html");
                break;
            case R.id.skip_tv:
                // Skip closes the dialog without reading any row.
                this.dismiss();
                break;
        }
    }

    private void showUnitDialog(){
        // Shown through the child manager, so this dialog belongs to this fragment and goes away
        // with it, unlike the height and weight dialogs, which use the activity's manager.
        UnitSelectDialogFragment unitSelectDialogFragment = new UnitSelectDialogFragment();
        unitSelectDialogFragment.show(getChildFragmentManager(),"UnitSelectDialogFragment");
    }

    private void showHeightDialog(){
        HeightDialogFragment heightDialogFragment = new HeightDialogFragment();
        String tag = "heightDialogFragment";
        getActivity().getSupportFragmentManager().beginTransaction().setTransition(4099);
        // Shown on the activity's manager, so it can outlive this dialog.
        heightDialogFragment.show(getActivity().getSupportFragmentManager(),tag);
    }

    private void showWeightDialog(){
        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        String tag = "inputWeightDialog";
        Bundle bundle = new Bundle();
        // InputWeightDialog receives actionId 9 through its arguments before it is shown.
        bundle.putInt("actionId", 9);
        inputWeightDialog.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(4099);
        // The listener is set before show, so it is in place from the moment the dialog starts.
        inputWeightDialog.setInputListener(new InputWeightDialog.InputListener() {
            @Override
            public void onSubmit(InputWeightDialog.WeightDialogData data, Date date, int actionType) {
            }

            @Override
            public void onDismissed(int actionType) {
            }

            @Override
            public void onTextChanged(String text, int actionType) {
            }
        });
        // show(transaction, tag) runs first as an argument and commits the transaction; its result
        // and the dialog are then passed to VdsAgent.
        VdsAgent.showDialogFragment(inputWeightDialog, transaction, tag, inputWeightDialog.show(transaction,tag));
    }

}
