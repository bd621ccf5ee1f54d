package com.calmedor.weightrecord.ui.view;

/**
 * The choice made in a post dialog: id is the chosen item (report reason, delete option) and
 * param its extra value.
 */
public interface InterfaceAction {
    void onClick(int id, int param);
}
