/*
 * Adapts ClearDataActivity.Callback to a Kotlin no-argument function: invoking it calls onConfirm
 * with the position captured at construction and returns null.
 */
package com.calmedor.weightrecord.ui.me;

import kotlin.jvm.functions.Function0;

public final class ClearDataCallback implements Function0 {
  public final ClearDataActivity.Callback callback;
  public final int position;

  public ClearDataCallback(ClearDataActivity.Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final Object invoke() {
    callback.onConfirm(position);
    return null;
  }
}
