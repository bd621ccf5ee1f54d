/*
 * Renders one day's records as a RecyclerView list of sections, each section a row whose content
 * is built in code instead of from XML. Each section item carries a type code: 1000 shows weight
 * records, 3002 shows body-girth records, 2001 and the remaining registered codes show exercise or
 * diet sign cards, and 108 and 109 are the header and footer of the share layout. convert() clears
 * the section's content_ll and adds one rounded card per record, built from the row helpers. Edit
 * icons on those rows open showItemPopup(), whose edit and delete actions are routed by section
 * type to SignCardAdapter's static helpers, AddBodyGirthActivity or SignActivityLauncher. The
 * shareMode flag is read only while binding, so it takes effect on rows bound after it is set.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.holder.HomeBaseViewHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignShareTitleHolder;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.ScaleDismissPopupWindow;
import com.calmedor.weightrecord.ui.sign.DayDetailItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SignActivityLauncher;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.NumberUtils;

import java.util.Calendar;
import java.util.List;

public class DayDetailAdapter extends BaseMultiItemQuickAdapter<DayDetailItem, HomeBaseViewHolder> {

    private ScaleDismissPopupWindow signCardHelper;

    private boolean showFoodItemGuide;
    private int guidePosition = -1;
    private boolean shareMode;
    private int skinColor;
    private Context context;

    protected SettingBean settingBean;

    /**
     * Registers every record type to the same item_day_detail_weight layout, so they differ only
     * in what convert() puts into content_ll. The inflater is stored here because
     * onCreateViewHolder needs it for type 108. The skin colour and the current user's settings
     * are read once, at construction.
     */
    public DayDetailAdapter(List<DayDetailItem> data, Context context) {
        super(data);
        addItemType(1000, R.layout.item_day_detail_weight);  // 体重
        addItemType(1004, R.layout.item_day_detail_weight);
        addItemType(1001, R.layout.item_day_detail_weight);
        addItemType(1003, R.layout.item_day_detail_weight);
        addItemType(1002, R.layout.item_day_detail_weight);
        addItemType(2001, R.layout.item_day_detail_weight);  // 运动
        addItemType(1005, R.layout.item_day_detail_weight);
        addItemType(1006, R.layout.item_day_detail_weight);
        addItemType(1007, R.layout.item_day_detail_weight);
        addItemType(3002, R.layout.item_day_detail_weight);  // 身体围度

        // Type 108 is also built by hand in onCreateViewHolder, so its holder class is
        // SignShareTitleHolder instead of the library default.
        addItemType(108, R.layout.item_sign_share_user_info);
        addItemType(109, R.layout.item_sign_share_bottom);
        this.context = context;
        inflater = LayoutInflater.from(context);

        skinColor = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();
        settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
    }

    /**
     * Builds a 30dp horizontal row: an optional left label, an optional right value and an
     * optional edit icon, each added only when its argument is non-null. The icon is also left out
     * in share mode.
     */
    private View createTextRow(String leftText, String rightText, OnClickListener onClickListener) {
        LinearLayout rowLL = new LinearLayout(context);
        rowLL.setOrientation(LinearLayout.HORIZONTAL);
        rowLL.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 30)));
        if (leftText != null) {
            TextView leftTv = new TextView(context);
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            leftTv.setTextColor(0xFF333333);
            leftTv.setText(leftText);
            leftTv.setGravity(Gravity.CENTER_VERTICAL);
            leftTv.setMaxLines(1);
            leftTv.setEllipsize(TextUtils.TruncateAt.END);
            // A zero width with weight 1 makes the left label take all the space the value and
            // icon leave, which pushes those two to the right edge and ellipsizes a long label
            // instead of squeezing them.
            LinearLayout.LayoutParams leftTvLP = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            leftTvLP.weight = 1;
            rowLL.addView(leftTv, leftTvLP);
        }
        if (rightText != null) {
            TextView rightTv = new TextView(context);
            rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            rightTv.setTextColor(0xFF333333);
            rightTv.setText(rightText);
            rightTv.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams rightTvLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rowLL.addView(rightTv, rightTvLP);
        }
        if (!shareMode && onClickListener != null) {
            ImageView editIV = new ImageView(context);
            editIV.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
            editIV.setImageResource(R.drawable.sign_card_item_edit);
            LinearLayout.LayoutParams editLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            editIV.setOnClickListener(onClickListener);
            rowLL.addView(editIV, editLP);
        }
        return rowLL;
    }

    /**
     * Builds a 60dp RelativeLayout split into two 30dp halves. The bold date sits top-left with
     * the tag below it, the weight sits bottom-right, and the edit icon sits top-right. Any null
     * text argument drops that view.
     */
    private View createWeightRow(String dateText, String tagText, String weightText, OnClickListener onClickListener) {
        RelativeLayout rowLL = new RelativeLayout(context);
        rowLL.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 60)));
        if (dateText != null) {
            TextView leftTv = new TextView(context);
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            leftTv.setTextColor(0xFF333333);
            leftTv.setText(dateText);
            leftTv.setGravity(Gravity.CENTER_VERTICAL);
            leftTv.getPaint().setFakeBoldText(true);
            leftTv.setMaxLines(1);
            leftTv.setEllipsize(TextUtils.TruncateAt.END);
            leftTv.setId(R.id.date_tv);
            RelativeLayout.LayoutParams leftTvLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 30));
            rowLL.addView(leftTv, leftTvLP);
        }
        if (tagText != null) {
            TextView leftTv = new TextView(context);
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            leftTv.setTextColor(0xFF333333);
            leftTv.setText(tagText);
            leftTv.setGravity(Gravity.CENTER_VERTICAL);
            leftTv.setMaxLines(1);
            leftTv.setEllipsize(TextUtils.TruncateAt.END);
            leftTv.setId(R.id.left_tag_name_tv);
            RelativeLayout.LayoutParams leftTvLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 30));
            // Anchors to the date view through the R.id.date_tv id set above; without that id the
            // tag would overlap the date at the top.
            leftTvLP.addRule(RelativeLayout.BELOW, R.id.date_tv);
            rowLL.addView(leftTv, leftTvLP);
        }
        if (weightText != null) {
            TextView leftTv = new TextView(context);
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            leftTv.setTextColor(0xFF333333);
            leftTv.setText(weightText);
            leftTv.setGravity(Gravity.CENTER_VERTICAL);
            leftTv.setMaxLines(1);
            leftTv.setEllipsize(TextUtils.TruncateAt.END);
            leftTv.setId(R.id.left_tag_name_tv);
            RelativeLayout.LayoutParams leftTvLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 30));
            // Pinning to the bottom-right keeps the weight in the lower half, clear of the edit
            // icon, which is pinned to the top-right below.
            leftTvLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            leftTvLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rowLL.addView(leftTv, leftTvLP);
        }
        if (!shareMode && onClickListener != null) {
            ImageView editIV = new ImageView(context);
            editIV.setPadding(DensityUtils.dp2px(context, 15), 0, 0, 0);
            editIV.setImageResource(R.drawable.sign_card_item_edit);
            RelativeLayout.LayoutParams editLP = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 30));
            editLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            editIV.setOnClickListener(onClickListener);
            rowLL.addView(editIV, editLP);
        }
        return rowLL;
    }

    private String getAnswerText(List<SignCard.SignCardQuestion> questions) {
        String answerText = "";
        if (questions != null) {
            boolean isSingle = false;
            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).getQuestionType() == 1006) {
                    continue;
                }

                if (questions.get(i).getQuestionType() == 1005) {
                    continue;
                }

                if (questions.get(i).getQuestionType() == 1002
                        || questions.get(i).getQuestionType() == 1003) {
                    isSingle = true;
                }
            }

            for (int j = 0; j < questions.size(); j++) {
                if (questions.get(j).getUserSignCardOptions() != null && questions.get(j).getQuestionType() == 1003) {
                    if (questions.get(j).getUserSignCardOptions().size() > 0) {
                        answerText = questions.get(j).getUserSignCardOptions().get(0).getValue();
                        if (!answerText.contains("分钟")) {
                            answerText = answerText + "分钟";
                        }
                    }
                } else if (questions.get(j).getUserSignCardOptions() != null && questions.get(j).getQuestionType() == 1002) {
                    for (SignCard.SignCardOption signCardOption : questions.get(j).getUserSignCardOptions()) {
                        answerText += signCardOption.getValue();
                    }
                } else if (questions.get(j).getQuestionType() == 1001 && !isSingle) {
                    if (questions.get(j).getUserSignCardOptions() != null && questions.get(j).getUserSignCardOptions().size() > 0) {
                        answerText = questions.get(j).getUserSignCardOptions().get(0).getValue();
                        break;
                    }
                }
            }
        }
        return answerText;
    }

    /**
     * Creates the container for one record: vertical, full width, wrapping its rows, with 10dp
     * side padding, 5dp top and bottom padding, 2dp corners and a light grey fill. The caller
     * passes a top margin of 0 for the first card and 5dp for later ones, giving a gap between
     * cards but none above the first.
     */
    private RoundLinearLayout createCardLayout(int topMargin) {
        RoundLinearLayout roundLinearLayout = new RoundLinearLayout(context);
        roundLinearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        roundLinearLayout.setLayoutParams(layoutParams);
        int paddingH = DensityUtils.dp2px(context, 10);
        int paddingV = DensityUtils.dp2px(context, 5);
        roundLinearLayout.setPadding(paddingH, paddingV, paddingH, paddingV);
        roundLinearLayout.setCornerRadius(DensityUtils.dp2px(context, 2));
        roundLinearLayout.setSolidColor(0xFFF7F8F9);
        return roundLinearLayout;
    }

    /**
     * Read-only single-line row used for weight records in share mode. It shows a bold tag, then a
     * smaller grey time that takes the remaining width after a 10dp gap, then the value at the
     * right edge.
     */
    private View createDetailRow(String tagName, String timeText, String valueText) {
        LinearLayout rowLL = new LinearLayout(context);
        rowLL.setOrientation(LinearLayout.HORIZONTAL);
        rowLL.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 30)));
        if (tagName != null) {
            TextView tagNameTv = new TextView(context);
            tagNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tagNameTv.setTextColor(0xFF333333);
            tagNameTv.getPaint().setFakeBoldText(true);
            tagNameTv.setText(tagName);
            tagNameTv.setGravity(Gravity.CENTER_VERTICAL);
            tagNameTv.setMaxLines(1);
            tagNameTv.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams tagNameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rowLL.addView(tagNameTv, tagNameLayoutParams);
        }
        if (timeText != null) {
            TextView timeTv = new TextView(context);
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            timeTv.setTextColor(0xFF999999);
            timeTv.setText(timeText);
            timeTv.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            timeLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
            timeLayoutParams.weight = 1;
            rowLL.addView(timeTv, timeLayoutParams);
        }
        if (valueText != null) {
            TextView valueTv = new TextView(context);
            valueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            valueTv.setTextColor(0xFF333333);
            valueTv.setText(valueText);
            valueTv.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams valueLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rowLL.addView(valueTv, valueLayoutParams);
        }

        return rowLL;
    }

    /**
     * Title row for girth and sign-card records, laid out like createDetailRow, but an edit icon
     * with 20dp left padding replaces the value. Callers always pass a listener here, so in share
     * mode only the icon disappears and the row stays.
     */
    private View createEditableRow(String tagName, String timeText, OnClickListener onClickListener) {
        LinearLayout rowLL = new LinearLayout(context);
        rowLL.setOrientation(LinearLayout.HORIZONTAL);
        rowLL.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 30)));
        if (tagName != null) {
            TextView tagNameTv = new TextView(context);
            tagNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            tagNameTv.setTextColor(0xFF333333);
            tagNameTv.getPaint().setFakeBoldText(true);
            tagNameTv.setText(tagName);
            tagNameTv.setGravity(Gravity.CENTER_VERTICAL);
            tagNameTv.setMaxLines(1);
            tagNameTv.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams tagNameLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            rowLL.addView(tagNameTv, tagNameLayoutParams);
        }
        if (timeText != null) {
            TextView timeTv = new TextView(context);
            timeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            timeTv.setTextColor(0xFF999999);
            timeTv.setText(timeText);
            timeTv.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams timeLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            timeLayoutParams.leftMargin = DensityUtils.dp2px(context, 10);
            timeLayoutParams.weight = 1;
            rowLL.addView(timeTv, timeLayoutParams);
        }
        if (!shareMode && onClickListener != null) {
            ImageView editIV = new ImageView(context);
            editIV.setPadding(DensityUtils.dp2px(context, 20), 0, 0, 0);
            editIV.setImageResource(R.drawable.sign_card_item_edit);
            LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            editIV.setOnClickListener(onClickListener);
            rowLL.addView(editIV, editLayoutParams);
        }

        return rowLL;
    }


    private boolean isPopupShowing;
    /**
     * Opens a new edit/delete menu beside the clicked edit icon on every call. position is an
     * index into the list that matches the item's type: weightCharts for 1000, bodyGirths for
     * 3002, signCards for all others. Each handler dismisses the popup after it acts.
     */
    private void showItemPopup(DayDetailItem item, View item_edit_iv, int position) {
        if (context == null) {
            return;
        }
        PopupWindow signCardPopup = new PopupWindow(item_edit_iv.getContext());
        LayoutInflater inflater = LayoutInflater.from(item_edit_iv.getContext());
        View popview = inflater.inflate(R.layout.popu_sign_card_item_edit, null);
        TextView edit_tv = popview.findViewById(R.id.edit_tv);
        TextView delete_tv =  popview.findViewById(R.id.delete_tv);

        // The background drawable together with setOutsideTouchable lets a tap outside the menu
        // dismiss it. Being non-focusable, the popup does not take focus from the window below.
        signCardPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        signCardPopup.setOutsideTouchable(true);
        signCardPopup.setFocusable(false);
        signCardPopup.setContentView(popview); //为PopupWindow设置View
        signCardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // isPopupShowing is cleared 300ms after dismissal, not at once, through
                // UiManager's delayed post.
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        isPopupShowing = false;
                    }
                }, 300);
            }
        });
        isPopupShowing = true;

        //获取popview的宽和高
        popview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popviewHeight = popview.getMeasuredHeight();
        int popviewWidth = popview.getMeasuredWidth();

        int[] reference = new int[2];
        item_edit_iv.getLocationOnScreen(reference);
        signCardPopup.setWidth(popviewWidth);
        signCardPopup.setHeight(popviewHeight);

        //或PopupWindow显示在更多的ImageView左边
        signCardPopup.showAtLocation(item_edit_iv, Gravity.NO_GRAVITY, reference[0] - popviewWidth +  DensityUtils.dp2px(context, 12)  , reference[1] - (popviewHeight - item_edit_iv.getHeight()) / 2);
        // Scales only horizontally, from 0 to 1, with the pivot at the right edge and vertical
        // middle, so the menu grows leftward out of the icon over 200ms.
        ScaleAnimation scaleAnimation =new ScaleAnimation(0, 1, 1 , 1 , Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF,0.5f );
        scaleAnimation.setDuration(200);
        popview.startAnimation(scaleAnimation);

        // 处理弹出窗点击相应
        edit_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the click to the applog tracker and records an analytics event before
                // acting.
                Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_revise");
                // Type 1004 relaunches the card with the card's own cardType; every other
                // sign-card section passes its item type as the card type. The casts require the
                // icon's context to be an Activity, and an AppCompatActivity for the sign-card
                // cases.
                if (item.getItemType() == 1000) {
                    SignCardAdapter.showEditWeightDialog(item.getWeightCharts().get(position));
                } else if (item.getItemType() == 3002) {
                    AddBodyGirthActivity.to((Activity) v.getContext(), item.getBodyGirths().get(position));
                } else if (item.getItemType() == 1004) {
                    SignActivityLauncher.INSTANCE.launchSignActivityForCard(((AppCompatActivity) v.getContext()), item.getSignCards().get(position).getCardType(), item.getSignCards().get(position));
                } else {
                    SignActivityLauncher.INSTANCE.launchSignActivityForCard(((AppCompatActivity) v.getContext()), item.getItemType(), item.getSignCards().get(position));
                }
                signCardPopup.dismiss();
            }
        });
        delete_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                AnalyticsHelper.onEvent("c_thr_delete");
                // Only weights (1000) and girths (3002) have their own delete confirmations. Every
                // other type, 1004 and 2001 included, goes through confirmDeleteSignCard, which
                // also gets the index.
                if (item.getItemType() == 1000) {
                    SignCardAdapter.confirmDeleteWeight(item.getWeightCharts().get(position));
                } else if (item.getItemType() == 3002) {
                    SignCardAdapter.confirmDeleteBodyGirth(item.getBodyGirths().get(position));
                } else {
                    SignCardAdapter.confirmDeleteSignCard(item.getSignCards().get(position), position);
                }
                signCardPopup.dismiss();
            }
        });
    }

    @Override
    protected void convert(@NonNull HomeBaseViewHolder helper, final DayDetailItem item) {
        // The share footer's layout is static, so it needs no binding.
        if (item.getItemType() == 109) {
            return;
        }

        if (item.getItemType() == 108) {
            // This cast holds because onCreateViewHolder creates a SignShareTitleHolder for type
            // 108. The bind receives the settings loaded in the constructor, and the record time
            // is narrowed to int.
            SignShareTitleHolder titleHolder = (SignShareTitleHolder) helper;
            helper.bind(null, settingBean);
            titleHolder.setRecordTime((int) item.getRecordTime());
            return;
        }


        final int itemType = item.getItemType();
        final LinearLayout contentLL = helper.getView(R.id.content_ll);
        // In share mode the card's shadow is hidden, with its limit set to 5dp.
        if (shareMode) {
            MainShadowLayout shadowLayout = helper.getView(R.id.shadow_layout);
            if (shadowLayout != null) {
                shadowLayout.setmShadowLimit(DensityUtils.dp2px(MainApplication.mContext,5));
                shadowLayout.setShowShadow(false);
            }
        }

        TextView nameTv = helper.getView(R.id.name_tv);
        // Holders are recycled between sections. Without clearing, cards from the previously bound
        // section would stay and new ones would pile up below them.
        contentLL.removeAllViews();
        if (itemType == 1000) {
            nameTv.setText("体重");

            // A null weight list is treated like an empty one, leaving only the title.
            int dataSize = item.getWeightCharts() == null ? 0 : item.getWeightCharts().size();
            for (int i = 0; i < dataSize; i++) {
                final WeightChart dataBean = item.getWeightCharts().get(i);
                String time;
                // Shows the update time as hour:minute, converted from milliseconds to seconds,
                // when the record was last updated on the same day it is dated. Otherwise it shows
                // the 补记 label in place of a time.
                if (DateUtil.isSameDay(dataBean.getTime(), dataBean.getUpdateTime())) {
                    time = DateUtil.formatHourMinuteWithContext(context, (int) (dataBean.getUpdateTime().getTime() / 1000));
                } else {
                    time = "补记";
                }

                String tagName;
                if (StringUtils.isNotNullOrEmpty(dataBean.getTagName())) {
                    tagName = dataBean.getTagName();
                } else {
                    tagName = "体重";
                }

                String weight = ViewUtil.formatWeightForDisplay(dataBean.getWeight());

                // The unit comes from the account setting and is appended after a space to the
                // formatted weight.
                final EnumWeightUnit weightUnit = EnumWeightUnit.get(UserAccountManager.getInstance().getWeightUnit());

                String weighStr = weight + " " + weightUnit.getName();

                int topMargin = 0;
                if (i != 0) {
                    topMargin = DensityUtils.dp2px(context, 5);
                }
                RoundLinearLayout roundLinearLayout = createCardLayout(topMargin);
                // 分享模式下(隐藏修改按钮)
                if (shareMode) {
                    // Share mode uses the single-line read-only row; otherwise the two-line weight
                    // row with an edit icon is used.
                    roundLinearLayout.addView(createDetailRow(tagName, time, weighStr));
                } else {
                    // This final copy of the loop index lets the listener tell the popup which
                    // weightCharts entry was tapped.
                    final int position = i;
                    roundLinearLayout.addView(createWeightRow(time, tagName, weighStr, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            showItemPopup(item, v, position);
                        }
                    }));
                }

                contentLL.addView(roundLinearLayout);
            }
        } else if (itemType == 3002) {
            nameTv.setText("体围");

            List<BodyGirth> girthList = item.getBodyGirths();
            // An empty girth list leaves the section with its 体围 title and no cards.
            if (girthList.size() == 0) {
                return;
            }

            int dataSize = girthList.size();
            for (int i = 0; i < dataSize; i++) {
                final BodyGirth dataBean = girthList.get(i);

                int topMargin = 0;
                if (i != 0) {
                    topMargin = DensityUtils.dp2px(context, 5);
                }
                RoundLinearLayout roundLinearLayout = createCardLayout(topMargin);
                String time;
                // Records flagged as afterthoughts show the 补记 label. Others show their create
                // time, narrowed to int, as hour:minute.
                if (dataBean.getIsAfterthought() == 1) {
                    time = "补记";
                } else {
                    time = DateUtil.formatHourMinuteWithContext(context, dataBean.getCreateTime().intValue());
                }
                final int position = i;
                // The title text is the girth status label from SignCardAdapter.getStatusText.
                View titleRow = createEditableRow(SignCardAdapter.getStatusText(dataBean.getBodyGirthStatus()), time, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        showItemPopup(item, v, position);
                    }
                });
                roundLinearLayout.addView(titleRow);


                // Each measurement gets a row only when it is non-null and positive, so a zero or
                // missing value is skipped instead of showing 0 cm. Values are rounded to one
                // decimal by NumberUtils.roundFloat.
                if (dataBean.getBust() != null && dataBean.getBust() > 0) {
                    roundLinearLayout.addView(createTextRow("胸围",  NumberUtils.roundFloat(dataBean.getBust(),1) + " cm", null));
                }
                if (dataBean.getWaist() != null && dataBean.getWaist() > 0) {
                    roundLinearLayout.addView(createTextRow("腰围",  NumberUtils.roundFloat(dataBean.getWaist(),1) + " cm", null));
                }
                if (dataBean.getHipline() != null && dataBean.getHipline() > 0) {
                    roundLinearLayout.addView(createTextRow("臀围",  NumberUtils.roundFloat(dataBean.getHipline(),1) + " cm", null));
                }
                if (dataBean.getUpperGirth() != null && dataBean.getUpperGirth() > 0) {
                    roundLinearLayout.addView(createTextRow("上臂围",  NumberUtils.roundFloat(dataBean.getUpperGirth(),1) + " cm", null));
                }
                if (dataBean.getThighGirth() != null && dataBean.getThighGirth() > 0) {
                    roundLinearLayout.addView(createTextRow("大腿围",  NumberUtils.roundFloat(dataBean.getThighGirth(),1) + " cm", null));
                }
                if (dataBean.getCalfGirth() != null && dataBean.getCalfGirth() > 0) {
                    roundLinearLayout.addView(createTextRow("小腿围",  NumberUtils.roundFloat(dataBean.getCalfGirth(),1) + " cm", null));
                }

                contentLL.addView(roundLinearLayout);
            }

        } else {

            // Reached for every type except 1000 and 3002. Type 2001 is titled 运动 and every other
            // card type 饮食.
            List<SignCard> signCards = item.getSignCards();

            if (item.getItemType() == 2001) {
                nameTv.setText("运动");
            } else {
                nameTv.setText("饮食");
            }
            // An empty card list leaves the title with no cards.
            if (signCards.size() == 0) {
                return;
            }

            int dataSize = signCards.size();
            for (int i = 0; i < dataSize; i++) {
                SignCard dataBean = signCards.get(i);
                Calendar cl = Calendar.getInstance();
                // The event time is taken as seconds. The long literal keeps the multiplication to
                // milliseconds in long arithmetic.
                cl.setTimeInMillis(dataBean.getEventTime() * 1000L);
                String time = ViewUtils.twoDigitString(cl.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.twoDigitString(cl.get(Calendar.MINUTE));

                int topMargin = 0;
                if (i != 0) {
                    topMargin = DensityUtils.dp2px(context, 5);
                }
                RoundLinearLayout roundLinearLayout = createCardLayout(topMargin);
                final int position = i; // 下标
                View titleRow = createEditableRow(dataBean.getCardName(), time, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        showItemPopup(item, v, position);
                    }
                });
                roundLinearLayout.addView(titleRow);

                String exercise = dataBean.getExercises();
                String foods = dataBean.getFoods();
                // 运动卡片
                if (dataBean.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercise)) {
                    List<SignCard.UserSignCardExercise> exerciseList = JSON.parseArray(exercise, SignCard.UserSignCardExercise.class);
                    for (SignCard.UserSignCardExercise exerciseBean : exerciseList) {
                        final String name = exerciseBean.getExerciseName();
                        if (Float.compare(0, exerciseBean.getCount()) != 0 && StringUtils.isNotNullOrEmpty(exerciseBean.getUnit())) {
                            String value = exerciseBean.getCount() + exerciseBean.getUnit();
                            roundLinearLayout.addView(createTextRow(name, value, null));
                        } else {
                            roundLinearLayout.addView(createTextRow(name, null, null));
                        }
                    }
                } else if (!StringUtils.isEmptyJsonArray(foods)) {
                    List<SignCard.UserSignCardFood> foodList = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
                    for (SignCard.UserSignCardFood foodBean : foodList) {
                        final String name = foodBean.getFoodName();
                        if (Float.compare(0, foodBean.getCount()) != 0 && StringUtils.isNotNullOrEmpty(foodBean.getUnit())) {
                            String value = foodBean.getCount() + foodBean.getUnit();
                            roundLinearLayout.addView(createTextRow(name, value, null));
                        } else {
                            roundLinearLayout.addView(createTextRow(name, null, null));
                        }
                    }
                }

                // A single child means only the title row was added, so no exercise or food rows
                // exist. The card then shows the duration, else the satiety, else the 没吃
                // placeholder, so it is never left with just a title.
                if (roundLinearLayout.getChildCount() == 1) {
                    String value = null;
                    if (!TextUtils.isEmpty(dataBean.getDuration())) {
                        value = dataBean.getDuration();
                    } else if (!TextUtils.isEmpty(dataBean.getSatiety())) {
                        value = dataBean.getSatiety();
                    }
                    if (value != null) {
                        roundLinearLayout.addView(createTextRow(value, null, null));
                    } else {
                        roundLinearLayout.addView(createTextRow("没吃", null, null));
                    }
                }
                contentLL.addView(roundLinearLayout);
            }
        }
    }

    @Override
    protected HomeBaseViewHolder createBaseViewHolder(View view) {
        return new HomeBaseViewHolder(view);
    }

    @NonNull
    @Override
    public HomeBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 108) {
            return new SignShareTitleHolder(inflater.inflate(R.layout.item_sign_share_user_info, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);

    }

    /**
     * No refresh is triggered, so rows that are already bound keep their edit icons and shadows
     * until they are bound again.
     */
    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    public void setFoodItemGuide(boolean showFoodItemGuide, int position) {
        this.showFoodItemGuide = showFoodItemGuide;
        this.guidePosition = position;
    }

    /**
     * notifyDataSetChanged rebinds every row after the colour is stored.
     */
    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
        notifyDataSetChanged();
    }

    /**
     * Assigned in the constructor. onCreateViewHolder relies on it for the share header.
     */
    protected LayoutInflater inflater;

}
