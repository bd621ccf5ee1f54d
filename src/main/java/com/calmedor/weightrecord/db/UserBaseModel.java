/*
 * Holds the signed-in user's profile both as an ORMLite row and as a fastjson-mapped object.
 * Annotated fields are stored in a local table, while fields without @DatabaseField live only in
 * memory and in JSON. Column names are public constants so queries can refer to them, and two
 * fields take different JSON keys through @JSONField. Most members are plain accessors. The
 * derived values are the two VIP booleans, built from Integer flags, and the toString text, which
 * masks the password and login token.
 */
package com.calmedor.weightrecord.db;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.calmedor.weightrecord.common.bean.BinderUserInfo;

import java.io.Serializable;

/**
 * Table and column names are literal strings in the annotations and constants. Changing any of
 * them changes the schema ORMLite maps this class to, so each must keep matching tables that
 * already exist.
 */
@DatabaseTable(tableName = "table_01")
public class UserBaseModel implements Serializable {
    /**
     * 用户ID
     */
    public static final String C_ID = "c_01";
    /**
     * 用户Id
     */
    public static final String C_USER_ID = "c_02";
    /**
     * 用户名
     */
    public static final String C_USER_NAME = "c_03";
    /**
     * 手机号码
     */
    public static final String C_PHONE_NO = "c_04";
    /**
     * 密码
     */
    public static final String C_PASSWORD = "c_5";
    /**
     * 注册类型
     */
    public static final String C_REGISTER_TYPE = "c_6";
    /**
     * 用户昵称
     */
    public static final String C_REAL_NAME = "c_7";
    /**
     * 用户头像链接
     */
    public static final String C_AVATAR_URL = "c_8";
    /**
     * 用户Token
     */
    public static final String C_LOGIN_TOKEN = "c_9";
    /**
     * 初始体重
     */
    public static final String C_INIT_WEIGHT = "c_10";
    /**
     * 年份
     */
    public static final String C_YEAR = "c_11";
    /**
     * 身高
     */
    public static final String C_HEIGHT = "c_12";
    /**
     * 性别
     */
    public static final String C_SEX = "c_13";
    /**
     * 初始体重 时间num
     */
    public static final String C_INIT_WEIGHT_DATENUM = "c_14";
    /**
     * 社交登录 用户昵称
     */
    public static final String C_SOCIAL_NAME = "c_15";
    /**
     * 社交登录 用户头像链接
     */
    public static final String C_SOCIAL_AVATAR = "c_16";
    /**
     * 密保图片
     */
    public static final String C_IMAGE_VERIFY = "c_17";
    /**
     * 微信
     */
    public static final String C_WX = "c_18";
    /**
     * QQ
     */
    public static final String C_QQ = "c_19";

    /**
     * app 激活页面
     */
    public static final String C_ACTIVE_MODE = "c_20";
    /**
     * 当前使用主题类型
     */
    public static final String C_THEME_FLAG = "c_21";

    /**
     * 背景图片id
     */
    public static final String C_THEME_ID = "c_22";
    /**
     * 背景图片
     */
    public static final String C_BG_IMAGE = "c_23";

    /**
     * 背景图片密文
     */
    public static final String C_BG_IMAGE_VERIFY = "c_24";

    /**
     * These are the values used for registerType. The registerType column is declared with default
     * 1, the same value as REGISTER_TYPE_PHONE.
     */
    public static final int REGISTER_TYPE_PHONE = 1;           // 手机号注册用户
    public static final int REGISTER_TYPE_EMAIL = 2;           // 邮箱注册用户
    public static final int REGISTER_TYPE_WEIBO = 4;           // 微博注册用户
    public static final int REGISTER_TYPE_QQ = 5;              // qq注册用户
    public static final int REGISTER_TYPE_WEIXIN = 6;           //微信注册用户
    /**
     * 用户ID
     */
    @DatabaseField(columnName = C_ID, generatedId = true)
    private int mModelId;
    /**
     * 用户ID
     */
    @DatabaseField(columnName = C_USER_ID, defaultValue = "0")
    @JSONField(name = "id")
    private int userId;
    /**
     * 用户头像
     */
    @DatabaseField(columnName = C_SOCIAL_AVATAR)
    private String socialAvatar;
    /**
     * 用户名字
     */
    @DatabaseField(columnName = C_SOCIAL_NAME)
    private String socialName;

