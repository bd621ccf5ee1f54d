/*
 * ButterKnife binding for SignDetailInfoHolder: the constructor finds the pager and indicator by
 * id in the source view and assigns them to the holder, and unbind clears them again.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SignDetailInfoHolder_ViewBinding implements Unbinder {
  private SignDetailInfoHolder target;

  @UiThread public SignDetailInfoHolder_ViewBinding(SignDetailInfoHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_sign, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override @androidx.annotation.CallSuper
  public void unbind() {
    SignDetailInfoHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magicIndicator = null;
  }
}
