/*
 * Shows a centered notice with the warm_tips_login_off message and two actions: tv_konw logs the
 * user out through LoginManager and dismisses, while img_close only dismisses. One instance is
 * shared through a static field. showDialog removes that instance from whichever FragmentManager
 * holds it before showing it in the given one, so the same dialog can move between screens. The
 * window is styled in onActivityCreated, and a listener set through setOnDismissListener is called
 * after the fragment's own dismissal handling.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.LoginManager;

public class WarmAccountTickedDialog extends BaseDialogFragment implements View.OnClickListener{

    /**
     * Static, so the one dialog outlives the screen that first showed it and keeps its dismiss
     * listener across shows.
     */
    private static WarmAccountTickedDialog instance = null;

    private ImageView iconIv;
    private TextView messageTv;
    private TextView konwTv;
    private ImageView closeIv;

    private boolean dismissable = true;

    private DialogInterface.OnDismissListener dismissListener5;

    private boolean confirmed = false;

    private int dialogStyle;


    public WarmAccountTickedDialog() {}

    /**
     * Returns the lazily created instance shared by every caller.
     */
    public static WarmAccountTickedDialog getInstance(){
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both passed the outer check from each creating an instance.
        if(WarmAccountTickedDialog.instance == null){
            synchronized (WarmAccountTickedDialog.class) {
                if (WarmAccountTickedDialog.instance == null) {
                    WarmAccountTickedDialog.instance = new WarmAccountTickedDialog();
                }
            }
        }

        return WarmAccountTickedDialog.instance;
    }

    /**
     * Needs the inflated dailog_warm_tips layout; this dialog handles both clicks itself in
     * onClick.
     */
    private void initViews(View view) {
        this.iconIv = view.findViewById(R.id.iv_icon);
        this.messageTv = view.findViewById(R.id.tv_message);
        this.konwTv = view.findViewById(R.id.tv_konw);
        this.closeIv = view.findViewById(R.id.img_close);
        this.messageTv.setText(getResources().getString(R.string.warm_tips_login_off));
        this.konwTv.setOnClickListener(this);
        this.closeIv.setOnClickListener(this);
    }

    public void showDialog(final FragmentManager manager, final String tag) {
        synchronized (instance) {
            if (instance != null) {
                try {
                    // Remove a previously added instance before showing it again (from the screen that showed it,
                    // as a logout event left over reaches a new screen while the old one still holds the dialog)
                    FragmentManager shownIn = instance.isAdded() ? instance.getParentFragmentManager() : manager;
                    // Removal from another manager is committed at once so it is done before show;
                    // in the same manager, commit is queued and runs before the transaction that
                    // show commits.
                    if (shownIn != manager) shownIn.beginTransaction().remove(instance).commitNowAllowingStateLoss();
                    else manager.beginTransaction().remove(instance).commit();
                    instance.show(manager, tag);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int id = v.getId();
        // Close only dismisses; tv_konw logs out, records confirmed and dismisses; clicks on any
        // other id do nothing.
        if (id != R.id.img_close) {
            if (id == R.id.tv_konw) {
                LoginManager.getInstance(getContext()).logout(false);
                confirmed = true;
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    //　此处是显示本身布局
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dailog_warm_tips, null, true);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after super.onDismiss, for confirm, close and any other dismissal.
        if (this.dismissListener5 != null) {
            this.dismissListener5.onDismiss(dialog);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener5 = listener;
    }

    @Override
    boolean shouldApplyWindowStyle() {
        return false;
    }
}
