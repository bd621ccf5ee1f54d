/*
 * Plain public day counters per record kind plus a template version; all start at zero and nothing
 * here computes them.
 */
package com.calmedor.weightrecord.common.bean;

public class DayCountSummary {
    public int templateVersion;
    public int weightDays;
    public int weightUpDays;
    public int weightDownDays;
    public int signDays;
    public int labelDays;
    public int habitDays;
    public int bodyGirthDays;
    public int breakfastDays;
    public int lunchDays;
    public int dinnerDays;
    public int snackDays;
    public int exerciseDays;
}
