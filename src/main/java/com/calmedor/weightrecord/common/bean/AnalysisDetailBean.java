package com.calmedor.weightrecord.common.bean;

import com.calmedor.weightrecord.ui.sign.SignDetailItem;

import java.util.List;

/**
 * Totals for an analysis detail view: day counts, total weight change, and name lists and detail
 * lists per category. Every list is null until set.
 */
public class AnalysisDetailBean {

    public int weightUpDay;
    public int weightDownDay;
    public int weightDay;
    /**
     * Defaults to 0, so an unset change looks the same as no change.
     */
    public float weightChange;
    public int signDay;
    /**
     * The name lists and detail lists are set separately. Nothing here keeps a name list and its
     * detail list the same length.
     */
    public List<String> foodNames;
    public List<String> exerciseNames;
    public List<String> labelNames;
    public List<SignDetailItem> foodDetailItems;
    public List<SignDetailItem> exerciseDetailItems;
    public List<SignDetailItem> labelDetailItems;
    public List<String> planNames;
    public List<SignDetailItem> planDetailItems;
    /**
     * Habits have only a detail list, with no matching name list.
     */
    public List<SignDetailItem> habitDetailItems;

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

    /**
     * Setters store the caller's list itself, so later changes to that list show through here.
     */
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
     * Prints every list in full, so the string grows with the list sizes.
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

    public void setWeightDay(int weightDay) {
        this.weightDay = weightDay;
    }
}
