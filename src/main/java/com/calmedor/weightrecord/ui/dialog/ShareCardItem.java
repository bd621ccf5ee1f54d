package com.calmedor.weightrecord.ui.dialog;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.ui.sign.SignCardItem;

import java.util.ArrayList;

/**
 * One block of the sign-data share picture: the day's weights (type 1), its meals (2) or its
 * exercise (3), as SignCardShareDataAdapter.TYPE_x.
 */
public class ShareCardItem implements MultiItemEntity {
    private final int type;
    private ArrayList<SignCard> signCards;
    private ArrayList<SignCardItem> signCardItems;

    public ShareCardItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public ArrayList<SignCard> getSignCards() {
        return signCards;
    }

    public void setSignCards(ArrayList<SignCard> signCards) {
        this.signCards = signCards;
    }

    /**
     * The weight block's records, each with its weight chart and the change from the day before.
     */
    public ArrayList<SignCardItem> getSignCardItems() {
        return signCardItems;
    }

    public void setSignCardItems(ArrayList<SignCardItem> signCardItems) {
        this.signCardItems = signCardItems;
    }

    public ArrayList<SignCardItem> getWeightItems() {
        return signCardItems;
    }
}
