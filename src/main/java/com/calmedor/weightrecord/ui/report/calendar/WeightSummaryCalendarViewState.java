/*
 * Defines the view states a calendar screen can receive, each a final nested class of this marker
 * interface. They cover a first page of WSCData cells, a further page with an end-of-data flag, a
 * picked start-and-end range with a has-weight flag, and a field-less OK signal. All are plain
 * mutable holders whose fields stay null or false until their setters run.
 */
package com.calmedor.weightrecord.ui.report.calendar;

import com.calmedor.weightrecord.ui.report.adapter.WSCData;

import java.util.Date;
import java.util.List;

public interface WeightSummaryCalendarViewState {

    /**
     * Holds the initial WSCData list and firstDate, which is declared below its accessors and
     * stays null until setFirstDate is called.
     */
    final class DataViewState implements WeightSummaryCalendarViewState {
       private List<WSCData> wscDataList;

        public List<WSCData> getWscDataList() {
            return wscDataList;
        }

        public void setWscDataList(List<WSCData> wscDataList) {
            this.wscDataList = wscDataList;
        }

        public Date getFirstDate() {
            return firstDate;
        }

        public void setFirstDate(Date firstDate) {
            this.firstDate = firstDate;
        }

        private  Date firstDate;


    }


    /**
     * Holds an additional page of WSCData. isNoMoreData defaults to false, so the producer must
     * set it explicitly on the final page.
     */
    final class LoadMoreViewState implements WeightSummaryCalendarViewState {

        private List<WSCData> wscDataList;
        private boolean isNoMoreData;

        public List<WSCData> getWscDataList() {
            return wscDataList;
        }

        public void setWscDataList(List<WSCData> wscDataList) {
            this.wscDataList = wscDataList;
        }

        public boolean isNoMoreData() {
            return isNoMoreData;
        }

        public void setNoMoreData(boolean noMoreData) {
            isNoMoreData = noMoreData;
        }
    }


    /**
     * Start and end dates are kept as strings rather than Date, so their format is whatever the
     * producer writes. hasWeight defaults to false.
     */
    final class SelectStartAndEndDateViewState implements WeightSummaryCalendarViewState {

        private List<WSCData> wscDataList;
        private String startDate;
        private String endDate;
        private boolean hasWeight;

        public List<WSCData> getWscDataList() {
            return wscDataList;
        }

        public void setWscDataList(List<WSCData> wscDataList) {
            this.wscDataList = wscDataList;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public boolean isHasWeight() {
            return hasWeight;
        }

        public void setHasWeight(boolean hasWeight) {
            this.hasWeight = hasWeight;
        }
    }

    final class OkViewState implements WeightSummaryCalendarViewState {
    }

}
