/*
 * A full-screen dialog that collects the diet cards from each day in planList and lists each
 * card's type name and calories. On a share-row tap, onClickEvent captures that list as a bitmap.
 * It then either saves the bitmap to the gallery through the file at imagePath, or passes it to
 * MainShareManager for WeChat or Moments once WeChat is found installed. A blocked repeat, a
 * failed capture or a missing WeChat leaves the dialog open; every other path ends in dismiss.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.media.UMImage;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.login.share.MainShareManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietTodayData;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.CardTypeUtils;
import com.calmedor.weightrecord.util.ScreenshotUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that lists today's meal records and shares a picture of the list to WeChat or
 * Moments, or saves it to the gallery.
 */
public class ShareMainDietDialog extends android.app.Dialog {

    private final View rootView;
    /**
     * One fixed file name under the image directory. Saving writes to it, and it is also the share
     * manager's image path.
     */
    private final String imagePath = ApiConfig.IMAGE_DIR + "shareDietPic.jpg";

    public ShareMainDietDialog(@NonNull Context context, List<DietTodayData> planList) {
        super(context, R.style.dialogTabCenter);
        // Inflated with a null parent, so the root's own layout params are dropped and the window
        // attributes below set the size instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share_day_info, null);
        setContentView(rootView);
        Window window = getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT in both directions
        // together let the layout fill the whole screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        ButterKnife.bind(this);

        // Only diet cards are kept, in planList order. For days A and B holding [diet, exercise]
        // and [diet], the list becomes A's diet card, then B's. A null planList gives an empty
        // list.
        List<SignCard> cards = new ArrayList<>();
        if (planList != null) {
            for (DietTodayData data : planList) {
                for (SignCard card : data.getSignCard()) {
                    if (CardTypeUtils.isDietCard(card.getCardType())) {
                        cards.add(card);
                    }
                }
            }
        }
        // The list is the head_layout view, which onClickEvent also captures as the share picture.
        RecyclerView list = rootView.findViewById(R.id.head_layout);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Each row uses the platform two-line item: the card type's name on top and its calories
        // below.
        list.setAdapter(new BaseQuickAdapter<SignCard, BaseViewHolder>(android.R.layout.simple_list_item_2, cards) {
            @Override
            protected void convert(BaseViewHolder helper, SignCard card) {
                helper.setText(android.R.id.text1, CardTypeUtils.getCardTypeName(card.getCardType()));
                // Null calories show an empty line; a calory value of 350 shows "350千卡".
                helper.setText(android.R.id.text2, card.getCalory() == null ? "" : card.getCalory() + "千卡");
            }
        });
    }

    /**
     * bg_view, option_iv and footer_iv close the dialog; the three share buttons ignore a repeat
     * within two seconds.
     */
    public void onClickEvent(View view) {
        int id = view.getId();
        // Only the three share buttons do work here; any other view that reaches this method goes
        // straight to dismiss.
        if (id == R.id.layoutWechat || id == R.id.layoutWechatCircle || id == R.id.layoutDownload) {
            // A blocked repeat returns before dismiss, so the dialog stays open.
            if (!TouchTriggerGuard.allowTriggerWithin(id, 2000)) {
                return;
            }
            Bitmap bitmap = ScreenshotUtil.captureView(rootView.findViewById(R.id.head_layout));
            // A failed capture also returns early, sharing nothing and keeping the dialog open.
            if (bitmap == null) {
                return;
            }
            if (id == R.id.layoutDownload) {
                saveToGallery(bitmap);
            } else if (!AppStoreUtils.isWeChatInstalled(getContext())) {
                Toast.makeText(getContext(), R.string.no_weixin_message_share, Toast.LENGTH_LONG).show();
                return;
            } else {
                // Built on the top activity rather than this dialog's context, with empty share
                // text and the captured bitmap.
                MainShareManager shareManager = new MainShareManager(UiManager.getInstance().getTopActivity(), imagePath, "", bitmap, UMImage.CompressStyle.QUALITY);
                if (id == R.id.layoutWechat) {
                    shareManager.shareWeixin();
                } else {
                    shareManager.shareWeixinCircle();
                }
            }
        }
        // Reached after a save or a share, and directly for the close views.
        dismiss();
    }

    private void saveToGallery(Bitmap bitmap) {
        // The bitmap is first written to imagePath. The path returned here is the one the gallery
        // insert and the scan broadcast use.
        String path = ScreenshotUtil.saveBitmapToPath(bitmap, imagePath);
        try {
            // A null url means the media store insert gave nothing back, so no toast is shown.
            // Exceptions are only printed.
            String url = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), path, "shareDietPic.jpg", null);
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            if (url != null) {
                Toast.makeText(getContext(), "照片已保存", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
