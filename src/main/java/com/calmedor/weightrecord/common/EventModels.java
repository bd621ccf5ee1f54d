package com.calmedor.weightrecord.common;

import android.view.View;

import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.common.bean.ExerciseDetail;
import com.calmedor.weightrecord.common.bean.ExerciseUnit;
import com.calmedor.weightrecord.common.bean.TempFoodDetail;
import com.calmedor.weightrecord.common.bean.UnitDto;
import com.calmedor.weightrecord.common.bean.WeightNoteRequest;
import com.calmedor.weightrecord.common.bean.WeightNoteResponse;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment;
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean;
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData;

import java.util.List;

/**
 * EventBus payloads of the home, sign, community and account flows, one class per event.
 */
public class EventModels {

    /** The picture page a post's sign banner turned to, while its content shows. */
    public static class SignImagePageEvent {
        public boolean isShow;
        public int position;

        public SignImagePageEvent(boolean isShow, int position) {
            this.isShow = isShow;
            this.position = position;
        }
    }

    public static class AdVersionEvent {
        private final int type;
        private final String version;
        private final String adId;

        public AdVersionEvent(int type, String version, String adId) {
            this.type = type;
            this.version = version;
            this.adId = adId;
        }

        public int getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public String getAdId() {
            return adId;
        }
    }

    public static class AnimEvent {
        private final boolean showAnim;

        public AnimEvent(boolean showAnim) {
            this.showAnim = showAnim;
        }

        public boolean getShowAnim() {
            return showAnim;
        }
    }

    public static class BackEvent {
    }

    /**
     * A comment added to a post; count is the post's new comment count (also read as
     * commentCount).
     */
    public static class BbsCommentEvent {
        public Integer bbsId;
        public BBsComment comment;
        public Integer count;

        public BbsCommentEvent(Integer bbsId, BBsComment comment, Integer count) {
            this.bbsId = bbsId;
            this.comment = comment;
            this.count = count;
        }

        public Integer getCommentCount() {
            return count;
        }
    }

    /**
     * A comment removed from a post.
     */
    public static class BbsCommentRef {
        public Integer bbsId;
        public Integer commentId;

        public BbsCommentRef(Integer bbsId, Integer commentId) {
            this.bbsId = bbsId;
            this.commentId = commentId;
        }
    }

    public static class BbsCommentVisibleEvent {
        public Integer bbsId;
        public Integer commentVisible;

        public BbsCommentVisibleEvent(Integer bbsId, Integer commentVisible) {
            this.bbsId = bbsId;
            this.commentVisible = commentVisible;
        }
    }

    /**
     * A deleted post. delSignAndPost (also read as finishPage) asks a page showing the post to
     * close; id is the name some subscribers read for bbsId.
     */
    public static class BbsDeleteEvent {
        public Integer bbsId;
        public boolean delSignAndPost;

        public BbsDeleteEvent(Integer bbsId) {
            this.bbsId = bbsId;
        }

        public BbsDeleteEvent(Integer bbsId, boolean delSignAndPost) {
            this.bbsId = bbsId;
            this.delSignAndPost = delSignAndPost;
        }

        public Integer getId() {
            return bbsId;
        }

        public boolean getFinishPage() {
            return delSignAndPost;
        }
    }

    public static class BbsHomeEvent {
        public BBsHomeBean bbsHomeBean;

        public BbsHomeEvent(BBsHomeBean bbsHomeBean) {
            this.bbsHomeBean = bbsHomeBean;
        }
    }

    public static class BbsHomeRefreshEvent {
        public BBsHomeBean bbsHomeBean;

        public BbsHomeRefreshEvent(BBsHomeBean bbsHomeBean) {
            this.bbsHomeBean = bbsHomeBean;
        }
    }

    public static class BbsLikeEvent {
        public Integer likeStatus;
        public Integer likeCount;
        public Integer bbsId;

        public BbsLikeEvent(Integer likeStatus, Integer likeCount, Integer bbsId) {
            this.likeStatus = likeStatus;
            this.likeCount = likeCount;
            this.bbsId = bbsId;
        }
    }

    public static class BbsPostEvent {
        public BBsHomeBean bbs;
    }

    /**
     * A new post; bbsShowFrom names the page that shows its tip ("MAIN_HOME", "SIGN_RECORD").
     */
    public static class BbsShowEvent {
        public BBsHomeBean bbsHomeBean;
        public String bbsShowFrom;

