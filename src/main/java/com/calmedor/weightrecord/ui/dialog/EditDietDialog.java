/*
 * Shows a dialog for renaming a diet entry, prefilled from a DietItemBean with its name, count and
 * unit. Tapping the count opens FoodUnitCountDialog for the same bean. The complete button writes
 * the edited name into that bean and hands the bean to the listener. The name field gets focus
 * after a 200 ms delay, and the window asks for the soft keyboard.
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

public class EditDietDialog extends Dialog {

    public interface OnUnitEditListener {
        void onUnitComplete(DietItemBean dietItemBean);
    }

    public EditDietDialog(Context context) {
        super(context);
    }

    public EditDietDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private AppCompatActivity context;
        private DietItemBean dietItemBean;
        private String title;
        private int cardType;
        private OnUnitEditListener onUnitEditListener;


        /**
         * The activity is used for inflation and is also passed to FoodUnitCountDialog when the
         * count is tapped.
         */
        public Builder(AppCompatActivity context) {
            this.context = context;
        }


        /**
         * The bean is changed in place when editing completes, so the caller's instance carries
         * the new name.
         */
        public Builder builderDietItemBean(DietItemBean dietItemBean) {
            this.dietItemBean = dietItemBean;
            return this;
        }


        public Builder builderTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder builderCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder builderOnUnitEditListener(OnUnitEditListener onUnitCompleteListener) {
            this.onUnitEditListener = onUnitCompleteListener;
            return this;
        }


        public EditDietDialog create() {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            EditDietDialog dialog = new EditDietDialog(context, R.style.dialog);
            View view = layoutInflater.inflate(R.layout.dialog_edit_diet_unit, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatEditText name_et = view.findViewById(R.id.name_et);
            TextView cancel_tv = view.findViewById(R.id.cancel_tv);
            TextView complete_tv = view.findViewById(R.id.complete_tv);
            TextView count_tv = view.findViewById(R.id.count_tv);
            TextView unit_tv = view.findViewById(R.id.unit_tv);
            // The delayed task runs after the setText below, so the cursor lands at the end of the
            // prefilled name before focus is requested.
            UiManager.getInstance().postDelayed2(()->{
                if (name_et == null) return;
                name_et.setSelection(name_et.getText().length());
                name_et.setFocusable(true);
                name_et.setFocusableInTouchMode(true);
                name_et.requestFocus();
            },200L);
            // A null bean leaves every field as the layout defines it, and a null quantifier
            // leaves the count and unit labels untouched.
            if (dietItemBean != null) {
                name_et.setText(dietItemBean.getName());
                if (dietItemBean.getQuantifier() != null) {
                    // The count goes through a string before ViewUtil.trimTrailingPointZero
                    // formats it for display.
                    count_tv.setText(ViewUtil.trimTrailingPointZero("" + dietItemBean.getQuantifier().getCount()));
                    unit_tv.setText(dietItemBean.getQuantifier().getUnit());
                }
            }
            count_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The count dialog receives the same bean instance this dialog edits.
                    FoodUnitCountDialog eatDialog = new FoodUnitCountDialog(context);
                    eatDialog.showForItem(dietItemBean);
                }
            });
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            complete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // An empty name ignores the press and keeps the dialog open. Otherwise the
                    // name is written to the bean before the listener runs, and the dialog is
                    // dismissed afterwards.
                    if (StringUtils.isNullOrEmpty(name_et.getText().toString())) return;
                    dietItemBean.setName(name_et.getText().toString());
                    if (onUnitEditListener != null) {
                        onUnitEditListener.onUnitComplete(dietItemBean);
                    }
                    dialog.dismiss();
                }
            });

            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            // Asks for the soft keyboard to be shown when the window opens, which pairs with the
            // delayed focus request above.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            return dialog;
        }

        /**
         * Stores the unit list as JSON under the given name through DietSharePreference.saveUnit.
         */
        private void saveUnits(List<SearchDietResponse.Unit> units, String name) {
            DietSharePreference.saveUnit(JSON.toJSONString(units), name);
        }
    }

}