    /**
     * 用户名
     */
    @DatabaseField(columnName = C_USER_NAME, width = 50)
    private String userName;
    /**
     * 用户头像链接
     */
    @DatabaseField(columnName = C_AVATAR_URL)
    private String avatarUrl;
    /**
     * 手机号码
     */
    @DatabaseField(columnName = C_PHONE_NO, width = 50)
    @JSONField(name = "phone")
    private String phoneNo;
    /**
     * 用户密码
     */
    @DatabaseField(columnName = C_PASSWORD)
    private String password;
    /**
     * 用户注册类型
     */
    @DatabaseField(columnName = C_REGISTER_TYPE, defaultValue = "1")
    private short registerType;
    /**
     * 用户Token
     */
    @DatabaseField(columnName = C_LOGIN_TOKEN)
    private String loginToken;
    /**
     * 初始体重
     */
    @DatabaseField(columnName = C_INIT_WEIGHT)
    private Float initialWeight;

    /**
     * Year, height, sex and initial weight are nullable wrappers, so an unfilled profile value
     * stays null in both the row and the object instead of reading as 0.
     */
    @DatabaseField(columnName = C_YEAR)
    private Integer year;
    /**
     * 身高
     */
    @DatabaseField(columnName = C_HEIGHT)
    private Integer height;
    /**
     * 性别
     */
    @DatabaseField(columnName = C_SEX)
    private Integer sex;

    /**
     * 初始体重时间 dateNum
     */
    @DatabaseField(columnName = C_INIT_WEIGHT_DATENUM)
    private Integer initialWeightDateNum;
    /**
     * 密保图片
     */
    @DatabaseField(columnName = C_IMAGE_VERIFY)
    private String imageVerify;
    /**
     * 微信
     */
    @DatabaseField(columnName = C_WX)
    String unionId;
    /**
     * QQ
     */
    @DatabaseField(columnName = C_QQ)
    String qqUnionId;
    /**
     * 激活模式
     */
    @DatabaseField(columnName = C_ACTIVE_MODE)
    Integer activityModel = 4;

    /**
     * themeFlags and themeId are primitive ints with column default 0, so unlike the wrapper
     * fields above they are never null in memory, and 0 is their unset value.
     */
    @DatabaseField(columnName = C_THEME_FLAG, defaultValue = "0")
    int themeFlags;//当前使用主题类型
    @DatabaseField(columnName = C_THEME_ID, defaultValue = "0")
    int themeId;//主题Id

    /**
     * The background and its verify string are two independent columns. Nothing here ties them
     * together, so setting one leaves the other unchanged.
     */
    @DatabaseField(columnName = C_BG_IMAGE)
    String userBackground; // 主题背景

    @DatabaseField(columnName = C_BG_IMAGE_VERIFY)
    String userBackgroundVerify; // 密文

    /**
     * vipInfo, planList and tenantUserVO hold raw JSON text in literal-named columns. This class
     * never parses them, so their shape is up to the code that writes and reads them.
     */
    @DatabaseField(columnName = "c_25")
    String vipInfo; // 会员信息（VipInfo 的 JSON）
    @DatabaseField(columnName = "c_26")
    String planList; // 饮食方案列表（JSON），资料更新时原样带回
    @DatabaseField(columnName = "c_27")
    String tenantUserVO; // 所属机构信息（OrganInfo 的 JSON，小组列表带回）

    int followCount;//关注人数

    String lastWeight;

    /**
     * lastWeightTime is a primitive long kept exactly as set; it reads 0, not null, when nothing
     * was set.
     */
    long lastWeightTime;

    BinderUserInfo bindUserInfo;

    String appleEmail;

    /**
     * A/B groups the server assigns to the user (no column: read from the user's JSON, off when
     * absent).
     */
    String abtests;

    /**
     * These A/B switches are primitive booleans, so a JSON object without their keys leaves them
     * false.
     */
    boolean newVipCenterFunc;

    boolean signFinishFreeAdAB;

    boolean onboardAnimAB;

    /**
     * The onboarding's pay guide and whether it asks the weight estimate (no column: read from the
     * user's JSON, 0 / off when absent).
     */
    Integer onBoardingPayGuideId;

