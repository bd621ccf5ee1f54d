/*
 * Fills the user search list item from a SocialUserBean. setUser stores the bean, marks it dirty
 * and asks for a rebind. executeBindings later reads the bean and writes the avatar, name, user
 * number, post and fan counts and follow label into the views. mDirtyFlags is shared between them
 * and guarded by synchronized(this). executeBindings takes and clears it in one step, so a change
 * made during a bind is kept for the next one. The constructor ends with invalidateAll so the
 * first bind runs even before any user is set.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean;
import com.calmedor.weightrecord.ui.adapter.BindingAdapters;

public class ItemUserSearchBindingImpl extends ItemUserSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings finds each view through the tag placed on it in the
        // layout rather than by view id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemUserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots: index 0 is the root ConstraintLayout and 1 to 5 hold the
        // avatar and four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemUserSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved because the bean is read once per bind and never
        // observed; tvPost takes slot 4 and tvSn slot 3, so slot order differs from parameter
        // order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Layout tags only serve mapBindings, so each is cleared once its view is found;
        // setRootTag then attaches this binding to root so it can be looked up from the view.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPost.setTag(null);
        this.tvSn.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 until invalidateAll() sets 0x2 in the constructor. Bit 0x1 means the user was replaced and 0x2 means
     * full refresh. Mask 0x3 covers both.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, which also drops the leftover -1; requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x2 left by the constructor until
            // the first bind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only the user variable id is accepted; any other id returns false, and a value of
          // another type for this id throws ClassCastException.
          if (6 == variableId) {
            setUser((SocialUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable SocialUserBean User) {
        // The field is written before the flag, so executeBindings, which reads this.user after
        // taking the flags, sees the new bean; notifyPropertyChanged informs observers, then
        // requestRebind schedules the refresh.
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userGetNickName = null;
        String userGetAvatar = null;
        Integer userGetFollowStatus = null;
        String java_lang_StringUserGetPostCount1 = null;
        Integer userGetUserNo = null;
        String java_lang_StringUserGetUserNo = null;
        String java_lang_String_and_userGetFollowStatusEqual1 = null;
        // Read once into a local so the whole bind works from one bean even if setUser runs
        // meanwhile.
        SocialUserBean user = this.user;
        Integer userGetFansCount = null;
        Integer userGetPostCount = null;
        boolean userGetFollowStatusEqual1 = false;
        String java_lang_StringUserGetPostCount = null;
        String java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount1 = null;
        String java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every getter result stays null, yet the code below still runs,
                // so the number, post and fan texts show the word null after their fixed prefixes.
                if (user != null) {
                    // read user.nickName
                    userGetNickName = user.getNickName();
                    // read user.userNo
                    userGetUserNo = user.getUserNo();
                    // read user.followStatus
                    userGetFollowStatus = user.getFollowStatus();
                    // read user.postCount
                    userGetPostCount = user.getPostCount();
                    // read user.fansCount
                    userGetFansCount = user.getFansCount();
                    // read user.avatar
                    userGetAvatar = user.getAvatar();
                }


                // read ("小本号：" + user.userNo)
                java_lang_StringUserGetUserNo = "小本号：" + userGetUserNo;
                // read ViewDataBinding.safeUnbox(user.followStatus) == 1
                userGetFollowStatusEqual1 = ViewDataBinding.safeUnbox(userGetFollowStatus) == 1;
                // safeUnbox turned a null followStatus into 0 just above, so only a status of
                // exactly 1 picks the followed label; 0, 2 or null all show the other label.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userGetFollowStatusEqual1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read ViewDataBinding.safeUnbox(user.followStatus) == 1 ? "已关注" : "关注"
                java_lang_String_and_userGetFollowStatusEqual1 = ((userGetFollowStatusEqual1) ? ("已关注") : ("关注"));
                // read ("动态 ")
                java_lang_StringUserGetPostCount1 = "动态 ";
            // read (("动态 ") + (user.postCount))
            java_lang_StringUserGetPostCount = (java_lang_StringUserGetPostCount1) + (userGetPostCount);
            // read (("动态 " + user.postCount) + (" | " + "粉丝 "))
            java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount1 = (java_lang_StringUserGetPostCount) + (" | " + "粉丝 ");
            // read ((("动态 " + user.postCount) + (" | " + "粉丝 ")) + (user.fansCount))
            java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount = (java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount1) + (userGetFansCount);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Avatar loading goes through the app's BindingAdapters.loadImageUrl with a possibly
            // null URL, while the texts go through TextViewBindingAdapter.
            BindingAdapters.loadImageUrl(this.ivAvatar, userGetAvatar);
            TextViewBindingAdapter.setText(this.tvName, userGetNickName);
            // For postCount 12 and fansCount 3 the text is the post prefix, 12, the separator and
            // fans prefix, then 3.
            TextViewBindingAdapter.setText(this.tvPost, java_lang_StringUserGetPostCount_and_java_lang_StringUserGetFansCount);
            TextViewBindingAdapter.setText(this.tvSn, java_lang_StringUserGetUserNo);
            TextViewBindingAdapter.setText(this.tvStatus, java_lang_String_and_userGetFollowStatusEqual1);
        }
    }

}
