/*
 * Wraps an existing Instrumentation so that framework application and activity callbacks pass
 * through a subclass while the wrapped object does the work. Every override here calls the same
 * method on original with the same arguments and returns its result, so the behaviour stays that
 * of the wrapped instance. Methods that are not overridden run the inherited Instrumentation code
 * on this wrapper itself. Apart from the reference it is given, the wrapper adds no state.
 */
package com.calmedor.weightrecord.ui.advert.hook

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle

/**
 * Put in place of ActivityThread's Instrumentation by MainApplication, so that every activity
 * passes through here. It hands each call on to the original Instrumentation, which keeps doing
 * the work. Starting an activity (the framework's hidden execStartActivity) needs no state of the
 * original and stays with the inherited implementation.
 */
class InstrumentationHook(private val original: Instrumentation) : Instrumentation() {

    /**
     * Application creation also goes to original, so the wrapped instance builds the Application.
     */
    override fun newApplication(cl: ClassLoader?, className: String?, context: Context?): Application =
        original.newApplication(cl, className, context)

    override fun callApplicationOnCreate(app: Application?) = original.callApplicationOnCreate(app)

    override fun newActivity(cl: ClassLoader?, className: String?, intent: Intent?): Activity =
        original.newActivity(cl, className, intent)

    /**
     * Both onCreate overloads are overridden, so neither falls back to the inherited code on this
     * wrapper.
     */
    override fun callActivityOnCreate(activity: Activity?, icicle: Bundle?) =
        original.callActivityOnCreate(activity, icicle)

    override fun callActivityOnCreate(activity: Activity?, icicle: Bundle?, persistentState: PersistableBundle?) =
        original.callActivityOnCreate(activity, icicle, persistentState)

    override fun callActivityOnPostCreate(activity: Activity, savedInstanceState: Bundle?) =
        original.callActivityOnPostCreate(activity, savedInstanceState)

    override fun callActivityOnNewIntent(activity: Activity?, intent: Intent?) =
        original.callActivityOnNewIntent(activity, intent)

    override fun callActivityOnStart(activity: Activity?) = original.callActivityOnStart(activity)

    override fun callActivityOnRestart(activity: Activity?) = original.callActivityOnRestart(activity)

    override fun callActivityOnResume(activity: Activity?) = original.callActivityOnResume(activity)

    override fun callActivityOnPause(activity: Activity?) = original.callActivityOnPause(activity)

    override fun callActivityOnStop(activity: Activity?) = original.callActivityOnStop(activity)

    override fun callActivityOnDestroy(activity: Activity?) = original.callActivityOnDestroy(activity)

    override fun callActivityOnUserLeaving(activity: Activity?) = original.callActivityOnUserLeaving(activity)

    override fun callActivityOnSaveInstanceState(activity: Activity, outState: Bundle) =
        original.callActivityOnSaveInstanceState(activity, outState)

    override fun callActivityOnRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) =
        original.callActivityOnRestoreInstanceState(activity, savedInstanceState)

    override fun finish(resultCode: Int, results: Bundle?) = original.finish(resultCode, results)

    /**
     * Whether a callback's exception counts as handled is decided by the wrapped instance, and its
     * answer is returned as this wrapper's.
     */
    override fun onException(obj: Any?, e: Throwable?): Boolean = original.onException(obj, e)

    /**
     * Context, target context and component name are read from original, so callers that ask this
     * wrapper get the wrapped instance's values rather than this object's own fields.
     */
    override fun getContext(): Context? = original.context

    override fun getTargetContext(): Context? = original.targetContext

    override fun getComponentName(): ComponentName? = original.componentName
}
