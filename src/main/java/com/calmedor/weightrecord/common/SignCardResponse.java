/*
 * Holds one check-in card's setup as three nested plain holders: the card, its list of questions,
 * and each question's list of options. Data only points downward, from card to questions to
 * options, with no link back up. Each holder is filled through its setters and read through its
 * getters, and the getters hand back the very list objects they were given, so a change made to a
 * returned list shows in the holder too.
 */
package com.calmedor.weightrecord.common;

import java.util.List;

/**
 * 打卡卡片的问题配置（android/sign/question.json）：每种卡片的问题与选项。
 */
public class SignCardResponse {

    /**
     * A plain int, so a card whose type was never set reads 0, and callers cannot tell that apart
     * from a real type of 0.
     */
    private int cardType;
    private String cardName;
    /**
     * Null until set. The getter returns this field itself rather than a copy.
     */
    private List<SignCardQuestion> signCardQuestions;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public List<SignCardQuestion> getSignCardQuestions() {
        return signCardQuestions;
    }

    public void setSignCardQuestions(List<SignCardQuestion> signCardQuestions) {
        this.signCardQuestions = signCardQuestions;
    }

    /**
     * One question of a card. Its id and questionType are ints that read 0 when never set, and its
     * options list stays null until setSignCardOptions runs.
     */
    public static class SignCardQuestion {
        private int id;
        private int questionType;
        private String title;
        private List<SignCardOption> signCardOptions;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<SignCardOption> getSignCardOptions() {
            return signCardOptions;
        }

        public void setSignCardOptions(List<SignCardOption> signCardOptions) {
            this.signCardOptions = signCardOptions;
        }
    }

    /**
     * One answer choice. Its operationType is kept as a bare int, and this holder never checks
     * what the number means.
     */
    public static class SignCardOption {
        private int id;
        private String text;
        private int operationType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getOperationType() {
            return operationType;
        }

        public void setOperationType(int operationType) {
            this.operationType = operationType;
        }
    }
}
