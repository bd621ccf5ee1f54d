/*
 * Builds a yes/no consent dialog whose message is a fixed notice with one clickable stretch that
 * opens a web page through WebActivity. Builder holds the title, button labels and listeners.
 * create() inflates dialog_agree into a dialog themed R.style.dialog, fills the title and both
 * buttons with fallbacks for empty text, tints the yes button from bg_light_blue and installs the
 * message. The dialog is returned unshown, and neither button dismisses it unless the supplied
 * listener does.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.ResourceUtils;

/**
 * <p>YmDialogAgree [对话框]</p>
 *
 */
public class YmDialogAgree extends Dialog {

	public YmDialogAgree(Context context) {
		super(context);
	}

	public YmDialogAgree(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建Builder 类
	 *
	 */
	 public static class Builder {

		private String title = null;
		private String message = null;
		private String btnYesText = null;
		private String btnNoText = null;
		private boolean isShowBtnNo = true;
		private Context context;
		private DialogInterface.OnClickListener btnYesClickListener;
		private DialogInterface.OnClickListener btnNoClickListener;
		private View contentView;
		private TextView dlgBtntYesTv;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder(Context context, String message) {
			this.context = context;
			this.message = message;
		}

		public Builder(Context context, String title, String message) {
			this.context = context;
			this.title = title;
			this.message = message;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// The resource must be unstyled: getText returns a Spanned for styled text, and the
			// cast to String then throws ClassCastException. The same holds for every int overload
			// in this Builder.
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Sets only the listener; the label stays null and create() falls back to the default yes
		 * text.
		 */
		public Builder setBtnYesText(DialogInterface.OnClickListener listener) {
			this.btnYesClickListener = listener;
			return this;
		}

		public Builder setBtnYesText(int btnYesText,
									 DialogInterface.OnClickListener listener) {
			this.btnYesText = (String) context.getText(btnYesText);
			this.btnYesClickListener = listener;
			return this;
		}

		public Builder setBtnYesText(String btnYesText,
									 DialogInterface.OnClickListener listener) {
			this.btnYesText = btnYesText;
			this.btnYesClickListener = listener;
			return this;
		}

		public Builder setBtnNoText(DialogInterface.OnClickListener listener) {
			this.btnNoClickListener = listener;
			return this;
		}

		public Builder setBtnNoText(int btnNoText,
									DialogInterface.OnClickListener listener) {
			this.btnNoText = (String) context.getText(btnNoText);
			this.btnNoClickListener = listener;
			return this;
		}

		public Builder setBtnNoText(String btnNoText,
									DialogInterface.OnClickListener listener) {
			this.btnNoText = btnNoText;
			this.btnNoClickListener = listener;
			return this;
		}

		public YmDialogAgree create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final YmDialogAgree dialog = new YmDialogAgree(context, R.style.dialog);
			View layout = inflater.inflate(R.layout.dialog_agree, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			int colorBase = ResourceUtils.getColor(R.color.bg_light_blue);
			TextView tvDlgTitle = ((TextView) layout.findViewById(R.id.txtDlgTile));
			// A null or empty title falls back to a fixed default heading.
			tvDlgTitle.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
			tvDlgTitle.setVisibility(View.VISIBLE);
			// Each visibility change is also reported to VdsAgent so its record of the view
			// matches what is shown.
			VdsAgent.onSetViewVisibility(tvDlgTitle, View.VISIBLE);
			// A missing label becomes a fixed default; a given one is padded with a tab on each
			// side, so "OK" is shown as "\tOK\t". The builder field itself is overwritten with the
			// padded text.
			if (TextUtils.isEmpty(btnYesText)) {
				btnYesText = " 是 ";
			} else {
				btnYesText = "\t" + btnYesText + "\t";
			}

			dlgBtntYesTv = ((TextView) layout.findViewById(R.id.txtDlgBtnYes));
			// Replaces the button background with a tinted one built from two colors: the base
			// color with its alpha forced to 0xCC, and the base color itself. For colorBase
			// 0xFF3A8EE6 the first is 0xCC000000 | 0x3A8EE6 = 0xCC3A8EE6.
			dlgBtntYesTv.setBackground(DrawableUtils.tintPressedDrawable(dlgBtntYesTv.getBackground(),0xcc000000 | (colorBase & 0xffffff),colorBase));

			dlgBtntYesTv.setText(btnYesText);
			// Without a listener the yes button gets no click handler. Even with one, tapping it
			// does not dismiss the dialog by itself; the listener receives the dialog and
			// BUTTON_POSITIVE.
			if (btnYesClickListener != null) {
				dlgBtntYesTv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						VdsAgent.onClick(this, v);
						btnYesClickListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
			if (TextUtils.isEmpty(btnNoText)) {
				btnNoText = " 否 ";
			} else {
				btnNoText = "\t" + btnNoText + "\t";
			}
			((TextView) layout.findViewById(R.id.txtDlgBtnNo)).setTextColor(colorBase);
			((TextView) layout.findViewById(R.id.txtDlgBtnNo)).setText(btnNoText);
			((TextView) layout.findViewById(R.id.txtDlgBtnNo)).setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(layout.findViewById(R.id.txtDlgBtnNo), View.VISIBLE);
			// The no button is always made visible first, then hidden together with its divider
			// when isShowBtnNo is false.
			if (!isShowBtnNo) {
				View btnDivider = layout.findViewById(R.id.btnDivider);
				btnDivider.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(btnDivider, View.GONE);
				((TextView) layout.findViewById(R.id.txtDlgBtnNo)).setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(layout.findViewById(R.id.txtDlgBtnNo), View.GONE);
			}
			// Reports BUTTON_NEGATIVE; as with yes, dismissal is up to the listener.
			if (btnNoClickListener != null) {
				((TextView) layout.findViewById(R.id.txtDlgBtnNo))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								VdsAgent.onClick(this, v);
								btnNoClickListener.onClick(dialog,
										DialogInterface.BUTTON_NEGATIVE);
							}
						});
			}
			TextView tvMsg = ((TextView) layout.findViewById(R.id.txtDlgShowMsg));
			//设置可点击
			SpannableStringBuilder ssb = new SpannableStringBuilder();
			ssb.append("亲爱的用户，感谢您对体重小本一直以来的信任！我们依据最新的监管要求更新了体重小本的《隐私政策及用户协议》，特向您说明如下：");
			// The span covers characters 41 up to but not including 52 of the text appended above.
			// The offsets are fixed, so editing that text changes which characters respond to
			// taps.
			ssb.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					VdsAgent.onClick(this, widget);
					WebActivity.to(context, "https://app.example/private/terms_service.html");
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.parseColor("#2757DF"));
					ds.setUnderlineText(false);
				}
			}, 41, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod routes touches to the ClickableSpan; without it the span's
			// onClick is never called.
			tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
			//设置点击后的颜色为透明，否则会一直出现高亮
			tvMsg.setHighlightColor(Color.TRANSPARENT);
			tvMsg.setText(ssb);


			dialog.setContentView(layout);
			return dialog;
		}
	}
}
