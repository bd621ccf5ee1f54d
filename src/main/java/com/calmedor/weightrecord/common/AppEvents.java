/*
 * Groups the event payloads as nested static classes, many nested again by feature. Classes with
 * data mostly hold it in public, writable fields. A field that no constructor sets keeps its Java
 * default (0, false or null) until the poster assigns it. Where a class has both a field and
 * getters, each getter only returns that field under another name, so every spelling reads the
 * same value.
 */
package com.calmedor.weightrecord.common;

import com.calmedor.weightrecord.common.bean.FoodDetail;
import com.calmedor.weightrecord.common.bean.FoodPicture;
import com.calmedor.weightrecord.common.bean.FoodUnitDetail;
import com.calmedor.weightrecord.common.bean.GroupNoticeBean;
import com.calmedor.weightrecord.common.bean.TempFoodDetail;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.db.SignCard;

import java.util.HashMap;
import java.util.List;

/**
 * EventBus payloads, one class per event. Subscribers match on the class, so an event without
 * fields is only a signal.
 */
public class AppEvents {

    /**
     * The constructor sets both ints, but the fields stay public and can be changed after posting.
     */
    public static class AccessChangedEvent {
        public int type;
        public int value;

        public AccessChangedEvent(int type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class AdEvents {
        public static class AdCloseEvent {
        }

        public static class AdShowEvent {
        }
    }

    /** The onboarding payment is running; desc is the text the waiting view shows. */
    public static class PayingEvent {
        /**
         * desc is final, so the text a subscriber reads is the one given at construction; getDesc
         * is its only reader.
         */
        private final String desc;

        public PayingEvent(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class AddSignEvent {
        /**
         * All three fields are final and set once; recordData is stored as given, without a null
         * check.
         */
        private final boolean isDelete;
        private final boolean isFinish;
        private final SignCard recordData;

        public AddSignEvent(boolean isDelete, boolean isFinish, SignCard recordData) {
            this.isDelete = isDelete;
            this.isFinish = isFinish;
            this.recordData = recordData;
        }

        public SignCard getRecordData() {
            return recordData;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public boolean isFinish() {
            return isFinish;
        }
    }

    public static class AiAnalysis {
        public static class CompleteEvent {
        }
    }

    /**
     * The like state of a post. bbsId, type and value are the names some subscribers read for id,
     * likeStatus and likeCount.
     */
    public static class AiAnswerEvent {
        /**
         * These are boxed Integers and may be null; a subscriber that unboxes one into an int gets
         * a NullPointerException. The constructor order differs from the getter order: new
         * AiAnswerEvent(1, 12, 345) gives getType() 1, getValue() 12 and getBbsId() 345.
         */
        public Integer likeStatus;
        public Integer likeCount;
        public Integer id;

        public AiAnswerEvent(Integer likeStatus, Integer likeCount, Integer id) {
            this.likeStatus = likeStatus;
            this.likeCount = likeCount;
            this.id = id;
        }

        public Integer getBbsId() {
            return id;
        }

        public Integer getType() {
            return likeStatus;
        }

        public Integer getValue() {
            return likeCount;
        }
    }

    public static class AnalysisEvents {
        public static class Close {
        }
    }

    public static class BBsCommentLikeEvent {
        /**
         * There is no constructor, so all three stay null until the poster assigns them.
         */
        public Integer commentId;
        public Integer likeStatus;
        public Integer likeCount;
    }

    public static class BBsCommentPostedEvent {
    }

    public static class BbsDelEvent {
        /**
         * Without assignment bbsId is 0 and needReload false.
         */
        public int bbsId;
        public boolean needReload;
    }

    /**
     * The calorie tip of a calendar day: where to anchor it (value1, value2 in px) and its text.
     */
    public static class CaloriesEvent {
        /**
         * Constructor order is value1, value2, then the text, so the two px values can be swapped
         * without a compile error.
         */
        public int value1;
        public int value2;
        public String calories;

        public CaloriesEvent(int value1, int value2, String calories) {
            this.value1 = value1;
            this.value2 = value2;
            this.calories = calories;
        }
    }

    public static class CenterAddEvent {
    }

    public static class CloseFirstStatusEvent {
    }

    public static class CookBookEvents {
        public static class CookBookChangedEvent {
            public int day;

            public CookBookChangedEvent(int day) {
                this.day = day;
            }
        }

        public static class CopyPlanEvent {
            /**
             * Both are ints set by position, status first and dateNum second.
             */
            public int status;
            public int dateNum;

            public CopyPlanEvent(int status, int dateNum) {
                this.status = status;
                this.dateNum = dateNum;
            }
        }

        /**
         * Food id to name. Subscribers read the map without a null check, so it starts empty.
         */
        public static class FoodIdsEvent {
            /**
             * Each instance gets its own map from this initializer; a second put for the same food
             * id replaces the earlier name.
             */
            public HashMap<Integer, String> foodIds = new HashMap<>();
        }
    }

    public static class CreateCycleSuccessEvent {
    }

    public static class CustomFoodChangedEvent {
    }

    /**
     * unitDetail and tempFoodDetail are the names some subscribers read for unit and tempFood.
     */
    public static class CustomFoodEvent {
        /**
         * This class has no constructor: type starts at 0 and isEdit at false until set, and the
         * object fields start null.
         */
        public int type;
        public FoodUnitDetail unit;
        public TempFoodDetail tempFood;
        public FoodDetail foodDetail;
        public boolean isEdit;

        public FoodUnitDetail getUnitDetail() {
            return unit;
        }

        public TempFoodDetail getTempFoodDetail() {
            return tempFood;
        }
    }

    /**
     * A change of the diet plan. type is the name some subscribers read for status.
     */
    public static class DietStatusEvent {
        /**
         * The one-argument constructor leaves planName and strategyType null. For example, new
         * DietStatusEvent(3) gives getStatus() and getType() both 3 with planName null.
         */
        public int status;
        public String planName;
        public String strategyType;

        public DietStatusEvent(int status) {
            this.status = status;
        }

        public DietStatusEvent(int status, String planName, String strategyType) {
            this.status = status;
            this.planName = planName;
            this.strategyType = strategyType;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return status;
        }
    }

    public static class DrinkTargetChangedEvent {
    }

    public static class EmojiEvents {
        public static class EmojiShareEvent {
        }

        public static class EmojiUpdatedEvent {
        }
    }

    public static class ExerciseDeletedEvent {
    }

    public static class Fasting {
        public static class FastingStartEvent {
        }
    }

    public static class FastingEvents {
        public static class FastingChangeEvent {
        }
    }

    public static class FollowChanged {
    }

    public static class FollowEvent {
        /**
         * followStatus comes first and userId second; both are ints, so swapped arguments still
         * compile.
         */
        public int followStatus;
        public int userId;

        public FollowEvent(int followStatus, int userId) {
            this.followStatus = followStatus;
            this.userId = userId;
        }
    }

    public static class FoodEvents {
        /**
         * The picture chosen for a food. imageUrl, foodPic and imgUrl are the names some
         * subscribers read for img.
         */
        public static class FoodImageEvent {
            public int foodId;
            public String img;

            /**
             * new FoodImageEvent(7, "a.jpg") makes getImageUrl, getFoodPic and getImgUrl all
             * return "a.jpg".
             */
            public FoodImageEvent(int foodId, String img) {
                this.foodId = foodId;
                this.img = img;
            }

            public String getImageUrl() {
                return img;
            }

            public String getFoodPic() {
                return img;
            }

            public String getImgUrl() {
                return img;
            }
        }

        public static class FoodPicturesChangedEvent {
            public List<FoodPicture> pictures;

            /**
             * The list reference is kept as passed, not copied, so later changes by the poster are
             * visible to subscribers.
             */
            public FoodPicturesChangedEvent(List<FoodPicture> pictures) {
                this.pictures = pictures;
            }
        }

        public static class FoodSelected {
            public String foodName;
            public FoodDetail foodDetail;

            public FoodSelected(String foodName, FoodDetail foodDetail) {
                this.foodName = foodName;
                this.foodDetail = foodDetail;
            }
        }
    }

    public static class GroupCountEvent {
        public int type;
        public int value;
        public int extra;

        /**
         * The three ints are taken by position as type, value, extra.
         */
        public GroupCountEvent(int type, int value, int extra) {
            this.type = type;
            this.value = value;
            this.extra = extra;
        }
    }

    public static class GroupCycleChangedEvent {
    }

    /**
     * data is the id of the group to leave.
     */
    public static class GroupExitEvent {
        public int data;

        public GroupExitEvent(int data) {
            this.data = data;
        }
    }

    public static class GroupExitEvent2 {
    }

    /**
     * data is a common.bean.GroupItemBean; it is typed Object until GroupItemBean is in the build.
     */
    public static class GroupJoinStatusEvent {
        /**
         * Typed Object, so a subscriber must cast it; a cast to the wrong type throws
         * ClassCastException.
         */
        public Object data;

        public GroupJoinStatusEvent(Object data) {
            this.data = data;
        }
    }

    /**
     * data is a common.bean.GroupItemBean; it is typed Object until GroupItemBean is in the build.
     */
    public static class GroupJoinedEvent {
        public Object data;

        /**
         * The no-argument form leaves data null.
         */
        public GroupJoinedEvent() {
        }

        public GroupJoinedEvent(Object data) {
            this.data = data;
        }
    }

    /**
     * data is a common.bean.GroupNoSignBean; it is typed Object until GroupNoSignBean is in the
     * build.
     */
    public static class GroupListUpdateEvent {
        public Object data;

        public GroupListUpdateEvent(Object data) {
            this.data = data;
        }
    }

    public static class GroupRefreshEvent {
        public GroupNoticeBean notice;
        public boolean refresh;

        /**
         * Each constructor sets at most one field: new GroupRefreshEvent(true) has a null notice,
         * and new GroupRefreshEvent(notice) has refresh false.
         */
        public GroupRefreshEvent() {
        }

        public GroupRefreshEvent(GroupNoticeBean notice) {
            this.notice = notice;
        }

        public GroupRefreshEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static class GroupWeightUploadSuccessEvent {
        /**
         * Without assignment time is 0.
         */
        public long time;
    }

    public static class GuideCompleteEvent {
    }

    /**
     * A change of the menstruation records. The activity's names CLEAR_RECENT (its clear row
     * hides) and UPDATE (its recent record reloads) are the same two kinds as TYPE_CLEAR_ALL and
     * TYPE_CLEAR_RECENT. datenum is set when the change concerns one day.
     */
    public static class HabitChangeEvent {
        public static final int TYPE_CLEAR_ALL = 1;
        public static final int TYPE_CLEAR_RECENT = 2;
        /**
         * The aliases reuse the values 1 and 2, so an event built with CLEAR_RECENT has type 1 and
         * matches TYPE_CLEAR_ALL. A switch cannot list an alias and its twin as separate cases,
         * because duplicate case labels do not compile.
         */
        public static final int CLEAR_RECENT = TYPE_CLEAR_ALL;
        public static final int UPDATE = TYPE_CLEAR_RECENT;

        public int type;
        public int datenum;

        /**
         * The no-argument form leaves type 0, which equals none of the constants, and datenum 0.
         */
        public HabitChangeEvent() {
        }

        public HabitChangeEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class HabitEvents {
        public static class HabitSettingDeletedEvent {
        }

        public static class HabitSettingSavedEvent {
            public UserHabitSettingBean setting;

            public HabitSettingSavedEvent(UserHabitSettingBean setting) {
                this.setting = setting;
            }
        }
    }

    public static class HabitSettingChangeEvent {
    }

    public static class HabitSignChangeEvent {
    }

    public static class HomeGuide {
        public static class WeightGuideFinishEvent {
        }
    }

    public static class HomeRefreshEvent {
    }

    public static class LoadFinished {
        public boolean hasLoginError;
        public int userState;

        /**
         * The login error flag and userState are both fixed by the constructor.
         */
        public LoadFinished(boolean hasLoginError, int userState) {
            this.hasLoginError = hasLoginError;
            this.userState = userState;
        }
    }

    /**
     * One step of the data loading after login; step -1 only reports a login error.
     */
    public static class LoginLoadDataEvent {
        /**
         * Without assignment step is 0 and success false, so a subscriber cannot tell an unset
         * event from step 0 failing.
         */
        public int step;
        public boolean success;
    }

    public static class MemberRemarkChangeEvent {
    }

    public static class MessageEvents {
        public static class AppMessageEvent {
        }

        public static class GroupMessageEvent {
        }
    }

    public static class NotificationEvent {
        /**
         * Without assignment isEnabled is false.
         */
        public boolean isEnabled;
    }

    public static class OnBoardingCompleteEvent {
    }

    public static class OnBoardingPayLoadingEvent {
        /**
         * Here the text comes through the constructor, while PayLoadingEvent below leaves its text
         * null until the field is assigned.
         */
        public String text;

        public OnBoardingPayLoadingEvent(String text) {
            this.text = text;
        }
    }

    public static class OnboardingFinishEvent {
    }

    public static class PayLoadingEvent {
        public String text;
    }

    public static class PayResultEvent {
        /**
         * Without assignment code is 0.
         */
        public int code;
    }

    public static class PostUpdateEvent {
    }

    public static class ProfileUpdatedEvent {
    }

    public static class RecipePlanEvents {
        /**
         * Sticky: the calorie target left after the manually added foods, and their ids.
         * calTargetCalorie is an AppCalculationUtil.CalTargetCalorieBean; it is typed Object until
         * AppCalculationUtil is in the build.
         */
        public static class CalorieTargetEvent {
            /**
             * Typed Object, so a subscriber must cast it. foodIds is the caller's list, stored
             * without copying.
             */
            public Object calTargetCalorie;
            public List<Integer> foodIds;

            public CalorieTargetEvent(Object calTargetCalorie, List<Integer> foodIds) {
                this.calTargetCalorie = calTargetCalorie;
                this.foodIds = foodIds;
            }
        }

        public static class ChangeCardTypeEvent {
            public Integer cardType;
        }

        public static class ClearRecipesEvent {
        }

        public static class FoodList {
            /**
             * With List<?> a subscriber reads each element only as Object and must cast it.
             */
            public List<?> foods;
            public String imagePath;

            public FoodList(List<?> foods, String imagePath) {
                this.foods = foods;
                this.imagePath = imagePath;
            }
        }
    }

    public static class RefreshEvent {
        /**
         * type is set only by direct assignment; getType returns it, and it is 0 otherwise.
         */
        public int type;

        public int getType() {
            return type;
        }
    }

    public static class RefreshEvent2 {
    }

    public static class RefreshEvent3 {
        public boolean isJoin;

        /**
         * The no-argument form leaves isJoin false.
         */
        public RefreshEvent3() {
        }

        public RefreshEvent3(boolean isJoin) {
            this.isJoin = isJoin;
        }
    }

    public static class ReportEvents {
        public static class WeekReportRefreshEvent {
        }
    }

    public static class SearchEvents {
        public static class AiSearchEvent {
            /**
             * keyword stays null until the poster sets it.
             */
            public String keyword;
        }

        public static class SearchInputEvent {
        }
    }

    public static class SettingSyncedEvent {
    }

    public static class SignFinishEvent {
    }

    public static class TagsUpdateEvent {
    }

    public static class TargetPlanChangedEvent {
    }

    public static class TrendReloadEvent {
    }

    public static class UnitChangedEvent {
    }

    public static class VipGetSuccessEvent {
        public int status;
        public long vipExpireTime;

        /**
         * Both values are taken by position; vipExpireTime is a long.
         */
        public VipGetSuccessEvent(int status, long vipExpireTime) {
            this.status = status;
            this.vipExpireTime = vipExpireTime;
        }
    }

    public static class VipPayLaunchEvent {
    }

    public static class VipPayResultEvent {
    }

    public static class VipRefreshEvent {
        public int type;

        /**
         * type is the event's only value and is set by the constructor.
         */
        public VipRefreshEvent(int type) {
            this.type = type;
        }
    }
}