        public BbsShowEvent(BBsHomeBean bbsHomeBean, String bbsShowFrom) {
            this.bbsHomeBean = bbsHomeBean;
            this.bbsShowFrom = bbsShowFrom;
        }
    }

    /**
     * bbsVisible is the name some subscribers read for visible.
     */
    public static class BbsVisibleEvent {
        public Integer bbsId;
        public Integer visible;

        public BbsVisibleEvent(Integer bbsId, Integer visible) {
            this.bbsId = bbsId;
            this.visible = visible;
        }

        public Integer getBbsVisible() {
            return visible;
        }
    }

    public static class BodyPicEvent {
    }

    /**
     * A day picked on a calendar of the given form type. A null clickView only closes the
     * calendar; visible is handed to the page's date listener.
     */
    public static class CalendarClickEvent {
        public View clickView;
        public int dateNum;
        public int formType;
        public boolean visible = true;

        public CalendarClickEvent(View clickView, int dateNum, int formType) {
            this.clickView = clickView;
            this.dateNum = dateNum;
            this.formType = formType;
        }

        public View getClickView() {
            return clickView;
        }

        public int getDateNum() {
            return dateNum;
        }

        public int getFormType() {
            return formType;
        }

        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    public static class CancelEvent {
    }

    public static class ChangeEvent {
    }

    public static class ClearCacheEvent {
    }

    public static class CloseEvent {
        public int type;
    }

    public static class ConfirmEvent {
    }

    /**
     * A saved contrast photo: the weight record's time and the photo bean as JSON.
     */
    public static class ContrastPhotoEvent {
        private final long createTime;
        private final String contrastPhoto;

        public ContrastPhotoEvent(long createTime, String contrastPhoto) {
            this.createTime = createTime;
            this.contrastPhoto = contrastPhoto;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContrastPhoto() {
            return contrastPhoto;
        }
    }

    /**
     * A comment added to (or, with isDelete, removed from) a danmu.
     */
    public static class DanmuEvent {
        public boolean isDelete;
        public long danmuId;
        public DanmuResponse.Comment comment;

        public DanmuEvent(long danmuId, DanmuResponse.Comment comment) {
            this.danmuId = danmuId;
            this.comment = comment;
        }

        public DanmuEvent(boolean isDelete, long danmuId, DanmuResponse.Comment comment) {
            this.isDelete = isDelete;
            this.danmuId = danmuId;
            this.comment = comment;
        }
    }

    /**
     * The danmu data changed; delay is how long the player waits before playing again.
     */
    public static class DanmuRefreshEvent {
        public static final int TYPE_REFRESH = 1;

        public int type;
        public int delay;

        public DanmuRefreshEvent(int type) {
            this.type = type;
        }
    }

    public static class DateNumEvent {
        private int dateNum;

        public DateNumEvent() {
        }

        public DateNumEvent(int dateNum) {
            this.dateNum = dateNum;
        }

        public int getDateNum() {
            return dateNum;
        }
    }

    public static class DelCustomFoodEvent {
    }

    /**
     * A menstruation record deletion: TYPE_FIRST the latest record, TYPE_SECOND all of them.
     */
    public static class DelTypeEvent {
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;

        private final int delType;

        public DelTypeEvent(int delType) {
            this.delType = delType;
        }

        public int getDelType() {
            return delType;
        }
    }

    public static class DeleteEvent {
    }

    public static class DismissEvent {
    }

    public static class ExercisePlayEvent {
        public static final int ACTION_START = 1;

        public int action;
        private boolean needRefreshData;
        private int delay;

        public ExercisePlayEvent(int action) {
            this.action = action;
        }

        public void setNeedRefreshData(boolean needRefreshData) {
            this.needRefreshData = needRefreshData;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public boolean isNeedRefreshData() {
            return needRefreshData;
        }

        public int getDelay() {
            return delay;
        }
    }

    /**
     * A custom exercise or unit changed; requestNet asks listeners to reload from the server.
     */
    public static class ExerciseUnitEvent {
        public int type;
        public boolean requestNet;
        public ExerciseDetail exerciseDetail;
        public ExerciseUnit exerciseUnit;

