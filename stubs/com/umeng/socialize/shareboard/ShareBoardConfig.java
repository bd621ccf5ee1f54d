package com.umeng.socialize.shareboard;

// Stands in for Umeng share's share-board look; the stand-in shows no board, so it is only
// accepted.

public class ShareBoardConfig {

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
