/*
 * Adapts a Kotlin one-argument function into a holder call: the boolean it receives is forwarded,
 * with the stored item position, to onMenstruationSure.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import kotlin.jvm.functions.Function1;

public final class HabitToggleCallback
  implements Function1 {
  public final HabitInfoHolder holder;
  public final int position;

  public HabitToggleCallback(HabitInfoHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public final Object invoke(Object value) {
    // The argument must be a non-null Boolean, or the cast or the unboxing throws.
    Boolean checked = (Boolean) value;
    this.holder.onMenstruationSure(this.position, checked.booleanValue());
    return null;
  }
}
