/*
 * Shows a modal privacy prompt that neither a back press nor an outside tap can cancel, so it
 * closes only through its buttons. The constructor inflates and binds the layout, sizes the window
 * to its content and turns two phrases in the prompt text into links that open web pages. Agreeing
 * closes it and reports true. Refusing shows a second confirmation panel over a darkened first
 * panel; its cancel reports false and its confirm reports true. Results reach the caller only
 * through the listener set by setResultListener.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.fenvatia.library.util.ResultCallback;

public class PrivacyDialog extends Dialog {
    Context context;
    View contentView;
    ResultCallback<Boolean> resultCallback;
    @BindView(R.id.rl_second_sure)
    ConstraintLayout clSecondView;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    public PrivacyDialog( Context context) {
        super(context, R.style.dialog);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_layout, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Binding comes before initPrivacyText, which uses tvPrivacy.
        ButterKnife.bind(this,contentView);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(contentView);
        initPrivacyText();
    }
    private void initPrivacyText(){
        // The resource text must contain both four-character phrases searched for below. If either
        // is missing, indexOf gives -1 and setSpan throws.
        String strPrivacy = ResourceUtil.getString(R.string.privacy_tip);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder();
        clickableHtmlBuilder.append(strPrivacy);
        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.to(getContext(),"https://www.app-site.example/private/terms_service.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Link text gets a fixed colour and no underline, replacing what the superclass
                // call set.
                ds.setColor(Color.parseColor("#FF7497FF"));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.to(getContext(),"https://www.app-site.example/private/privacy_agreement.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF7497FF"));
                ds.setUnderlineText(false);
            }
        };
        // Each span covers four characters, the length of each phrase, starting at the phrase's
        // first occurrence; any later repeat of the phrase stays plain text.
        clickableHtmlBuilder.setSpan(terms, strPrivacy.indexOf("用户协议"), strPrivacy.indexOf("用户协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickableHtmlBuilder.setSpan(privacy, strPrivacy.indexOf("隐私政策"), strPrivacy.indexOf("隐私政策") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the ClickableSpans. A transparent highlight hides the
        // colour a tapped link would otherwise flash.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvPrivacy.setText(clickableHtmlBuilder);
    }

    public void setResultListener(ResultCallback<Boolean> asyncListener) {
        this.resultCallback = asyncListener;
    }


    @OnClick({R.id.tv_agree, R.id.tv_refuse, R.id.rl_cancel, R.id.rl_sure})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel:
                // Both second-panel buttons restore the white background and hide the panel before
                // closing, undoing what tv_refuse set.
                llFirst.setBackgroundColor(Color.parseColor("#ffffffff"));
                clSecondView.setVisibility(View.GONE);
                dismiss();
                if (resultCallback != null) {
                    resultCallback.done(false);
                }
                break;
            // No break here: after resetting the panel, rl_sure falls through to the agree case,
            // so it dismisses and reports true just as tv_agree does.
            case R.id.rl_sure:
                llFirst.setBackgroundColor(Color.parseColor("#ffffffff"));
                clSecondView.setVisibility(View.GONE);
            case R.id.tv_agree://同意
                // In both closing paths, dismiss comes before the callback.
                dismiss();
                if (resultCallback != null) {
                    resultCallback.done(true);
                }
                break;
            case R.id.tv_refuse:
                // Refusing neither closes nor reports. It darkens the first panel and shows the
                // second one for a final choice.
                llFirst.setBackgroundColor(Color.parseColor("#33000000"));
                clSecondView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
