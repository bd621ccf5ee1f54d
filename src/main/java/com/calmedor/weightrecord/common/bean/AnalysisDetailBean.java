/*
 * Carries one analysis period's results, a week or a month, from whatever computes them to
 * whatever shows them. It holds weight day counts and total change, sign days, names and detail
 * items for food, exercise, tags, plans and habits, per-kind sets of date numbers, calorie
 * averages and per-day maps, and the previous period's figures for comparison. A month can hold
 * its weeks as nested beans in cycleBeans. Every field is public and every accessor reads or
 * writes the field directly, so no field is derived from another and the code that fills the bean
 * must keep related fields consistent.
 */
package com.calmedor.weightrecord.common.bean;

import com.calmedor.weightrecord.ui.sign.SignDetailItem;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnalysisDetailBean {

    /**
     * Plain int day counts, so they read 0 both for an empty period and before anything is set.
     */
    public int weightUpDay;
    public int weightDownDay;
    public int weightDay;
    /**
     * A primitive, so it reads 0 when unset as well as when the weight held steady;
     * lastWeightChange is boxed and uses null for a period with no weights.
     */
    public float weightChange;
    public int signDay;
    /**
     * The name and detail-item lists are null until set, and each getter hands back the stored
     * list itself, so a caller that changes the returned list changes the bean.
     */
    public List<String> foodNames;
    public List<String> exerciseNames;
    public List<String> labelNames;
    public List<SignDetailItem> foodDetailItems;
    public List<SignDetailItem> exerciseDetailItems;
    public List<SignDetailItem> labelDetailItems;
    public List<String> planNames;
    public List<SignDetailItem> planDetailItems;
    public List<SignDetailItem> habitDetailItems;
    /**
     * The selected week and its bounds (unix seconds), and the calendar page's two day counts.
     */
    public boolean isWeek;
    /**
     * Being unix seconds, these need multiplying by 1000 before use with java.util.Date or
     * Calendar, which take milliseconds.
     */
    public long weekStartDate;
    public long weekEndDate;
    public int firstCount;
    public int secondCount;

    /**
     * These accessors reach the same public fields as direct access, so both routes always see the
     * same value.
     */
    public int getFirstCount() {
        return firstCount;
    }

    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
    }
    /**
     * The period's first and last day, yyyyMMdd.
     */
    public int startDateNum;
    /**
     * Being yyyyMMdd numbers, the bounds sort in calendar order, so plain integer comparison tells
     * whether a date number lies between them.
     */
    public int endDateNum;
    /**
     * A week of the month rather than the month.
     */
    public boolean cycle;
    /**
     * The month's weeks.
     */
    public List<AnalysisDetailBean> cycleBeans;
    /**
     * The previous period's change, null when it had no weights.
     */
    public Float lastWeightChange;
    /**
     * Handled like the other name lists: null until set and returned as the same reference.
     */
    public List<String> habitNames;
    /**
     * Date numbers with any record / a weight / food / exercise / a tag / a habit.
     */
    public Set<Integer> recordDays;
    /**
     * Each set holds a date number once, however many records fell on that day, and is null until
     * set; a reader has to handle null and an empty set as different states.
     */
    public Set<Integer> weightDays;
    public Set<Integer> foodDays;
    public Set<Integer> exerciseDays;
    public Set<Integer> labelDays;
    public Set<Integer> habitDays;
    /**
     * Per recorded day, this and the previous period, null when none.
     */
    public Integer avgFoodCalory;
    /**
     * Boxed so that null can mean no recorded days; unboxing one of these into an int while it is
     * null throws a NullPointerException.
     */
    public Integer avgExerciseCalory;
    public Integer lastAvgFoodCalory;
    public Integer lastAvgExerciseCalory;
    /**
     * Date number -> kcal / minutes.
     */
    public Map<Integer, Integer> foodCaloryMap;
    /**
     * A day with no entry in one of these maps has no value rather than 0, so get returns null for
     * it.
     */
    public Map<Integer, Integer> exerciseCaloryMap;
    public Map<Integer, Integer> exerciseDurationMap;
    /**
     * Tag and habit counts for this period and the previous one; unlike the boxed averages they
     * are ints and read 0 when unset.
     */
    public int labelCount;
    public int lastLabelCount;
    public int habitCount;
    public int lastHabitCount;
    /**
     * Days of that kind followed by a weight rise / fall.
     */
    public int foodWeightUpDays;
    /**
     * Each pair is set on its own, so nothing here ties these per-kind counts to weightUpDay,
     * weightDownDay or to each other.
     */
    public int foodWeightDownDays;
    public int exerciseWeightUpDays;
    public int exerciseWeightDownDays;
    public int labelWeightUpDays;
    public int labelWeightDownDays;
    public int habitWeightUpDays;
    public int habitWeightDownDays;

    /**
     * Each setter below stores its argument as given, lists, sets and maps included, without
     * copying.
     */
    public void setWeightDownDay(int weightDownDay) {
        this.weightDownDay = weightDownDay;
    }

    public void setWeightUpDay(int weightUpDay) {
        this.weightUpDay = weightUpDay;
    }

    public List<SignDetailItem> getExerciseDetailItems() {
        return exerciseDetailItems;
    }

    public List<String> getExerciseNames() {
        return exerciseNames;
    }

    public List<SignDetailItem> getFoodDetailItems() {
        return foodDetailItems;
    }

    public List<String> getFoodNames() {
        return foodNames;
    }

    public List<SignDetailItem> getHabitDetailItems() {
        return habitDetailItems;
    }

    public List<SignDetailItem> getLabelDetailItems() {
        return labelDetailItems;
    }

    public List<String> getLabelNames() {
        return labelNames;
    }

    public List<SignDetailItem> getPlanDetailItems() {
        return planDetailItems;
    }

    public List<String> getPlanNames() {
        return planNames;
    }

    /**
     * Setting the count does not touch recordDays or any other set.
     */
    public int getSignDay() {
        return signDay;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public int getWeightDay() {
        return weightDay;
    }
    public int getWeightDownDay() {
        return weightDownDay;
    }

    public int getWeightUpDay() {
        return weightUpDay;
    }

    public void setExerciseDetailItems(List<SignDetailItem> exerciseDetailItems) {
        this.exerciseDetailItems = exerciseDetailItems;
    }

    public void setExerciseNames(List<String> exerciseNames) {
        this.exerciseNames = exerciseNames;
    }

    public void setFoodDetailItems(List<SignDetailItem> foodDetailItems) {
        this.foodDetailItems = foodDetailItems;
    }

    public void setFoodNames(List<String> foodNames) {
        this.foodNames = foodNames;
    }

    public void setHabitDetailItems(List<SignDetailItem> habitDetailItems) {
        this.habitDetailItems = habitDetailItems;
    }

    public void setLabelDetailItems(List<SignDetailItem> labelDetailItems) {
        this.labelDetailItems = labelDetailItems;
    }

    /**
     * Prints only the weight counts and change, sign days, and the food, exercise and tag names
     * and items; dates, plans, habits, day sets and calorie fields do not appear in the output.
     */
    @Override
    public String toString() {
        return "AnalysisDetailBean{" +
                "weightUpDay=" + weightUpDay +
                ", weightDownDay=" + weightDownDay +
                ", weightDay=" + weightDay +
                ", weightChange=" + weightChange +
                ", signDay=" + signDay +
                ", foodNames=" + foodNames +
                ", exerciseNames=" + exerciseNames +
                ", labelNames=" + labelNames +
                ", foodDetailItems=" + foodDetailItems +
                ", exerciseDetailItems=" + exerciseDetailItems +
                ", labelDetailItems=" + labelDetailItems +
                '}';
    }

    public void setLabelNames(List<String> labelNames) {
        this.labelNames = labelNames;
    }
    public void setPlanDetailItems(List<SignDetailItem> planDetailItems) {
        this.planDetailItems = planDetailItems;
    }
    public void setPlanNames(List<String> planNames) {
        this.planNames = planNames;
    }
    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public void setWeightChange(float weightChange) {
        this.weightChange = weightChange;
    }

    /**
     * Only stores the count; weightDays is a separate set and is not resized or checked against
     * it.
     */
    public void setWeightDay(int weightDay) {
        this.weightDay = weightDay;
    }

    public int getStartDateNum() {
        return startDateNum;
    }

    public void setStartDateNum(int startDateNum) {
        this.startDateNum = startDateNum;
    }

    public int getEndDateNum() {
        return endDateNum;
    }

    public void setEndDateNum(int endDateNum) {
        this.endDateNum = endDateNum;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /**
     * Returns the stored list; on a bean that never had setCycleBeans called this is null.
     */
    public List<AnalysisDetailBean> getCycleBeans() {
        return cycleBeans;
    }

    public void setCycleBeans(List<AnalysisDetailBean> cycleBeans) {
        this.cycleBeans = cycleBeans;
    }

    /**
     * Returns the boxed value, so callers must check for null before doing arithmetic with it.
     */
    public Float getLastWeightChange() {
        return lastWeightChange;
    }

    public void setLastWeightChange(Float lastWeightChange) {
        this.lastWeightChange = lastWeightChange;
    }

    public List<String> getHabitNames() {
        return habitNames;
    }

    public void setHabitNames(List<String> habitNames) {
        this.habitNames = habitNames;
    }

    public Set<Integer> getRecordDays() {
        return recordDays;
    }

    public void setRecordDays(Set<Integer> recordDays) {
        this.recordDays = recordDays;
    }

    public Set<Integer> getWeightDays() {
        return weightDays;
    }

    public void setWeightDays(Set<Integer> weightDays) {
        this.weightDays = weightDays;
    }

    public Set<Integer> getFoodDays() {
        return foodDays;
    }

    public void setFoodDays(Set<Integer> foodDays) {
        this.foodDays = foodDays;
    }

    public Set<Integer> getExerciseDays() {
        return exerciseDays;
    }

    public void setExerciseDays(Set<Integer> exerciseDays) {
        this.exerciseDays = exerciseDays;
    }

    public Set<Integer> getLabelDays() {
        return labelDays;
    }

    public void setLabelDays(Set<Integer> labelDays) {
        this.labelDays = labelDays;
    }

    public Set<Integer> getHabitDays() {
        return habitDays;
    }

    public void setHabitDays(Set<Integer> habitDays) {
        this.habitDays = habitDays;
    }

    public Integer getAvgFoodCalory() {
        return avgFoodCalory;
    }

    public void setAvgFoodCalory(Integer avgFoodCalory) {
        this.avgFoodCalory = avgFoodCalory;
    }

    public Integer getAvgExerciseCalory() {
        return avgExerciseCalory;
    }

    public void setAvgExerciseCalory(Integer avgExerciseCalory) {
        this.avgExerciseCalory = avgExerciseCalory;
    }

    public Integer getLastAvgFoodCalory() {
        return lastAvgFoodCalory;
    }

    public void setLastAvgFoodCalory(Integer lastAvgFoodCalory) {
        this.lastAvgFoodCalory = lastAvgFoodCalory;
    }

    public Integer getLastAvgExerciseCalory() {
        return lastAvgExerciseCalory;
    }

    public void setLastAvgExerciseCalory(Integer lastAvgExerciseCalory) {
        this.lastAvgExerciseCalory = lastAvgExerciseCalory;
    }

    public Map<Integer, Integer> getFoodCaloryMap() {
        return foodCaloryMap;
    }

    public void setFoodCaloryMap(Map<Integer, Integer> foodCaloryMap) {
        this.foodCaloryMap = foodCaloryMap;
    }

    public Map<Integer, Integer> getExerciseCaloryMap() {
        return exerciseCaloryMap;
    }

    public void setExerciseCaloryMap(Map<Integer, Integer> exerciseCaloryMap) {
        this.exerciseCaloryMap = exerciseCaloryMap;
    }

    public Map<Integer, Integer> getExerciseDurationMap() {
        return exerciseDurationMap;
    }

    public void setExerciseDurationMap(Map<Integer, Integer> exerciseDurationMap) {
        this.exerciseDurationMap = exerciseDurationMap;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getLastLabelCount() {
        return lastLabelCount;
    }

    public void setLastLabelCount(int lastLabelCount) {
        this.lastLabelCount = lastLabelCount;
    }

    public int getHabitCount() {
        return habitCount;
    }

    public void setHabitCount(int habitCount) {
        this.habitCount = habitCount;
    }

    public int getLastHabitCount() {
        return lastHabitCount;
    }

    public void setLastHabitCount(int lastHabitCount) {
        this.lastHabitCount = lastHabitCount;
    }

    public int getFoodWeightUpDays() {
        return foodWeightUpDays;
    }

    public void setFoodWeightUpDays(int foodWeightUpDays) {
        this.foodWeightUpDays = foodWeightUpDays;
    }

    public int getFoodWeightDownDays() {
        return foodWeightDownDays;
    }

    public void setFoodWeightDownDays(int foodWeightDownDays) {
        this.foodWeightDownDays = foodWeightDownDays;
    }

    public int getExerciseWeightUpDays() {
        return exerciseWeightUpDays;
    }

    public void setExerciseWeightUpDays(int exerciseWeightUpDays) {
        this.exerciseWeightUpDays = exerciseWeightUpDays;
    }

    public int getExerciseWeightDownDays() {
        return exerciseWeightDownDays;
    }

    public void setExerciseWeightDownDays(int exerciseWeightDownDays) {
        this.exerciseWeightDownDays = exerciseWeightDownDays;
    }

    public int getLabelWeightUpDays() {
        return labelWeightUpDays;
    }

    public void setLabelWeightUpDays(int labelWeightUpDays) {
        this.labelWeightUpDays = labelWeightUpDays;
    }

    public int getLabelWeightDownDays() {
        return labelWeightDownDays;
    }

    public void setLabelWeightDownDays(int labelWeightDownDays) {
        this.labelWeightDownDays = labelWeightDownDays;
    }

    public int getHabitWeightUpDays() {
        return habitWeightUpDays;
    }

    public void setHabitWeightUpDays(int habitWeightUpDays) {
        this.habitWeightUpDays = habitWeightUpDays;
    }

    public int getHabitWeightDownDays() {
        return habitWeightDownDays;
    }

    public void setHabitWeightDownDays(int habitWeightDownDays) {
        this.habitWeightDownDays = habitWeightDownDays;
    }
}
