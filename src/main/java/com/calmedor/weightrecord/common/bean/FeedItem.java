package com.calmedor.weightrecord.common.bean;

/**
 * An extra row of the danmu feed's list.
 */
public class FeedItem extends ListItem {
}
