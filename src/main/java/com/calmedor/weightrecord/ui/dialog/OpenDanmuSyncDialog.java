/*
 * Full-screen, transparent, undimmed dialog that plays a danmu preview and shows a title, a
 * message and a "next" button, which callers can change with the setters. Pressing next closes the
 * dialog and reports true to the callback. Pressing close only dismisses, so the callback is never
 * called with false. The constructor inflates the layout, binds views and starts the preview
 * before it sets up the window and the content view.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.DanmuPreviewView;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.fenvatia.library.util.ResultCallback;

public class OpenDanmuSyncDialog extends Dialog {
  @BindView(R.id.next_ll)
  RoundLinearLayout nextLl;
  @BindView(R.id.next_tv)
  AppCompatTextView nextTv;
  @BindView(R.id.bg_view)
  RelativeLayout bgView;
  @BindView(R.id.title_tv)
  AppCompatTextView titleTv;
  @BindView(R.id.message_tv)
  TextView messageTv;
  @BindView(R.id.danmu_preview)
  DanmuPreviewView danmuPreviewView;
  private View contentView;
  /**
   * May be null. It is called only from the next button, and always with true.
   */
  private ResultCallback<Boolean> doneCallback;
  private Unbinder unbinder;

  public OpenDanmuSyncDialog(@NonNull Context context, ResultCallback<Boolean> resultCallback) {
    super(context, R.style.dialogTabCenter);
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sync_danmu, null);
    this.doneCallback = resultCallback;
    // The bound fields stay null until this call, so startPreview and setupViews must come after
    // it.
    unbinder = ButterKnife.bind(this, contentView);
    danmuPreviewView.startPreview();
    Window dialogWindow = this.getWindow();
    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    // The gravity barely matters because width and height both fill the screen. The transparent
    // background and zero dim make only the layout's own content visible.
    lp.gravity = Gravity.BOTTOM;
    dialogWindow.setAttributes(lp);
    dialogWindow.setDimAmount(0f);
    // Because the window fills the screen, a touch outside it rarely happens. Any dismissal
    // happens without calling the callback.
    this.setCanceledOnTouchOutside(true);
    this.setContentView(contentView);
    // Before KitKat the window goes fully fullscreen. From KitKat on, only a translucent status
    // bar is requested, so the layout can draw behind it.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN
      );
    } else {
      getWindow().setFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
      );
    }
    setupViews();
  }

  public void setMessage(String messageStr) {
    messageTv.setText(messageStr);
  }

  public void setNextText(String nextStr) {
    nextTv.setText(nextStr);
  }

  public void setTitle(String titleStr) {
    titleTv.setText(titleStr);
  }

  /**
   * Dismissal comes before the callback, so the callback runs after the dialog has been told to
   * close. The close button sends no result.
   */
  @OnClick({R.id.next_ll, R.id.img_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.next_ll:
        dismiss();
        if (doneCallback != null) {
          doneCallback.done(true);
        }
        break;
      case R.id.img_close:
        dismiss();
        break;
    }
  }

  private Activity getCurrentActivity() {
    return UiManager.getInstance().getTopActivity();
  }

  /**
   * The next button is filled with the current skin color, with the effect flag enabled.
   */
  private void setupViews() {
    nextLl.setSolidWithEffect(SkinResourceManager.getInstance(getContext()).getCurrentSkin().getSkinColor(), true);
    onPreShow();
    onPostShow();
  }

  public void onPreShow() {

  }

  private void onPostShow() {

  }
}
