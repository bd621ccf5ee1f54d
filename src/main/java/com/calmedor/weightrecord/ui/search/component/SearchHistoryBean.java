/*
 * Holds one search-history entry: a food or exercise item, or a free-text question, told apart by
 * the type code, with getHistoryText giving the text to show for any of them.
 */
package com.calmedor.weightrecord.ui.search.component;

import com.calmedor.weightrecord.common.bean.SearchFoodExerciseBean;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
    public static final int TYPE_HISTORY_FOOD = 2;
    public static final int TYPE_HISTORY_EXERCISE = 3;
    public static final int TYPE_HISTORY_AI = 4;
    public static final int TYPE_HISTORY_USER = 5;

    public int type = TYPE_HISTORY_FOOD;
    public SearchFoodExerciseBean foodExercise;
    public String question;

    /**
     * Food and exercise types read from foodExercise, so it must be set for them; AI and user
     * types return question. Any other type, or a null text, gives an empty string.
     */
    public String getHistoryText() {
        String historyText = "";
        switch (type) {
            case TYPE_HISTORY_FOOD:
                historyText = foodExercise.getText();
                break;
            case TYPE_HISTORY_EXERCISE:
                historyText = foodExercise.getText();
                break;
            case TYPE_HISTORY_AI:
                historyText = question;
                break;
            case TYPE_HISTORY_USER:
                historyText = question;
                break;
        }
        if (historyText == null) {
            historyText = "";
        }
        return historyText;
    }


    public SearchHistoryBean() {
    }

    public SearchHistoryBean(int type, SearchFoodExerciseBean foodExercise, String question) {
        this.type = type;
        this.foodExercise = foodExercise;
        this.question = question;
    }


}
