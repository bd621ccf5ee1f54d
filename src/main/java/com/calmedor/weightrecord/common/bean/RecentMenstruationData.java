/*
 * Pairs two UserHabitBean records, previous and next, with an int dateNum that defaults to zero.
 * The fields are package-private, so code in the same package can read them without the accessors.
 */
package com.calmedor.weightrecord.common.bean;

public class RecentMenstruationData {
    UserHabitBean previous;
    UserHabitBean next;
    int dateNum;

    public UserHabitBean getPrevious() {
        return previous;
    }

    public void setPrevious(UserHabitBean previous) {
        this.previous = previous;
    }

    public UserHabitBean getNext() {
        return next;
    }

    public void setNext(UserHabitBean next) {
        this.next = next;
    }

    public int getDateNum() {
        return dateNum;
    }

    public void setDateNum(int dateNum) {
        this.dateNum = dateNum;
    }
}