        public ExerciseUnitEvent(int type, boolean requestNet, ExerciseDetail exerciseDetail, ExerciseUnit exerciseUnit) {
            this.type = type;
            this.requestNet = requestNet;
            this.exerciseDetail = exerciseDetail;
            this.exerciseUnit = exerciseUnit;
        }

        public boolean isRequestNet() {
            return requestNet;
        }
    }

    public static class ExitEvent {
    }

    public static class FinishEvent {
    }

    public static class FollowCountEvent {
        public int count;
    }

    /**
     * userId is the name some subscribers read for followUserId.
     */
    public static class FollowStatusEvent {
        public Integer followStatus;
        public Integer followUserId;

        public FollowStatusEvent(Integer followStatus, Integer followUserId) {
            this.followStatus = followStatus;
            this.followUserId = followUserId;
        }

        public Integer getUserId() {
            return followUserId;
        }
    }

    /**
     * A custom food or unit changed; requestNet (also read as needRequestNet) asks listeners to
     * reload from the server.
     */
    public static class FoodUnitEvent {
        public int type;
        public boolean requestNet;
        public UnitDto unitDto;
        public TempFoodDetail foodDetail;

        public FoodUnitEvent(int type, boolean requestNet, UnitDto unitDto, TempFoodDetail foodDetail) {
            this.type = type;
            this.requestNet = requestNet;
            this.unitDto = unitDto;
            this.foodDetail = foodDetail;
        }

        public boolean isRequestNet() {
            return requestNet;
        }

        public boolean isNeedRequestNet() {
            return requestNet;
        }
    }

    public static class HabitRefreshEvent {
    }

    public static class HideTipEvent {
    }

    public static class HistoryDateEvent {
        private final int dateNum;

        public HistoryDateEvent(int dateNum) {
            this.dateNum = dateNum;
        }

        public int getDateNum() {
            return dateNum;
        }
    }

    /**
     * A saved target plan or start date (SetTargetActivity, the profile steps, the plan's privacy). It is
     * a NextEvent, the start-weight change on which the home, the settings and SignCardManager refresh
     * the target they show.
     */
    public static class HistoryStartEvent extends NextEvent {
        public Integer startDateNum;

        public HistoryStartEvent() {
        }

        public HistoryStartEvent(Integer startDateNum) {
            this.startDateNum = startDateNum;
        }
    }

    public static class ImagePublishEvent {
        public BBsPost record;
    }

    public static class ItemTypeEvent {
        public int type;

        public ItemTypeEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public static class JumpEvent {
    }

    public static class LoadEvent {
    }

    public static class LogoutEvent {
    }

    public static class MainBackgroundEvent {
        public int type;
    }

    public static class NextEvent {
    }

    public static class OpenEvent {
    }

    public static class PageScrollInfo {
    }

    /**
     * The index of a removed photo.
     */
    public static class PositionEvent {
        public int position;

