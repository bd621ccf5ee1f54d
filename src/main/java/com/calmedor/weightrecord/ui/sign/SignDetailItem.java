/*
 * Serializable summary of one card's check-in history, keyed by day number. The weight up and
 * weight down maps act as sets: every value is the shared PLACEHOLDER, so their sizes count
 * distinct days. signCards maps each day to a DayRecord holding that day's sign cards, weight
 * charts and habits. dateNum is overwritten by every add and put call, so it holds the day passed
 * most recently.
 */
package com.calmedor.weightrecord.ui.sign;

import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignDetailItem implements Serializable {
    /**
     * Boolean.TRUE is Serializable, so the maps that hold it can be serialized along with the
     * item.
     */
    private static final Object PLACEHOLDER = Boolean.TRUE;
    public int dateNum;
    public int cardType;
    public float source;
    private boolean isAll;
    private String name;
    /**
     * Stays at -1 until setHabitType is called.
     */
    private int habitType = -1;
    /**
     * Only the keys carry meaning; see getWeightDownDay.
     */
    public HashMap<Integer, Object> weightDownDayMap = new HashMap<>();
    public HashMap<Integer, Object> weightUpDayMap = new HashMap<>();
    private HashMap<Integer, DayRecord> signCards = new HashMap<>();

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getHabitType() {
        return habitType;
    }

    public int getDateNum() {
        return dateNum;
    }

    /**
     * A repeated day overwrites its own entry: adding days 5, 5 and 7 gives getWeightUpDay() == 2
     * and dateNum == 7.
     */
    public void addWeightUpDay(int dateNum){
        this.dateNum = dateNum;
        weightUpDayMap.put(dateNum, PLACEHOLDER);
    }

    public void addWeightDownDay(int dateNum){
        this.dateNum = dateNum;
        weightDownDayMap.put(dateNum, PLACEHOLDER);
    }

    public int getWeightDownDay() {
        return weightDownDayMap.size();
    }

    public int getWeightUpDay() {
        return weightUpDayMap.size();
    }

    public void setHabitType(int habitType) {
        this.habitType = habitType;
    }

    /**
     * A second call for the same day replaces that day's DayRecord instead of merging into it.
     */
    public void putSignCard(int dayNum,DayRecord signCards) {
        this.dateNum = dayNum;
        this.signCards.put(dayNum,signCards);
    }

    /**
     * The number of distinct days that have a DayRecord.
     */
    public int getDays() {
        return signCards.size();
    }

    public float getSource() {
        return source;
    }

    public void setSource(float source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live map, so changes made through it alter this item.
     */
    public HashMap<Integer, DayRecord> getSignCards() {
        return signCards;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * source, habitType and dateNum are left out of the text.
     */
    @Override
    public String toString() {
        return "SignDetailItem{" +
                "cardType=" + cardType +
                ", isAll=" + isAll +
                ", name='" + name + '\'' +
                ", weightDownDay=" + weightDownDayMap +
                ", weightUpDay=" + weightUpDayMap +
                ", signCards=" + signCards +
                '}';
    }

    /**
     * Holds one day's records; each setter stores the list it is given in place of the current
     * one.
     */
    public static class DayRecord implements Serializable {
        List<SignCard> signCards = new ArrayList<>();
        List<WeightChart> weightCharts = new ArrayList<>();
        List<UserHabitBean> habitBeans = new ArrayList<>();

        public List<UserHabitBean> getHabitBeans() {
            return habitBeans;
        }

        public List<SignCard> getSignCards() {
            return this.signCards;
        }

        public List<WeightChart> getWeightCharts() {
            return weightCharts;
        }

        public void setHabitBeans(List<UserHabitBean> habitBeans) {
            this.habitBeans = habitBeans;
        }

        public void setSignCards(List<SignCard> signCards) {
            this.signCards = signCards;
        }

        public void setWeightCharts(List<WeightChart> weightCharts) {
            this.weightCharts = weightCharts;
        }
    }
}
