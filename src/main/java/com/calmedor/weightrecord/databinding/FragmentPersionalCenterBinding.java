/*
 * Maps the views of the R.layout.fragment_persional_center layout onto typed, final fields so
 * callers reach them without repeated findViewById calls. Both inflate overloads inflate the
 * layout and pass its root to bind. bind is the only path that builds an instance. It looks up
 * each required id under the root in a fixed order and stops at the first id that yields no view;
 * otherwise it passes all the found views, by position, to the private constructor. A missing view
 * surfaces as a NullPointerException naming the resource, and a root that is not a
 * CoordinatorLayout fails at the final cast; after construction the object never queries the
 * hierarchy again.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.FiveImageLayout;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.bannertext.TextBannerView;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollScrollView;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.CommonDividerView;
import com.calmedor.weightrecord.ui.widget.CommonPostTailView;
import com.calmedor.weightrecord.ui.widget.CommonRedHotView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.mine.MineWidgetGuideView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetDetailView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * Implements ViewBinding so generic code can call getRoot. Every view field is public and final
 * and is assigned once in the constructor, so the binding reflects the hierarchy as it stood when
 * bind ran and does not follow later replacement or removal of views. The binding holds strong
 * references to all these views, so keeping it reachable keeps the whole inflated tree reachable
 * too.
 */
