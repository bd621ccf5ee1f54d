/*
 * Pairs a date number with the habit records before and after it; the fields are package-private,
 * so code in this package can set them directly too, and both neighbours stay null until set.
 */
package com.calmedor.weightrecord.common.bean;

public class HabitDateNav {
    int dateNum;
    UserHabitBean previous;
    UserHabitBean next;

    public int getDateNum() {
        return dateNum;
    }

    public UserHabitBean getNext() {
        return next;
    }

    public UserHabitBean getPrevious() {
        return previous;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }

    public void setNext(UserHabitBean next) {
        this.next = next;
    }

    public void setPrevious(UserHabitBean previous) {
        this.previous = previous;
    }
}
