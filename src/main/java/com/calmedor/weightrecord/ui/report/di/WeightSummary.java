/*
 * Documented marker annotation with no members, kept at run time so reflection can read it.
 */
package com.calmedor.weightrecord.ui.report.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface WeightSummary {
}
