package com.calmedor.weightrecord.common.bean;

/**
 * A row of the danmu list screen's grouped list.
 */
public class DanmuItem extends ListItem {
}
