/*
 * Fills the header of a shared sign card with the current user's avatar, name and the card's
 * record date. bind looks the views up in the item view. Glide loads the avatar from the user's
 * social avatar through SignedImageUrl, or from a bundled head picture when that value is empty.
 * setRecordTime keeps the time and shows it as a year.month.day date.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.transform.EdgeTransformation;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.DateUtils2;

import java.util.Date;

import com.calmedor.weightrecord.common.SignedImageUrl;

public class SignShareTitleHolder extends HomeBaseViewHolder {

    private int recordTime;

    public SignShareTitleHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bind(SignCardItem data, SettingBean saveBean) {
        View convertView = getConvertView();
        bindViews(data, convertView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void bindViews(SignCardItem item, View convertView) {
        ImageDraweeView avatarView = convertView.findViewById(R.id.iv_header);
        RoundImageView qrcodeView = convertView.findViewById(R.id.qrcode_iv);
        TextView nameView = convertView.findViewById(R.id.tv_name);
        UserBaseModel userModel = UserAccountManager.getInstance().getCurrentUser();
        // The QR code view gets 6 dp corners before the avatar check, so this runs even when the
        // layout has no avatar view.
        qrcodeView.setRadius(DensityUtils.dp2px(MainApplication.mContext, 6));
        // Without an avatar view, the name and the date are left unset.
        if (avatarView == null) {
            return;
        }
        if  (StringUtils.isNotNullOrEmpty(userModel.getSocialAvatar())) {
            Glide.with(getContext())
                    .load(new SignedImageUrl(userModel.getSocialAvatar()))
                    .transform(new EdgeTransformation(0))
                    .into(avatarView);
        }else {
            Glide.with(getContext())
                    .load(R.drawable.weixin_headpic)
                    .transform(new EdgeTransformation(0))
                    .into(avatarView);
        }
        nameView.setText(userModel.getSocialName());
        // A null item leaves the date text as it was.
        if(item!=null)
            setRecordTime((int) item.getRecordTime());
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
        // The time is stored even if it cannot be shown. It is in seconds, and multiplying by
        // 1000L does the product in long. An int product would overflow for any value above
        // 2,147,483.
        if (itemView == null) return;
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(DateUtils2.formatDatePattern(new Date(recordTime * 1000L), "yyyy.MM.dd"));
    }
}
