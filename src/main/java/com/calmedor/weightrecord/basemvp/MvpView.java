package com.calmedor.weightrecord.basemvp;

/**
 * The view side of a presenter: it is handed the presenter it works with.
 */
public interface MvpView {

    void setPresenter(IBasePresenter iBasePresenter);
}
