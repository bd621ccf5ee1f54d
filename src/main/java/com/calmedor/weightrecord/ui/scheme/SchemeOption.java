package com.calmedor.weightrecord.ui.scheme;

/**
 * One option of a plan-questionnaire question as the question page shows it, with its check state.
 */
public class SchemeOption {
    private Integer optionId;
    private String title;
    private boolean checked;

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
