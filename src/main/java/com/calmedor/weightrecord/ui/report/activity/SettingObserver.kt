/*
 * Casts each emitted upload result to Boolean and passes it to an empty hook; errors and
 * completion are ignored.
 */
package com.calmedor.weightrecord.ui.report.activity

import io.reactivex.observers.DisposableObserver

class SettingObserver : DisposableObserver<Any>() {
  override fun onNext(aBoolean: Any) {
    onSettingSaved(aBoolean as Boolean)
  }

  fun onSettingSaved(aBoolean: Boolean) {}
  override fun onError(e: Throwable) {}
  override fun onComplete() {}
}