    boolean weightEstimate;

    /**
     * VIP granted at registration / during the onboarding (1 = yes), and the weight-plan
     * questionnaire JSON the server accepted; from the user's JSON, no column.
     */
    Integer registerVip;

    /** The user number (小本号) the profile shows; from the user's JSON, no column. */
    Integer userNo;

    public Integer getUserNo() {
        return userNo;
    }

    public void setUserNo(Integer userNo) {
        this.userNo = userNo;
    }

    /**
     * onBoardingVip works like registerVip: it is an Integer flag whose boolean view,
     * isOnBoardingVip, treats only the value 1 as true.
     */
    Integer onBoardingVip;

    /**
     * questionnaire is kept as opaque text; nothing in this class parses it.
     */
    String questionnaire;

    /**
     * newUser is an int flag with no boolean view; it is 0 when never set.
     */
    private int newUser;

    /**
     * otherDataName and otherDataTime are set independently of each other. otherDataTime reads 0
     * until set.
     */
    String otherDataName;

    long otherDataTime;

    /**
     * A newly constructed model returns 4 here because of the field initializer, while
     * setActivityModel(null) makes it return null.
     */
    public Integer getActivityModel() {
        return activityModel;
    }

    public String getAppleEmail() {
        return appleEmail;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public BinderUserInfo getBindUserInfo() {
        return bindUserInfo;
    }

    public int getFollowCount() {
        return followCount;
    }

    public Integer getHeight() {
        return height;
    }

    public String getImageVerify() {
        return imageVerify;
    }

    public Float getInitialWeight() {
        return initialWeight;
    }

    public Integer getInitialWeightDateNum() {
        return initialWeightDateNum;
    }

    public String getLastWeight() {
        return lastWeight;
    }

    public long getLastWeightTime() {
        return lastWeightTime;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public int getNewUser() {
        return newUser;
    }

    /**
     * nickName is declared at the end of the class and stored in the C_REAL_NAME column, so the
     * column constant's name differs from this accessor's name.
     */
    public String getNickName() {
        return nickName;
    }

    public String getOtherDataName() {
        return otherDataName;
    }

    public long getOtherDataTime() {
        return otherDataTime;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getQqUnionId() {
        return qqUnionId;
    }

    /**
     * The value is returned as a short. Comparing it with the int REGISTER_TYPE_ constants widens
     * it first, so == works directly.
     */
    public short getRegisterType() {
        return registerType;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSocialAvatar() {
        return socialAvatar;
    }

    public String getSocialName() {
        return socialName;
    }

    public int getThemeFlags() {
        return themeFlags;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserBackground() {
        return userBackground;
    }

    public String getUserBackgroundVerify() {
        return userBackgroundVerify;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public String getAbtests() {
        return abtests;
    }

    public void setAbtests(String abtests) {
        this.abtests = abtests;
    }

    public boolean isNewVipCenterFunc() {
        return newVipCenterFunc;
    }

    public void setNewVipCenterFunc(boolean newVipCenterFunc) {
        this.newVipCenterFunc = newVipCenterFunc;
    }

    public boolean isSignFinishFreeAdAB() {
        return signFinishFreeAdAB;
    }

    public void setSignFinishFreeAdAB(boolean signFinishFreeAdAB) {
        this.signFinishFreeAdAB = signFinishFreeAdAB;
    }

    public boolean isOnboardAnimAB() {
        return onboardAnimAB;
    }

    public void setOnboardAnimAB(boolean onboardAnimAB) {
        this.onboardAnimAB = onboardAnimAB;
    }

    public Integer getOnBoardingPayGuideId() {
        return onBoardingPayGuideId;
    }

    public void setOnBoardingPayGuideId(Integer onBoardingPayGuideId) {
        this.onBoardingPayGuideId = onBoardingPayGuideId;
    }

    public Integer getRegisterVip() {
        return registerVip;
    }

    public void setRegisterVip(Integer registerVip) {
        this.registerVip = registerVip;
    }

    /**
     * Only an exact value of 1 counts: null, 0 or any other number, such as 2, gives false. The
     * null check must come first, because == 1 on a null Integer unboxes it and throws
     * NullPointerException. serialize = false keeps fastjson from writing this derived boolean
     * into JSON.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isRegisterVip() {
        return registerVip != null && registerVip == 1;
    }

    public Integer getOnBoardingVip() {
        return onBoardingVip;
    }

    public void setOnBoardingVip(Integer onBoardingVip) {
        this.onBoardingVip = onBoardingVip;
    }

    /**
     * This applies the same rule as isRegisterVip to onBoardingVip: it is true only when the flag
     * is non-null and equals 1.
     */
    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isOnBoardingVip() {
        return onBoardingVip != null && onBoardingVip == 1;
    }

    public String getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(String questionnaire) {
        this.questionnaire = questionnaire;
    }

    public boolean isWeightEstimate() {
        return weightEstimate;
    }

    public void setWeightEstimate(boolean weightEstimate) {
        this.weightEstimate = weightEstimate;
    }

    public String getTenantUserVO() {
        return tenantUserVO;
    }

    public void setTenantUserVO(String tenantUserVO) {
        this.tenantUserVO = tenantUserVO;
    }

    public String getPlanList() {
        return planList;
    }

    public void setPlanList(String planList) {
        this.planList = planList;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * This is the server-side user id, filled from the JSON key "id" and stored with column
     * default 0. It is distinct from getmModelId, which is the local generated row key.
     */
    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getYear() {
        return year;
    }

    /**
     * ORMLite fills this generated key when the row is first created, so an object built in code
     * and not yet inserted holds 0.
     */
    public int getmModelId() {
        return mModelId;
    }

    public void setActivityModel(Integer activityModel) {
        this.activityModel = activityModel;
    }

    public void setAppleEmail(String appleEmail) {
        this.appleEmail = appleEmail;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBindUserInfo(BinderUserInfo bindUserInfo) {
        this.bindUserInfo = bindUserInfo;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImageVerify(String imageVerify) {
        this.imageVerify = imageVerify;
    }

    public void setInitialWeight(Float initialWeight) {
        this.initialWeight = initialWeight;
    }

    public void setInitialWeightDateNum(Integer initialWeightDateNum) {
        this.initialWeightDateNum = initialWeightDateNum;
    }

    public void setLastWeight(String lastWeight) {
        this.lastWeight = lastWeight;
    }

    public void setLastWeightTime(long lastWeightTime) {
        this.lastWeightTime = lastWeightTime;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOtherDataName(String otherDataName) {
        this.otherDataName = otherDataName;
    }

    public void setOtherDataTime(long otherDataTime) {
        this.otherDataTime = otherDataTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setQqUnionId(String qqUnionId) {
        this.qqUnionId = qqUnionId;
    }

    public void setRegisterType(short registerType) {
        this.registerType = registerType;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSocialAvatar(String socialAvatar) {
        this.socialAvatar = socialAvatar;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }

    public void setThemeFlags(int themeFlags) {
        this.themeFlags = themeFlags;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserBackground(String userBackground) {
        this.userBackground = userBackground;
    }

    public void setUserBackgroundVerify(String userBackgroundVerify) {
        this.userBackgroundVerify = userBackgroundVerify;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setmModelId(int mModelId) {
        this.mModelId = mModelId;
    }

    /**
     * 用户昵称
     */
    @DatabaseField(columnName = C_REAL_NAME)
    private String nickName;


    /**
     * Lists the stored identity and body fields only. nickName, imageVerify, the union ids, the
     * theme and background fields, the JSON text columns and every JSON-only field are left out. A
     * non-null password or login token is printed as '***', so neither value appears in the text;
     * null ones still print as null.
     */
    @Override
    public String toString() {
        return "UserBaseModel{" +
                "mModelId=" + mModelId +
                ", userId=" + userId +
                ", socialAvatar='" + socialAvatar + '\'' +
                ", socialName='" + socialName + '\'' +
                ", userName='" + userName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", password=" + (password == null ? "null" : "'***'") +
                ", registerType=" + (int) registerType +
                ", loginToken=" + (loginToken == null ? "null" : "'***'") +
                ", initialWeight=" + initialWeight +
                ", height=" + height +
                ", sex=" + sex +
                ", year=" + year +
                ", initialWeightDateNum=" + initialWeightDateNum +
                '}';
    }
}
