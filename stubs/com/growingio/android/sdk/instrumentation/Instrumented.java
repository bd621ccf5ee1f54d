package com.growingio.android.sdk.instrumentation;

// Stands in for GrowingIO's marker on the listener methods its build plugin has hooked.

public @interface Instrumented {
}
