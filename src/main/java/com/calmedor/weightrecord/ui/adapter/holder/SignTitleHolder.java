/*
 * Drives the title row of a sign record list: a heading, a right-hand text and an arrow, with the
 * text and arrow tinted in a skin colour. bind looks the views up and styles them. Tapping the
 * right layout opens AllSignRecordActivity with -1 and then tells the registered
 * RecordClickListener. The texts appear only after a non-zero record time is set. setSkinColor and
 * setRecordTime may run before or after bind, because each checks for bound views.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.ShareDayInfoDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.AllSignRecordActivity;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;

public class SignTitleHolder extends HomeBaseViewHolder {
    private WeightChart weightChart;
    private int recordTime;
    /**
     * Field initializers run after super(convertView), so itemView is already set here; the colour
     * is read once per holder and can be replaced through setSkinColor.
     */
    private  int skinColor = SkinManager.getInstance(itemView.getContext()).getCurrentSkin().getSkinColor();
    private RecordClickListener listener;
    TextView dateView;
    ImageView arrowView;


    private TextView rightView;

    public SignTitleHolder(View convertView) {
        super(convertView);
    }

    private void showShareDialog() {
        if (UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        if (!UserAccountManager.getInstance().isLogin()) {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 19);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(((AppCompatActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");
            return;
        }
        ShareDayInfoDialog shareDayInfoDialog = new ShareDayInfoDialog(UiManager.getInstance().getTopActivity(), recordTime, 1);
        shareDayInfoDialog.setDateTime(recordTime);
        shareDayInfoDialog.show();
    }

    @Override
    public void bind(SignCardItem data, SettingBean saveBean) {
        View convertView = getConvertView();
        bindViews(convertView);
    }

    public void setSkinColor(int skinColor26){
        skinColor = skinColor26;
        // Before bind, the colour is only stored and bindViews applies it later; rightView and
        // arrowView are assigned together in bindViews, so checking one covers both.
        if (rightView == null) return;
        rightView.setTextColor(skinColor26);
        arrowView.setColorFilter(skinColor);
    }

    public void bindViews(View convertView) {
        dateView = convertView.findViewById(R.id.title_date_time);
        TextView dailyAverageView = convertView.findViewById(R.id.weight_value_tv);
        rightView = convertView.findViewById(R.id.right_tv);
        arrowView = convertView.findViewById(R.id.right_arrow);
        dailyAverageView.setVisibility(View.GONE);
        arrowView.setColorFilter(skinColor);
        rightView.setTextColor(skinColor);
        updateTexts();
        // Each bind sets a new listener, which replaces the earlier one on the same view.
        convertView.findViewById(R.id.right_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                AllSignRecordActivity.to(UiManager.getInstance().getTopActivity(), -1);
                // The listener is optional and runs after the activity start has been requested.
                if(listener!=null)listener.onRecordClick();
            }
        });
    }


    public void updateTexts() {
        // A record time of 0 counts as unset and leaves the texts unchanged; rightView is assigned
        // together with dateView, so it is non-null here.
        if (recordTime != 0 && dateView != null) {
            dateView.setText("打卡记录");
            rightView.setText("全部");

        }
    }

    public void setOnRecordClickListener(RecordClickListener mOnEventClickListener){
        this.listener = mOnEventClickListener;
    }

    public interface RecordClickListener{
        void onRecordClick();
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
        updateTexts();
    }
}
