/*
 * Shows a dialog for renaming a diet item. The Builder gathers the host activity, the item and a
 * listener, then build inflates the layout. It prefills the name, count and unit from the item and
 * focuses the name field after a short delay. Complete writes the typed name into the same
 * DietItemBean and passes it to OnUnitSavedListener. Tapping the count opens FoodUnitCountDialog
 * for that item.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.DietUnitCache;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

public class EditDietUnitDialog extends Dialog{

	public EditDietUnitDialog(Context context) {
		super(context);
	}

	public EditDietUnitDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Setters return the Builder so they can be chained. build reads dietItem and listener when
	 * the dialog is created and when it is clicked, so they must be set before build.
	 */
	public static class Builder {
		private AppCompatActivity activity;
		private String title;
		private int cardType;

		private DietItemBean dietItem;
		private OnUnitSavedListener listener;

		public Builder(AppCompatActivity activity) {
			this.activity = activity;
		}

		//保存单位
		private void saveUnits(List<SearchDietResponse.Unit> units, String name) {
			DietUnitCache.saveFoodUnits(JSON.toJSONString(units), name);
		}

		public Builder setCardType(int cardType) {
			this.cardType = cardType;
			return this;
		}

		public Builder setDietItem(DietItemBean item) {
			this.dietItem = item;
			return this;
		}

		public Builder setListener(OnUnitSavedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public EditDietUnitDialog build() {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Uses the R.style.dialog theme, and the view is inflated without a parent so the
			// given layout params decide its size.
			final EditDietUnitDialog dialog = new EditDietUnitDialog(activity, R.style.dialog);
			View layout = inflater.inflate(R.layout.dialog_edit_diet_unit, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			final AppCompatEditText nameEt = (AppCompatEditText)layout.findViewById(R.id.name_et);
			TextView cancelTv = (TextView) layout.findViewById(R.id.cancel_tv);
			TextView completeTv = (TextView) layout.findViewById(R.id.complete_tv);
			TextView countTv = (TextView) layout.findViewById(R.id.count_tv);
			TextView unitTv = (TextView)layout.findViewById(R.id.unit_tv);

			// Runs 200 ms later so the field is attached before it moves the cursor to the end of
			// the text and requests focus. Together with SOFT_INPUT_STATE_VISIBLE, this is meant
			// to open the keyboard on the name field.
			UiManager.getInstance().postDelayed2(new Runnable() {
				@Override
				public void run() {
					if (nameEt == null) return;
					nameEt.setSelection(nameEt.getText().length());
					nameEt.setFocusable(true);
					nameEt.setFocusableInTouchMode(true);
					nameEt.requestFocus();
				}
			}, 200);
			// With no item, the name, count and unit keep their layout text. The quantifier is
			// read only when it exists.
			if (dietItem != null) {
				nameEt.setText(dietItem.getName());
				if (dietItem.getQuantifier() != null) {
					// The count is turned into a string by concatenation before
					// trimTrailingPointZero is applied.
					countTv.setText(ViewUtil.trimTrailingPointZero(dietItem.getQuantifier().getCount() + ""));
					unitTv.setText(dietItem.getQuantifier().getUnit());
				}
			}

			countTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tracker.onClick(v);

					//调起选择数量面板
					new FoodUnitCountDialog(activity).showForItem(dietItem);
				}
			});

			cancelTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tracker.onClick(v);
					dialog.dismiss();

				}
			});

			completeTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Tracker.onClick(v);
					// An empty name stops the save and keeps the dialog open. The name is then set
					// on dietItem without a null check, so completing needs setDietItem to have
					// been called.
					if (StringUtils.isNullOrEmpty(nameEt.getText().toString())) return;
					dietItem.setName(nameEt.getText().toString());
					if (listener != null) {
						listener.onUnitSaved(dietItem);
					}
					dialog.dismiss();
				}
			});


			dialog.setContentView(layout);
			// Taps outside the dialog do not close it, so only cancel or complete dismiss it from
			// inside the layout.
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			return dialog;
		}
	}

	/**
	 * Receives the same DietItemBean given to setDietItem, with its name already replaced by the
	 * typed text.
	 */
	public interface OnUnitSavedListener {
		void onUnitSaved(DietItemBean itemBean);
	}


}
