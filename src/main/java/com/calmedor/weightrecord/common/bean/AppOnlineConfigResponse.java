/*
 * Holds the app's server-driven settings as one Serializable object: the store-review prompt,
 * feedback address, an AppUpgrade object, unit rates, grouped exercise MET values, launch-ad
 * channel weights, the coach mini-program entry, the report-config timestamp, the splash-on-resume
 * switch, group-opening thresholds, recipe-share templates and payment channels. Nested types
 * carry the list elements and sub-objects. Values go in through setters and come out through
 * getters that do no checks or conversion, except the two group thresholds, which turn null into
 * 0. Boxed fields stay null when the value is absent, so callers must null-check them; primitive
 * fields read 0.
 */
package com.calmedor.weightrecord.common.bean;

import java.io.Serializable;
import java.util.List;

public class AppOnlineConfigResponse implements Serializable {

    /**
     * 跳转应用商店好评的比例
     */
    private Float openAppStoreCommentRate;


    /**
     * 开启跳转应用商店好评,1开启，0不开启
     */
    private Integer openAppStoreComment;

    /**
     * 意见反馈聊天的地址
     */
    private String feedbackUrl;

    private AppUpgrade appUpgrade;
    private List<EstimateUnit> estimateUnits;
    /**
     * 训练类型计算配置
     */
    private List<ExerciseType> metBeans;


    /**
     * Each LauncherAd pairs a channel name with an int rate. Nothing here checks the rates' range
     * or their total, so any weighting rule lives with the caller.
     */
    private List<LauncherAd> launcherAd;

    /**
     * 首页控制器倒计时
     */
    private Integer cdTime;

    /**
     * 教练小程序的id
     */
    private String coachMiniProgramId;
    /**
     * 教练小程序的path
     */
    private String coachMiniProgramPath;
    /**
     * 教练小程序副标题
     */
    private String coachMiniProgramSubtitle;

    /**
     * 上报配置的更新时间（秒），比本地记录新时重新拉取上报配置
     */
    private Long reportLastUpdateTime;

    /**
     * 回到前台时是否再显示开屏广告，0不显示，null或1显示（间隔由cdTime决定）
     */
    private Integer showSp;

    /**
     * 开公开小组所需的粉丝数，以及近7天须打卡的天数
     */
    private Integer groupMinFans;
    private Integer groupMinDays;

    /**
     * Unboxes with a null guard, so a config without this field yields 0 instead of throwing
     * NullPointerException. For example, null gives 0 and 100 gives 100. The getter returns int
     * while the setter takes Integer, so a null set here still reads back as 0.
     */
    public int getGroupMinFans() {
        return groupMinFans == null ? 0 : groupMinFans;
    }

    public void setGroupMinFans(Integer groupMinFans) {
        this.groupMinFans = groupMinFans;
    }

    /**
     * Same null-to-0 rule as the fans threshold: a server value of 5 gives 5, and an omitted value
     * gives 0.
     */
    public int getGroupMinDays() {
        return groupMinDays == null ? 0 : groupMinDays;
    }

    public void setGroupMinDays(Integer groupMinDays) {
        this.groupMinDays = groupMinDays;
    }

    /**
     * 食谱分享口令的文案模板
     */
    private RecipeShareCodeTempl recipeShareCodeTempl;

    /**
     * Returns the raw Integer, so null can come back; the caller must apply the field's own null
     * rule rather than unboxing.
     */
    public Integer getShowSp() {
        return showSp;
    }

    public void setShowSp(Integer showSp) {
        this.showSp = showSp;
    }

    public RecipeShareCodeTempl getRecipeShareCodeTempl() {
        return recipeShareCodeTempl;
    }

    public void setRecipeShareCodeTempl(RecipeShareCodeTempl recipeShareCodeTempl) {
        this.recipeShareCodeTempl = recipeShareCodeTempl;
    }

    /**
     * The recipe-share text templates for WeChat and Xiaohongshu, with the placeholders
     * ${recipe_name} and ${recipe_share_id}.
     */
    public static class RecipeShareCodeTempl implements Serializable {
        private String wx;
        private String xhs;

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getXhs() {
            return xhs;
        }

        public void setXhs(String xhs) {
            this.xhs = xhs;
        }
    }

    /**
     * May be null when the config carries no timestamp; a caller that unboxes it to compare with a
     * stored time must check for null first.
     */
    public Long getReportLastUpdateTime() {
        return reportLastUpdateTime;
    }

    public void setReportLastUpdateTime(Long reportLastUpdateTime) {
        this.reportLastUpdateTime = reportLastUpdateTime;
    }

    public AppUpgrade getAppUpgrade() {
        return appUpgrade;
    }

    /**
     * Boxed and returned as is, so it is null when the countdown was not provided.
     */
    public Integer getCdTime() {
        return cdTime;
    }

    public String getCoachMiniProgramId() {
        return coachMiniProgramId;
    }

    public String getCoachMiniProgramPath() {
        return coachMiniProgramPath;
    }

    public String getCoachMiniProgramSubtitle() {
        return coachMiniProgramSubtitle;
    }

