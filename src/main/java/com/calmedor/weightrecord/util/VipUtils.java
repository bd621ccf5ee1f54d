package com.calmedor.weightrecord.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.VipInfo;

/**
 * The VIP check: a user is VIP while the VIP info the server gave for them says so and has not
 * run out. Ads show only to users who are not.
 */
public class VipUtils {

    /**
     * Whether the signed-in user is VIP now.
     */
    public static boolean isVip() {
        return isVip(currentVipInfo());
    }

    /**
     * Whether the given VIP info is a VIP in force: status VIP and the expiry, when given, still
     * ahead.
     */
    public static boolean isVip(VipInfo vipInfo) {
        if (vipInfo == null || vipInfo.getStatus() != VipInfo.STATUS_VIP) {
            return false;
        }
        Long expireTime = vipInfo.getVipExpireTime();
        return expireTime == null || expireTime * 1000L > System.currentTimeMillis();
    }

    /**
     * Ads show only to users who are not VIP.
     */
    public static boolean shouldShowAd() {
        return !isVip();
    }

    /**
     * The VIP guide of a function (DialogFragmentHelper.showVipGuideDialog) is offered to signed-in
     * users; the caller leaves VIP users out.
     */
    public static boolean isVipGuideEnabled() {
        return UserAccountManager.getInstance().isLogin();
    }

    /**
     * The VIP landing page the server chose for the user, or null.
     */
    public static String getVipLandingType() {
        VipInfo vipInfo = currentVipInfo();
        return vipInfo != null ? vipInfo.getDefVipLandingPage() : null;
    }

    /**
     * Whether the VIP offer opens the VIP landing page (the server chose one for the user) rather
     * than the plain VIP centre.
     */
    public static boolean shouldShowVipAdvert() {
        return !TextUtils.isEmpty(getVipLandingType());
    }

    private static VipInfo currentVipInfo() {
        UserAccountManager account = UserAccountManager.getInstance();
        UserBaseModel user = account.getCurrentUser();
        if (!account.isLogin() || user == null || TextUtils.isEmpty(user.getVipInfo())) {
            return null;
        }
        try {
            return JSON.parseObject(user.getVipInfo(), VipInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