        public PositionEvent(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public static class RelationRecordsEvent {
        public List<RelationRecordData> relationRecords;

        public RelationRecordsEvent(List<RelationRecordData> relationRecords) {
            this.relationRecords = relationRecords;
        }
    }

    public static class ReloadEvent {
    }

    public static class ResetEvent {
    }

    public static class RetryEvent {
    }

    public static class SameWeightEvent {
        public boolean same;

        public SameWeightEvent(boolean same) {
            this.same = same;
        }
    }

    public static class SaveEvent {
    }

    public static class ScrollEvent {
    }

    public static class ShareEvent {
    }

    public static class ShopTabEvent {
    }

    public static class ShowEvent {
        public boolean show;

        public boolean getShow() {
            return show;
        }
    }

    public static class ShowTipEvent {
    }

    public static class SignCardEditEvent {
        public boolean edit;
        public SignCard signCard;

        public SignCardEditEvent(boolean edit, SignCard signCard) {
            this.edit = edit;
            this.signCard = signCard;
        }
    }

    /**
     * A deleted sign card, given by its list position or by the card itself.
     */
    public static class SignCardPositionEvent {
        public int position;
        public SignCard signCard;

        public SignCardPositionEvent() {
        }

        public SignCardPositionEvent(int position) {
            this.position = position;
        }

        public SignCardPositionEvent(SignCard signCard) {
            this.signCard = signCard;
        }
    }

    /**
     * A saved sign card; edit says it was edited rather than added, enterPost that the user goes
     * on to post it.
     */
    public static class SignCardPostEvent {
        public boolean edit;
        public boolean enterPost;
        public SignCard signCard;

        public SignCardPostEvent(boolean edit, SignCard signCard) {
            this.edit = edit;
            this.signCard = signCard;
        }

        public SignCardPostEvent(boolean edit, boolean enterPost, SignCard signCard) {
            this.edit = edit;
            this.enterPost = enterPost;
            this.signCard = signCard;
        }

        public boolean getEdit() {
            return edit;
        }

        public boolean isEdit() {
            return edit;
        }

        public boolean isEnterPost() {
            return enterPost;
        }

        public SignCard getSignCard() {
            return signCard;
        }
    }

    /**
     * Whether a post page shows the sign card (showSign) or the pictures, with the picture page and
     * the drag offsets when it changes.
     */
    public static class SignImageState {
        public boolean showSign;
        public int position;
        public float translateY;
        public float newTranslateY;

        public SignImageState(boolean showSign) {
            this.showSign = showSign;
        }

        public SignImageState(boolean showSign, int position, Number translateY, Number newTranslateY) {
            this.showSign = showSign;
            this.position = position;
            this.translateY = translateY.floatValue();
            this.newTranslateY = newTranslateY.floatValue();
        }
    }

    /**
     * The picture page of a post; postBySign says the sign view turned it.
     */
    public static class SignPostInfo {
        public boolean postBySign;
        public int position;

        public SignPostInfo(boolean postBySign, int position) {
            this.postBySign = postBySign;
            this.position = position;
        }
    }

    /**
     * The account's state changed (login, logout, user info, sign data). type is the name some
     * subscribers read for status.
     */
    public static class SignStatusEvent {
        public int status;

        public SignStatusEvent(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return status;
        }
    }

    public static class SyncEvent {
    }

    public static class TargetEvent {
        public int type;
    }

    public static class TargetPlanEvent {
        public int type;

        public int getType() {
            return type;
        }
    }

    /**
     * A saved or deleted body girth record; showAnim asks the home page to show the saved tip.
     */
    public static class TimeAnimEvent {
        private boolean showAnim;
        public long createTime;

        public TimeAnimEvent() {
        }

        public TimeAnimEvent(boolean showAnim) {
            this.showAnim = showAnim;
        }

        public TimeAnimEvent(long createTime) {
            this.createTime = createTime;
        }

        public boolean getShowAnim() {
            return showAnim;
        }
    }

    /**
     * A saved weight: its update time and the day it was saved for, in seconds.
     */
    public static class TimeEvent {
        public int updateTime;
        public int time;

        public TimeEvent(int updateTime, int time) {
            this.updateTime = updateTime;
            this.time = time;
        }
    }

    public static class TypeNameEvent {
        public int type;

        public int getType() {
            return type;
        }
    }

    public static class UnRegisterResult {
        public boolean unRegisterSuccess;

        public UnRegisterResult(boolean unRegisterSuccess) {
            this.unRegisterSuccess = unRegisterSuccess;
        }
    }

    /**
     * A third-party authorisation: type 14 QQ, 15 WeChat; name is the account's display name.
     */
    public static class UnionLoginInfo {
        public int type;
        public String unionId;
        public String name;

        public UnionLoginInfo(int type, String unionId, String name) {
            this.type = type;
            this.unionId = unionId;
            this.name = name;
        }
    }

    public static class UpdateEvent {
    }

    public static class UserInfoEvent {
        public int type;
    }

    /**
     * A step of login or logout, by status code; changeRow counts the local rows it changed.
     */
    public static class UserStatusEvent {
        public int status;
        public UserBaseModel user;
        private int changeRow;

        public UserStatusEvent(int status) {
            this.status = status;
        }

        public UserStatusEvent(int status, UserBaseModel user) {
            this.status = status;
            this.user = user;
        }

        public int getStatus() {
            return status;
        }

        public int getChangeRow() {
            return changeRow;
        }

        public void setChangeRow(int changeRow) {
            this.changeRow = changeRow;
        }
    }

    public static class WeightNoteSaveEvent {
        public WeightNoteRequest request;
        public WeightNoteResponse response;
        public boolean isEditCache;

        public WeightNoteSaveEvent(WeightNoteRequest request, WeightNoteResponse response, boolean isEditCache) {
            this.request = request;
            this.response = response;
            this.isEditCache = isEditCache;
        }
    }
}