    public List<EstimateUnit> getEstimateUnits() {
        return estimateUnits;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public List<LauncherAd> getLauncherAd() {
        return launcherAd;
    }

    public List<ExerciseType> getMetBeans() {
        return metBeans;
    }

    public Integer getOpenAppStoreComment() {
        return openAppStoreComment;
    }

    /**
     * Float that stays null when no rate was given; it is used alongside the 1/0 switch from
     * getOpenAppStoreComment, and neither value is checked against the other.
     */
    public Float getOpenAppStoreCommentRate() {
        return openAppStoreCommentRate;
    }

    /**
     * Backed by a primitive int, so an absent value reads 0, which by the field's rule means the
     * entry is hidden.
     */
    public int getShowCoachMiniProgram() {
        return showCoachMiniProgram;
    }

    /**
     * 是否展示教练小程序入口 1：展示 0：不展示
     */
    private int showCoachMiniProgram;

    /**
     * 支付渠道配置，服务器不下发时为 null
     */
    private PayConfig pay;

    public PayConfig getPay() {
        return pay;
    }

    public void setPay(PayConfig pay) {
        this.pay = pay;
    }

    public void setAppUpgrade(AppUpgrade appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public void setCdTime(Integer cdTime) {
        this.cdTime = cdTime;
    }

    public void setCoachMiniProgramId(String coachMiniProgramId) {
        this.coachMiniProgramId = coachMiniProgramId;
    }

    public void setCoachMiniProgramPath(String coachMiniProgramPath) {
        this.coachMiniProgramPath = coachMiniProgramPath;
    }

    public void setCoachMiniProgramSubtitle(String coachMiniProgramSubtitle) {
        this.coachMiniProgramSubtitle = coachMiniProgramSubtitle;
    }

    public void setEstimateUnits(List<EstimateUnit> estimateUnits) {
        this.estimateUnits = estimateUnits;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setLauncherAd(List<LauncherAd> launcherAd) {
        this.launcherAd = launcherAd;
    }

    public void setMetBeans(List<ExerciseType> metBeans) {
        this.metBeans = metBeans;
    }

    public void setOpenAppStoreComment(Integer openAppStoreComment) {
        this.openAppStoreComment = openAppStoreComment;
    }

    public void setOpenAppStoreCommentRate(Float openAppStoreCommentRate) {
        this.openAppStoreCommentRate = openAppStoreCommentRate;
    }

    public void setShowCoachMiniProgram(int showCoachMiniProgram) {
        this.showCoachMiniProgram = showCoachMiniProgram;
    }

    /**
     * Prints only the first six fields. Launch ads, coach entry, timestamps, thresholds, templates
     * and pay config never appear in this output.
     */
    @Override
    public String toString() {
        return "AppOnlineConfigResponse{" +
                "openAppStoreCommentRate=" + openAppStoreCommentRate +
                ", openAppStoreComment=" + openAppStoreComment +
                ", feedbackUrl='" + feedbackUrl + '\'' +
                ", appUpgrade=" + appUpgrade +
                ", estimateUnits=" + estimateUnits +
                ", metBeans=" + metBeans +
                '}';
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing AppOnlineConfigResponse
     * and can only be created through one. Its fields are package-private and boxed, so each is
     * null until set.
     */
    public class EstimateUnit implements Serializable {
        Float rate;
        String unitCategory;

        public Float getRate() {
            return rate;
        }

        public String getUnitCategory() {
            return unitCategory;
        }

        public void setRate(Float rate) {
            this.rate = rate;
        }

        public void setUnitCategory(String unitCategory) {
            this.unitCategory = unitCategory;
        }


    }

    /**
     * One named group of exercises, each carrying a MET value. Its toString prints the list
     * through each Met's own toString.
     */
    public static class ExerciseType implements Serializable {
        private String group;
        private List<Met> mets;

        public String getGroup() {
            return group;
        }

        public List<Met> getMets() {
            return mets;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setMets(List<Met> mets) {
            this.mets = mets;
        }

        @Override
        public String toString() {
            return "ExerciseType{" +
                    "group='" + group + '\'' +
                    ", mets=" + mets +
                    '}';
        }

        /**
         * Primitive fields, so an absent MET value or id reads 0 rather than null.
         */
        public static class Met implements Serializable {
            private float met;
            private int metId;
            private String name;


            public float getMet() {
                return met;
            }

            public int getMetId() {
                return metId;
            }

            public String getName() {
                return name;
            }

            public void setMet(float met) {
                this.met = met;
            }

            public void setMetId(int metId) {
                this.metId = metId;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "Met{" +
                        "met=" + met +
                        ", metId=" + metId +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

    }

    /**
     * Also a non-static inner class tied to an enclosing instance. The int rate defaults to 0 when
     * not set.
     */
    public class LauncherAd implements Serializable {
        String channelName;
        int rate;

        public String getChannelName() {
            return channelName;
        }

        public int getRate() {
            return rate;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }
    }

    /**
     * The payment channels offered ("zfb", "wx") and the toast shown when none is.
     */
    public static class PayConfig implements Serializable {
        /**
         * Either list may be null or empty. Strings pass through unchecked, so a channel name
         * other than the two expected ones reaches the caller as is.
         */
        private List<String> channels;
        private String emptyInfo;

        public List<String> getChannels() {
            return channels;
        }

        public void setChannels(List<String> channels) {
            this.channels = channels;
        }

        public String getEmptyInfo() {
            return emptyInfo;
        }

        public void setEmptyInfo(String emptyInfo) {
            this.emptyInfo = emptyInfo;
        }
    }

}
