/*
 * Defines the set of view states a chart screen receives, each a final nested class of this marker
 * interface. One data state holds chart points and their context, and two field-less signal states
 * stand for loading and for closing a guide popup. Receivers tell them apart by type.
 */
package com.calmedor.weightrecord.ui.report.activity;

import com.calmedor.weightrecord.db.WeightChart;

import java.util.List;

/**
 * 描述：体重总览-折线图使用
 */
public interface WeightSummaryLineViewState {

    /**
     * Carries a WeightChart list plus an int type, a date-range text and a from-calendar flag.
     * Each field stays null, zero or false until its setter runs.
     */
    final class DataViewState implements WeightSummaryLineViewState {
        private int type;
        private List<WeightChart> weightInfoList;
        private String betweenDate;
        private boolean isFromCalendar;

        public String getBetweenDate() {
            return betweenDate;
        }

        public void setBetweenDate(String betweenDate) {
            this.betweenDate = betweenDate;
        }

        public boolean isFromCalendar() {
            return isFromCalendar;
        }

        public void setFromCalendar(boolean fromCalendar) {
            isFromCalendar = fromCalendar;
        }

        public List<WeightChart> getWeightInfoList() {
            return weightInfoList;
        }

        public void setWeightInfoList(List<WeightChart> weightInfoList) {
            this.weightInfoList = weightInfoList;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    final class LoadingViewState implements WeightSummaryLineViewState {
    }


    final class CloseGuidePopupViewState implements WeightSummaryLineViewState {
    }
}
