package com.umeng.message.tag;

// Stands in for Umeng push's tag manager. No push service can be reached here, so every change
// fails through its callback.

import com.umeng.message.common.inter.ITagManager;

public class TagManager implements ITagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void addTags(TCallBack callback, String... tags) {
        callback.onMessage(false, null);
    }

    public void deleteTags(TCallBack callback, String... tags) {
        callback.onMessage(false, null);
    }
}