public final class FragmentPersionalCenterBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its CoordinatorLayout type; it is the very
     * rootView passed to bind after a cast, so it is the same object the caller inflated or
     * already held.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Each field type here must be the class the layout uses for that id, or one of its
     * supertypes. bind assigns the generic ViewBindings lookup straight into a typed local, so a
     * mismatch throws ClassCastException at that assignment instead of reaching the null check.
     */
    @NonNull
    public final Banner bannerXbSelect;

    /**
     * Declared as RoundConstraintLayout while clVipCorrect and clVipNot are plain
     * ConstraintLayout, so only this field exposes the subclass API, and the layout must supply
     * that class or a subclass for cl_vip.
     */
    @NonNull
    public final RoundConstraintLayout clVip;

    @NonNull
    public final ConstraintLayout clVipCorrect;

    @NonNull
    public final ConstraintLayout clVipNot;

    @NonNull
    public final CommonPostTailView cpView;

    @NonNull
    public final CardView cvXbSelect;

    @NonNull
    public final FiveImageLayout imageLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarTop;

    @NonNull
    public final ImageView ivEmojiAdvert;

    @NonNull
    public final ImageView ivEmojiSet;

    /**
     * Typed as AppCompatImageView rather than ImageView, so callers get the AppCompat image API
     * through this field; the layout must declare that class or a subclass for this id.
     */
    @NonNull
    public final AppCompatImageView ivMineBanner;

    @NonNull
    public final ImageView ivRedDotEmoji;

    @NonNull
    public final ImageView ivRedDotXhs;

    @NonNull
    public final ImageView ivSlimPrivate;

    @NonNull
    public final ImageView ivThemeSet;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final ImageView ivVipCorrect;

    @NonNull
    public final ImageView ivVipCorrectAnim;

    @NonNull
    public final ImageView ivVipNotAnim;

    /**
     * Declared as FrameLayout, as are llRecordDay and llSkinEmojiSet, while the other ll fields
     * are LinearLayout or AppActionItemView; code that casts any of these to a different layout
     * class will fail at run time.
     */
    @NonNull
    public final FrameLayout llAccount;

    @NonNull
    public final AppActionItemView llComment;

    @NonNull
    public final AppActionItemView llCooperate;

    @NonNull
    public final LinearLayout llFans;

    @NonNull
    public final AppActionItemView llFeedback;

    @NonNull
    public final AppActionItemView llFocusXhs;

    @NonNull
    public final LinearLayout llFocusXhsTips;

    @NonNull
    public final LinearLayout llFollow;

    @NonNull
    public final AppActionItemView llGroupSpecial;

    @NonNull
    public final AppActionItemView llHealth;

    @NonNull
    public final LinearLayout llLikes;

    @NonNull
    public final AppActionItemView llPic;

    @NonNull
    public final FrameLayout llRecordDay;

    @NonNull
    public final AppActionItemView llShare;

    @NonNull
    public final FrameLayout llSkinEmojiSet;

    @NonNull
    public final LinearLayout llTopInfo;

    @NonNull
    public final AppActionItemView llUserTheme;

    @NonNull
    public final AppActionItemView llVipKefu;

    @NonNull
    public final AppActionItemView llWidget;

    @NonNull
    public final MineWidgetGuideView llWidgetGuide;

    @NonNull
    public final LinearLayout llWidgetTips;

    @NonNull
    public final OverScrollScrollView nsView;

    @NonNull
    public final PhaseTargetDetailView ptdView;

    @NonNull
    public final CommonRedHotView redDotWidget;

    @NonNull
    public final RectangleIndicator riIndicator;

    @NonNull
    public final RelativeLayout rlTopInfo;

    @NonNull
    public final RoundLinearLayout rlVipMore;

    @NonNull
    public final RoundLinearLayout rllAvatar;

    @NonNull
    public final CardView rllCoachGroup;

    @NonNull
    public final LinearLayout rllVip;

    @NonNull
    public final RoundRelativeLayout rllVipCorrectBg;

    @NonNull
    public final RoundLinearLayout rllVipCorrectOpen;

    @NonNull
    public final RoundLinearLayout rllVipOpen;

    @NonNull
    public final MainShadowLayout slMineBanner;

    @NonNull
    public final FontWeightTextView tvEmojiSet;

    @NonNull
    public final FontWeightTextView tvFansNum;

    @NonNull
    public final FontWeightTextView tvFollowNum;

    @NonNull
    public final FontWeightTextView tvLikeNum;

    @NonNull
    public final FontWeightTextView tvName;

    @NonNull
    public final FontWeightTextView tvNameTop;

    @NonNull
    public final FontWeightTextView tvRecordDay;

    @NonNull
    public final FontWeightTextView tvSn;

    /**
     * Plain TextView, as are tvVipCorrectTitle and tvVipMore, while most other tv fields are
     * FontWeightTextView; only the TextView API is reachable through these.
     */
    @NonNull
    public final TextView tvUserSetting;

    @NonNull
    public final TextBannerView tvVipBanner;

    @NonNull
    public final FontWeightTextView tvVipCorrectDesc;

    @NonNull
    public final TextView tvVipCorrectTitle;

    @NonNull
    public final TextView tvVipMore;

    @NonNull
    public final FontWeightTextView tvWidgetTips;

    @NonNull
    public final FontWeightTextView tvXhsTips;

    @NonNull
    public final CommonDividerView viewLineXhs;

    private FragmentPersionalCenterBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull Banner bannerXbSelect, @NonNull RoundConstraintLayout clVip,
            @NonNull ConstraintLayout clVipCorrect, @NonNull ConstraintLayout clVipNot,
            @NonNull CommonPostTailView cpView, @NonNull CardView cvXbSelect,
            @NonNull FiveImageLayout imageLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivAvatarTop, @NonNull ImageView ivEmojiAdvert,
            @NonNull ImageView ivEmojiSet, @NonNull AppCompatImageView ivMineBanner,
            @NonNull ImageView ivRedDotEmoji, @NonNull ImageView ivRedDotXhs,
            @NonNull ImageView ivSlimPrivate, @NonNull ImageView ivThemeSet,
            @NonNull ImageView ivVip, @NonNull ImageView ivVipCorrect,
            @NonNull ImageView ivVipCorrectAnim, @NonNull ImageView ivVipNotAnim,
            @NonNull FrameLayout llAccount, @NonNull AppActionItemView llComment,
            @NonNull AppActionItemView llCooperate, @NonNull LinearLayout llFans,
            @NonNull AppActionItemView llFeedback, @NonNull AppActionItemView llFocusXhs,
            @NonNull LinearLayout llFocusXhsTips, @NonNull LinearLayout llFollow,
            @NonNull AppActionItemView llGroupSpecial, @NonNull AppActionItemView llHealth,
            @NonNull LinearLayout llLikes, @NonNull AppActionItemView llPic,
            @NonNull FrameLayout llRecordDay, @NonNull AppActionItemView llShare,
            @NonNull FrameLayout llSkinEmojiSet, @NonNull LinearLayout llTopInfo,
            @NonNull AppActionItemView llUserTheme, @NonNull AppActionItemView llVipKefu,
            @NonNull AppActionItemView llWidget, @NonNull MineWidgetGuideView llWidgetGuide,
            @NonNull LinearLayout llWidgetTips, @NonNull OverScrollScrollView nsView,
            @NonNull PhaseTargetDetailView ptdView, @NonNull CommonRedHotView redDotWidget,
            @NonNull RectangleIndicator riIndicator, @NonNull RelativeLayout rlTopInfo,
            @NonNull RoundLinearLayout rlVipMore, @NonNull RoundLinearLayout rllAvatar,
            @NonNull CardView rllCoachGroup, @NonNull LinearLayout rllVip,
            @NonNull RoundRelativeLayout rllVipCorrectBg,
            @NonNull RoundLinearLayout rllVipCorrectOpen,
            @NonNull RoundLinearLayout rllVipOpen, @NonNull MainShadowLayout slMineBanner,
            @NonNull FontWeightTextView tvEmojiSet, @NonNull FontWeightTextView tvFansNum,
            @NonNull FontWeightTextView tvFollowNum, @NonNull FontWeightTextView tvLikeNum,
            @NonNull FontWeightTextView tvName, @NonNull FontWeightTextView tvNameTop,
            @NonNull FontWeightTextView tvRecordDay, @NonNull FontWeightTextView tvSn,
            @NonNull TextView tvUserSetting, @NonNull TextBannerView tvVipBanner,
            @NonNull FontWeightTextView tvVipCorrectDesc, @NonNull TextView tvVipCorrectTitle,
            @NonNull TextView tvVipMore, @NonNull FontWeightTextView tvWidgetTips,
            @NonNull FontWeightTextView tvXhsTips, @NonNull CommonDividerView viewLineXhs) {
        // Plain reference copies with no checks; the annotations are not enforced at run time, so
        // the non-null guarantee rests entirely on the checks in bind.
        this.rootLayout = rootLayout;
        this.bannerXbSelect = bannerXbSelect;
        this.clVip = clVip;
        this.clVipCorrect = clVipCorrect;
        this.clVipNot = clVipNot;
        this.cpView = cpView;
        this.cvXbSelect = cvXbSelect;
        this.imageLayout = imageLayout;
        this.ivAvatar = ivAvatar;
        this.ivAvatarTop = ivAvatarTop;
        this.ivEmojiAdvert = ivEmojiAdvert;
        this.ivEmojiSet = ivEmojiSet;
        this.ivMineBanner = ivMineBanner;
        this.ivRedDotEmoji = ivRedDotEmoji;
        this.ivRedDotXhs = ivRedDotXhs;
        this.ivSlimPrivate = ivSlimPrivate;
        this.ivThemeSet = ivThemeSet;
        this.ivVip = ivVip;
        this.ivVipCorrect = ivVipCorrect;
        this.ivVipCorrectAnim = ivVipCorrectAnim;
        this.ivVipNotAnim = ivVipNotAnim;
        this.llAccount = llAccount;
        this.llComment = llComment;
        this.llCooperate = llCooperate;
        this.llFans = llFans;
        this.llFeedback = llFeedback;
        this.llFocusXhs = llFocusXhs;
        this.llFocusXhsTips = llFocusXhsTips;
        this.llFollow = llFollow;
        this.llGroupSpecial = llGroupSpecial;
        this.llHealth = llHealth;
        this.llLikes = llLikes;
        this.llPic = llPic;
        this.llRecordDay = llRecordDay;
        this.llShare = llShare;
        this.llSkinEmojiSet = llSkinEmojiSet;
        this.llTopInfo = llTopInfo;
        this.llUserTheme = llUserTheme;
        this.llVipKefu = llVipKefu;
        this.llWidget = llWidget;
        this.llWidgetGuide = llWidgetGuide;
        this.llWidgetTips = llWidgetTips;
        this.nsView = nsView;
        this.ptdView = ptdView;
        this.redDotWidget = redDotWidget;
        this.riIndicator = riIndicator;
        this.rlTopInfo = rlTopInfo;
        this.rlVipMore = rlVipMore;
        this.rllAvatar = rllAvatar;
        this.rllCoachGroup = rllCoachGroup;
        this.rllVip = rllVip;
        this.rllVipCorrectBg = rllVipCorrectBg;
        this.rllVipCorrectOpen = rllVipCorrectOpen;
        this.rllVipOpen = rllVipOpen;
        this.slMineBanner = slMineBanner;
        this.tvEmojiSet = tvEmojiSet;
        this.tvFansNum = tvFansNum;
        this.tvFollowNum = tvFollowNum;
        this.tvLikeNum = tvLikeNum;
        this.tvName = tvName;
        this.tvNameTop = tvNameTop;
        this.tvRecordDay = tvRecordDay;
        this.tvSn = tvSn;
        this.tvUserSetting = tvUserSetting;
        this.tvVipBanner = tvVipBanner;
        this.tvVipCorrectDesc = tvVipCorrectDesc;
        this.tvVipCorrectTitle = tvVipCorrectTitle;
        this.tvVipMore = tvVipMore;
        this.tvWidgetTips = tvWidgetTips;
        this.tvXhsTips = tvXhsTips;
        this.viewLineXhs = viewLineXhs;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to CoordinatorLayout, so callers can use
     * coordinator-specific API without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same stored instance on every call; no lookup or inflation happens here.
        return rootLayout;
    }

    /**
     * Convenience form for a detached hierarchy: it delegates with a null parent and
     * attachToParent false. LayoutInflater then builds no parent-derived layout params for the
     * root and adds it nowhere, so the caller must attach it.
     */
    @NonNull
    public static FragmentPersionalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false here is required, not a default choice, because the three-argument
        // overload calls parent.addView when attaching and the parent is null.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because parent.addView
     * is called on it directly. When it is false, parent may be null and only influences the
     * layout params the inflater creates for the root.
     */
    @NonNull
    public static FragmentPersionalCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot fixed to false even when attaching is requested. Passing
        // parent still lets LayoutInflater build layout params for the root from that parent,
        // while the return value stays the inflated root rather than the parent, which is the view
        // bind must receive.
        View root = inflater.inflate(R.layout.fragment_persional_center, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own top view;
        // addView uses the layout params the inflater already set on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a required view is missing the exception is
        // thrown with root already added to parent, and the caller must remove it if that matters.
        return bind(root);
    }

    /**
     * Accepts any View, including one inflated elsewhere from the same layout; each call repeats
     * all lookups and returns a new binding. Lookups run in a fixed order sorted by id name, and
     * the first id with no matching view ends the search, so only that id is reported even when
     * several are absent.
     */
    @NonNull
    public static FragmentPersionalCenterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and overwritten before each lookup, so after a break
        // it still holds the id whose lookup failed; the error path after the block reads it.
        int id;
        // Labeled block used for early exit: every failed lookup breaks out to the error code
        // below, and the only normal exit is the return at its end, so code after the block runs
        // only on failure.
        missingId: {
            // Failure example: if banner_xb_select is found but cl_vip is not, id equals
            // R.id.cl_vip when the break happens, and the exception message becomes the fixed
            // prefix followed by a name of the form package:id/cl_vip.
            id = R.id.banner_xb_select;
            // ViewBindings.findChildViewById searches the views under rootView for this id and
            // returns null when none matches; the result is treated as the local's declared type.
            Banner bannerXbSelect = ViewBindings.findChildViewById(rootView, id);
            if (bannerXbSelect == null) {
                break missingId;
            }

            // Each remaining block repeats the same pattern of setting id, looking it up and
            // breaking on null. A new required view needs its own block here, plus a field, a
            // constructor parameter, an assignment and an argument in the return, all in matching
            // positions.
            id = R.id.cl_vip;
            RoundConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break missingId;
            }

            id = R.id.cl_vip_correct;
            ConstraintLayout clVipCorrect = ViewBindings.findChildViewById(rootView, id);
            if (clVipCorrect == null) {
                break missingId;
            }

            id = R.id.cl_vip_not;
            ConstraintLayout clVipNot = ViewBindings.findChildViewById(rootView, id);
            if (clVipNot == null) {
                break missingId;
            }

            id = R.id.cp_view;
            CommonPostTailView cpView = ViewBindings.findChildViewById(rootView, id);
            if (cpView == null) {
                break missingId;
            }

            id = R.id.cv_xb_select;
            CardView cvXbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cvXbSelect == null) {
                break missingId;
            }

            id = R.id.image_layout;
            FiveImageLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_top;
            ImageView ivAvatarTop = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTop == null) {
                break missingId;
            }

            id = R.id.iv_emoji_advert;
            ImageView ivEmojiAdvert = ViewBindings.findChildViewById(rootView, id);
            if (ivEmojiAdvert == null) {
                break missingId;
            }

            id = R.id.iv_emoji_set;
            ImageView ivEmojiSet = ViewBindings.findChildViewById(rootView, id);
            if (ivEmojiSet == null) {
                break missingId;
            }

            id = R.id.iv_mine_banner;
            AppCompatImageView ivMineBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivMineBanner == null) {
                break missingId;
            }

            id = R.id.iv_red_dot_emoji;
            ImageView ivRedDotEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivRedDotEmoji == null) {
                break missingId;
            }

            id = R.id.iv_red_dot_xhs;
            ImageView ivRedDotXhs = ViewBindings.findChildViewById(rootView, id);
            if (ivRedDotXhs == null) {
                break missingId;
            }

            id = R.id.iv_slim_private;
            ImageView ivSlimPrivate = ViewBindings.findChildViewById(rootView, id);
            if (ivSlimPrivate == null) {
                break missingId;
            }

            id = R.id.iv_theme_set;
            ImageView ivThemeSet = ViewBindings.findChildViewById(rootView, id);
            if (ivThemeSet == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.iv_vip_correct;
            ImageView ivVipCorrect = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCorrect == null) {
                break missingId;
            }

            id = R.id.iv_vip_correct_anim;
            ImageView ivVipCorrectAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCorrectAnim == null) {
                break missingId;
            }

            id = R.id.iv_vip_not_anim;
            ImageView ivVipNotAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivVipNotAnim == null) {
                break missingId;
            }

            id = R.id.ll_account;
            FrameLayout llAccount = ViewBindings.findChildViewById(rootView, id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.ll_comment;
            AppActionItemView llComment = ViewBindings.findChildViewById(rootView, id);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.ll_cooperate;
            AppActionItemView llCooperate = ViewBindings.findChildViewById(rootView, id);
            if (llCooperate == null) {
                break missingId;
            }

            id = R.id.ll_fans;
            LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
            if (llFans == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            AppActionItemView llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.ll_focus_xhs;
            AppActionItemView llFocusXhs = ViewBindings.findChildViewById(rootView, id);
            if (llFocusXhs == null) {
                break missingId;
            }

            id = R.id.ll_focus_xhs_tips;
            LinearLayout llFocusXhsTips = ViewBindings.findChildViewById(rootView, id);
            if (llFocusXhsTips == null) {
                break missingId;
            }

            id = R.id.ll_follow;
            LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
            if (llFollow == null) {
                break missingId;
            }

            id = R.id.ll_group_special;
            AppActionItemView llGroupSpecial = ViewBindings.findChildViewById(rootView, id);
            if (llGroupSpecial == null) {
                break missingId;
            }

            id = R.id.ll_health;
            AppActionItemView llHealth = ViewBindings.findChildViewById(rootView, id);
            if (llHealth == null) {
                break missingId;
            }

            id = R.id.ll_likes;
            LinearLayout llLikes = ViewBindings.findChildViewById(rootView, id);
            if (llLikes == null) {
                break missingId;
            }

            id = R.id.ll_pic;
            AppActionItemView llPic = ViewBindings.findChildViewById(rootView, id);
            if (llPic == null) {
                break missingId;
            }

            id = R.id.ll_record_day;
            FrameLayout llRecordDay = ViewBindings.findChildViewById(rootView, id);
            if (llRecordDay == null) {
                break missingId;
            }

            id = R.id.ll_share;
            AppActionItemView llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.ll_skin_emoji_set;
            FrameLayout llSkinEmojiSet = ViewBindings.findChildViewById(rootView, id);
            if (llSkinEmojiSet == null) {
                break missingId;
            }

            id = R.id.ll_top_info;
            LinearLayout llTopInfo = ViewBindings.findChildViewById(rootView, id);
            if (llTopInfo == null) {
                break missingId;
            }

            id = R.id.ll_user_theme;
            AppActionItemView llUserTheme = ViewBindings.findChildViewById(rootView, id);
            if (llUserTheme == null) {
                break missingId;
            }

            id = R.id.ll_vip_kefu;
            AppActionItemView llVipKefu = ViewBindings.findChildViewById(rootView, id);
            if (llVipKefu == null) {
                break missingId;
            }

            id = R.id.ll_widget;
            AppActionItemView llWidget = ViewBindings.findChildViewById(rootView, id);
            if (llWidget == null) {
                break missingId;
            }

            id = R.id.ll_widget_guide;
            MineWidgetGuideView llWidgetGuide = ViewBindings.findChildViewById(rootView, id);
            if (llWidgetGuide == null) {
                break missingId;
            }

            id = R.id.ll_widget_tips;
            LinearLayout llWidgetTips = ViewBindings.findChildViewById(rootView, id);
            if (llWidgetTips == null) {
                break missingId;
            }

            id = R.id.ns_view;
            OverScrollScrollView nsView = ViewBindings.findChildViewById(rootView, id);
            if (nsView == null) {
                break missingId;
            }

            id = R.id.ptd_view;
            PhaseTargetDetailView ptdView = ViewBindings.findChildViewById(rootView, id);
            if (ptdView == null) {
                break missingId;
            }

            id = R.id.red_dot_widget;
            CommonRedHotView redDotWidget = ViewBindings.findChildViewById(rootView, id);
            if (redDotWidget == null) {
                break missingId;
            }

            id = R.id.ri_indicator;
            RectangleIndicator riIndicator = ViewBindings.findChildViewById(rootView, id);
            if (riIndicator == null) {
                break missingId;
            }

            id = R.id.rl_top_info;
            RelativeLayout rlTopInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlTopInfo == null) {
                break missingId;
            }

            id = R.id.rl_vip_more;
            RoundLinearLayout rlVipMore = ViewBindings.findChildViewById(rootView, id);
            if (rlVipMore == null) {
                break missingId;
            }

            id = R.id.rll_avatar;
            RoundLinearLayout rllAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rllAvatar == null) {
                break missingId;
            }

            id = R.id.rll_coach_group;
            CardView rllCoachGroup = ViewBindings.findChildViewById(rootView, id);
            if (rllCoachGroup == null) {
                break missingId;
            }

            id = R.id.rll_vip;
            LinearLayout rllVip = ViewBindings.findChildViewById(rootView, id);
            if (rllVip == null) {
                break missingId;
            }

            id = R.id.rll_vip_correct_bg;
            RoundRelativeLayout rllVipCorrectBg = ViewBindings.findChildViewById(rootView, id);
            if (rllVipCorrectBg == null) {
                break missingId;
            }

            id = R.id.rll_vip_correct_open;
            RoundLinearLayout rllVipCorrectOpen = ViewBindings.findChildViewById(rootView, id);
            if (rllVipCorrectOpen == null) {
                break missingId;
            }

            id = R.id.rll_vip_open;
            RoundLinearLayout rllVipOpen = ViewBindings.findChildViewById(rootView, id);
            if (rllVipOpen == null) {
                break missingId;
            }

            id = R.id.sl_mine_banner;
            MainShadowLayout slMineBanner = ViewBindings.findChildViewById(rootView, id);
            if (slMineBanner == null) {
                break missingId;
            }

            id = R.id.tv_emoji_set;
            FontWeightTextView tvEmojiSet = ViewBindings.findChildViewById(rootView, id);
            if (tvEmojiSet == null) {
                break missingId;
            }

            id = R.id.tv_fans_num;
            FontWeightTextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFansNum == null) {
                break missingId;
            }

            id = R.id.tv_follow_num;
            FontWeightTextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowNum == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            FontWeightTextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_name;
            FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_top;
            FontWeightTextView tvNameTop = ViewBindings.findChildViewById(rootView, id);
            if (tvNameTop == null) {
                break missingId;
            }

            id = R.id.tv_record_day;
            FontWeightTextView tvRecordDay = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDay == null) {
                break missingId;
            }

            id = R.id.tv_sn;
            FontWeightTextView tvSn = ViewBindings.findChildViewById(rootView, id);
            if (tvSn == null) {
                break missingId;
            }

            id = R.id.tv_user_setting;
            TextView tvUserSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvUserSetting == null) {
                break missingId;
            }

            id = R.id.tv_vip_banner;
            TextBannerView tvVipBanner = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBanner == null) {
                break missingId;
            }

            id = R.id.tv_vip_correct_desc;
            FontWeightTextView tvVipCorrectDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCorrectDesc == null) {
                break missingId;
            }

            id = R.id.tv_vip_correct_title;
            TextView tvVipCorrectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipCorrectTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_more;
            TextView tvVipMore = ViewBindings.findChildViewById(rootView, id);
            if (tvVipMore == null) {
                break missingId;
            }

            id = R.id.tv_widget_tips;
            FontWeightTextView tvWidgetTips = ViewBindings.findChildViewById(rootView, id);
            if (tvWidgetTips == null) {
                break missingId;
            }

            id = R.id.tv_xhs_tips;
            FontWeightTextView tvXhsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvXhsTips == null) {
                break missingId;
            }

            // Final lookup; if this view is found, every required id has resolved and control
            // falls through to the constructor call.
            id = R.id.view_line_xhs;
            CommonDividerView viewLineXhs = ViewBindings.findChildViewById(rootView, id);
            if (viewLineXhs == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast of rootView is evaluated after
            // every child was found, so a root that is not a CoordinatorLayout throws
            // ClassCastException here rather than the missing-view error.
            return new FragmentPersionalCenterBinding((CoordinatorLayout) rootView, bannerXbSelect,
                    clVip, clVipCorrect, clVipNot, cpView, cvXbSelect, imageLayout, ivAvatar,
                    ivAvatarTop, ivEmojiAdvert, ivEmojiSet, ivMineBanner, ivRedDotEmoji,
                    ivRedDotXhs, ivSlimPrivate, ivThemeSet, ivVip, ivVipCorrect, ivVipCorrectAnim,
                    ivVipNotAnim, llAccount, llComment, llCooperate, llFans, llFeedback,
                    llFocusXhs, llFocusXhsTips, llFollow, llGroupSpecial, llHealth, llLikes,
                    llPic, llRecordDay, llShare, llSkinEmojiSet, llTopInfo, llUserTheme,
                    llVipKefu, llWidget, llWidgetGuide, llWidgetTips, nsView, ptdView,
                    redDotWidget, riIndicator, rlTopInfo, rlVipMore, rllAvatar, rllCoachGroup,
                    rllVip, rllVipCorrectBg, rllVipCorrectOpen, rllVipOpen, slMineBanner,
                    tvEmojiSet, tvFansNum, tvFollowNum, tvLikeNum, tvName, tvNameTop, tvRecordDay,
                    tvSn, tvUserSetting, tvVipBanner, tvVipCorrectDesc, tvVipCorrectTitle,
                    tvVipMore, tvWidgetTips, tvXhsTips, viewLineXhs);
        }
        // Turns the failing numeric id into its package:type/entry resource name, so the message
        // identifies the view by its layout name rather than by an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException to mark a required view that resolved to null. Nothing
        // here catches it, so it reaches the caller of bind or inflate and no binding is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
