/*
 * Binds one row of a user search list. It keeps the user object and tracks changes in a bit mask.
 * On each rebind it copies the avatar, nickname, user number, post and fan counts and follow state
 * into the five views the parent binding holds. setUser and invalidateAll set a bit and request a
 * rebind. executeBindings then reads and clears the mask under the lock and writes the views only
 * when bit 0x1 or 0x2 is set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemUserSearchListBindingImpl extends ItemUserSearchListBinding  {

    /**
     * Both tables are null: there are no included layouts and no views are looked up by id, so
     * mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUserSearchListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array. Index 0 is the ConstraintLayout root and indexes 1
        // to 5 are the image view and four text views, in the order they are passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemUserSearchListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Each mapped view's tag is cleared, then setRootTag marks the root with this binding.
        this.ivAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPost.setTag(null);
        this.tvSn.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings fills every view even if setUser is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits; 0x2 alone is enough because every view
                // write checks mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted and it is routed to setUser; any other id returns
        // false.
        if (6 == variableId) {
            setUser((com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks the user as changed. It is set under the lock because executeBindings
            // reads and clears the mask there.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the user changed, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setUser that arrives during a
        // bind sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userSn = null;
        int userFollowStatus = 0;
        boolean userFollowStatusStatus1None = false;
        com.calmedor.weightrecord.mvvm.logic.model.SocialUserBean user = mUser;
        java.lang.String userNickName = null;
        java.lang.String userStatusUserPostCntPlusAndUserFansCount = null;
        java.lang.String userStatusUserPostCntPlus = null;
        java.lang.Integer userUserNo = null;
        java.lang.String userAvatar = null;
        java.lang.String userStatusValue = null;
        java.lang.Integer userFollowStatus1 = null;
        java.lang.Integer userPostCnt = null;
        java.lang.Integer userFansCount = null;

        // With a null user every read stays null. The number line becomes the prefix followed by
        // "null", the counts line shows "null" twice, and safeUnbox turns the missing follow
        // status into 0, so the status label takes the second literal.
        if ((dirtyFlags & 0x3L) != 0) {



                if (user != null) {
                    // read user.nickName
                    userNickName = user.getNickName();
                    // read user.userNo
                    userUserNo = user.getUserNo();
                    // read user.followStatus
                    userFollowStatus1 = user.getFollowStatus();
                    // read user.postCount
                    userPostCnt = user.getPostCount();
                    // read user.fansCount
                    userFansCount = user.getFansCount();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }


                // read ("小本号：") + (user.userNo)
                userSn = ("小本号：") + (userUserNo);


                // read safeUnbox(user.followStatus)
                userFollowStatus = androidx.databinding.ViewDataBinding.safeUnbox(userFollowStatus1);
                // read (("动态 ") + (user.postCount)) + (" | 粉丝 ")
                userStatusUserPostCntPlus = (("动态 ") + (userPostCnt)) + (" | 粉丝 ");


                // read safeUnbox(user.followStatus) == 1
                userFollowStatusStatus1None = ((userFollowStatus) == (1));
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x8 or 0x4 records which branch of the follow-status choice was taken; neither
                // bit is tested later in this method.
                dirtyFlags |= (userFollowStatusStatus1None ? 0x8L : 0x4L);
            }


                // read ((("动态 ") + (user.postCount)) + (" | 粉丝 ")) + (user.fansCount)
                userStatusUserPostCntPlusAndUserFansCount = (userStatusUserPostCntPlus) + (userFansCount);
            // read safeUnbox(user.followStatus) == 1 ? "已关注" : "关注"
            userStatusValue = ((userFollowStatusStatus1None) ? ("已关注") : ("关注"));
        }
        // Example: postCount 12 and fansCount 3 give tvPost the first literal, 12, the separator
        // literal, then 3. A followStatus of 1 puts the first label on tvStatus; any other value,
        // or null, puts the second. The avatar URL, possibly null, goes to
        // BindingAdapters.loadImageUrl.
        if ((dirtyFlags & 0x3L) != 0) {

            com.calmedor.weightrecord.ui.adapter.BindingAdapters.loadImageUrl(this.ivAvatar, userAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, userNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPost, userStatusUserPostCntPlusAndUserFansCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSn, userSn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, userStatusValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
