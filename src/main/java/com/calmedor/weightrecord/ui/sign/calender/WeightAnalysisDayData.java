/*
 * Holds the display values for one day of weight analysis: a weight text, arrow colour and
 * direction, calories, progress, flags for a sign and a selected week, a card type and an attached
 * card item. It is a plain bean whose getters and setters store and return values without any
 * checks or derived values.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;

import java.io.Serializable;

/**
 * Java serialization of this object fails with NotSerializableException if the attached
 * SignCardDateItem is not Serializable itself.
 */
public class WeightAnalysisDayData implements Serializable {

    /**
     * Kept as text, so any formatting or parsing is left to the code that sets and reads it.
     */
    private String weight;
    private int arrowColor;
    private int arrowDirection;
    private float calories;
    /**
     * No range is enforced; the value is stored exactly as given.
     */
    private float progress;
    private boolean hasSign;
    private boolean selectedWeek;
    private int cardType;

    //卡片
    private SignCardDateAdapter.SignCardDateItem signCardDateItem;

    public int getArrowColor() {
        return arrowColor;
    }

    public int getArrowDirection() {
        return arrowDirection;
    }

    public float getCalories() {
        return calories;
    }

    public int getCardType() {
        return cardType;
    }

    public float getProgress() {
        return progress;
    }

    public SignCardDateAdapter.SignCardDateItem getSignCardDateItem() {
        return signCardDateItem;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public boolean isSelectedWeek() {
        return selectedWeek;
    }

    public void setArrowColor(int arrowColor) {
        this.arrowColor = arrowColor;
    }

    public void setArrowDirection(int arrowDirection) {
        this.arrowDirection = arrowDirection;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setSelectedWeek(boolean selectedWeek) {
        this.selectedWeek = selectedWeek;
    }

    public void setSignCardDateItem(SignCardDateAdapter.SignCardDateItem signCardDateItem) {
        this.signCardDateItem = signCardDateItem;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
