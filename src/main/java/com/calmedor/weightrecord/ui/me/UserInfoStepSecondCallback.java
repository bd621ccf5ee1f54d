/*
 * Kotlin one-argument function that casts its argument to Float and passes it to the activity's
 * setTargetWeight, returning null; any other type throws ClassCastException.
 */
package com.calmedor.weightrecord.ui.me;

import kotlin.jvm.functions.Function1;

public final class UserInfoStepSecondCallback implements Function1 {
  public final UserInfoStepSecondActivity activity;

  public UserInfoStepSecondCallback(UserInfoStepSecondActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object value) {
    activity.setTargetWeight((Float) value);
    return null;
  }
}
