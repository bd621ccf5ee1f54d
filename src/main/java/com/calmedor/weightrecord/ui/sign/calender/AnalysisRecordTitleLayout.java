/*
 * Title row for the record analysis section. It inflates its layout, tints the text's left icon
 * with a theme color, and turns the question icon into a button that opens an explanatory tip
 * dialog. All setup happens once, in initView, which each constructor calls.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

public class AnalysisRecordTitleLayout extends LinearLayout {
    private static final Object LOCK = new Object();

    @BindView(R.id.analysis_change_question_iv)
    ImageView questionIv;

    @BindView(R.id.tv_record_icon)
    TextView textView;

    public AnalysisRecordTitleLayout(Context context) {
        super(context);
        initView(context);
    }

    public AnalysisRecordTitleLayout(Context context,
                                     AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public AnalysisRecordTitleLayout(Context context,
                                     AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    public void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_analysis_record_title, this, true);
        ButterKnife.bind(this);
        questionIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported to the analytics tracker before the dialog opens.
                Tracker.onClick(v);
                CommonWarmTipDialog tipDialog = new CommonWarmTipDialog();
                // The message is HTML so the bold tag and line break render. It explains that the
                // figures are next-day weight changes for each single record.
                tipDialog.setMessageSpanned(Html.fromHtml("此处统计的是单项记录的“<b>次日</b>”体重变化，可以帮助你找到影响肥胖的因素。但要注意，肥胖的原因往往是多方面的，还需结合自身情况进一步验证。<br/>（为提高数据有效性，建议每天记录起床空腹时的体重）"));
                // The confirm button only dismisses the dialog; the close control is also made
                // visible.
                tipDialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), v1 -> tipDialog.dismiss())
                        .setCloseVisibility(View.VISIBLE);
                // The dialog is shown on the top Activity's FragmentManager, so that Activity must
                // be an AppCompatActivity.
                tipDialog.show(((AppCompatActivity) UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "CommonWarmTipDialog");
            }
        });

        // Index 0 is the left compound drawable; when the layout sets none, no tint is applied.
        Drawable drawble = textView.getCompoundDrawables()[0];
        if (drawble != null) {
            // SRC_ATOP paints the theme color over only the icon's opaque pixels, keeping its
            // shape. Setting the drawable again reuses the bounds it already has.
            drawble.setColorFilter(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"), PorterDuff.Mode.SRC_ATOP);
            textView.setCompoundDrawables(drawble, null, null, null);
        }
    }

}
