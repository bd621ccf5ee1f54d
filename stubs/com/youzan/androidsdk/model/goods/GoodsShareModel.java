package com.youzan.androidsdk.model.goods;

// Stands in for the Youzan shop's item to share: title, description and link.

public class GoodsShareModel {
    private String title;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
