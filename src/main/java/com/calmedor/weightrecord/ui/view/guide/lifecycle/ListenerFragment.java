/*
 * Forwards the platform Fragment's start, stop, view-destroy and destroy callbacks to an optional
 * LifecycleListener, always after calling super, and skips the forward while no listener has been
 * set. Start and destroy are also logged before forwarding.
 */
package com.calmedor.weightrecord.ui.view.guide.lifecycle;

import android.app.Fragment;

import com.ly.garsadex.utils.LogUtils;

public class ListenerFragment extends Fragment {
  LifecycleListener lifecycle;

  public void setLifecycle(LifecycleListener lifecycle){
    this.lifecycle = lifecycle;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogUtils.log("onDestroy: ");
    if (lifecycle != null){
      lifecycle.onDestroy();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (lifecycle != null){
      lifecycle.onDestroyView();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    LogUtils.log("onStart: ");
    if (lifecycle != null){
      lifecycle.onStart();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (lifecycle != null){
      lifecycle.onStop();
    }
  }
}
