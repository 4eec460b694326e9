/*
 * Carries one review record and passes it between Android components as a Parcelable. It holds
 * text content, an overall star count plus three more star counts, user and target-user details, a
 * review type and target reference, and creation and modify times. The setters and getters only
 * copy fields. writeToParcel and the protected Parcel constructor walk all seventeen fields in the
 * same order with matching types, and CREATOR connects that constructor to the framework.
 */
package com.torravex.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateInfo implements Parcelable {
    /**
     * Two separate flags: anonymous is read through isAnonymous(), and isAnonymous through
     * isIsAnonymous(). They are set, stored and parceled independently, so changing one never
     * updates the other.
     */
    private boolean anonymous;
    private String content;
    private long creationTime;
    private String id;
    private boolean isAnonymous;
    private long modifyTime;
    private String reviewTarget;
    private String reviewTargetRef;
    private int reviewType;
    private int stars;
    private int stars1;
    private int stars2;
    private int stars3;
    private String targetUserId;
    private String userAvatar;
    private String userId;
    private String userRealName;

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsAnonymous(boolean isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setReviewTarget(String reviewTarget) {
        this.reviewTarget = reviewTarget;
    }

    public void setReviewTargetRef(String reviewTargetRef) {
        this.reviewTargetRef = reviewTargetRef;
    }

    public void setReviewType(int reviewType) {
        this.reviewType = reviewType;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setStars1(int stars1) {
        this.stars1 = stars1;
    }

    public void setStars2(int stars2) {
        this.stars2 = stars2;
    }

    public void setStars3(int stars3) {
        this.stars3 = stars3;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * Reads the anonymous field. The isAnonymous field is read only by isIsAnonymous.
     */
    public boolean isAnonymous() {
        return anonymous;
    }

    public String getContent() {
        return content;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getId() {
        return id;
    }

    public boolean isIsAnonymous() {
        return isAnonymous;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getReviewTarget() {
        return reviewTarget;
    }

    public String getReviewTargetRef() {
        return reviewTargetRef;
    }

    public int getReviewType() {
        return reviewType;
    }

    public int getStars() {
        return stars;
    }

    public int getStars1() {
        return stars1;
    }

    public int getStars2() {
        return stars2;
    }

    public int getStars3() {
        return stars3;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    /**
     * No file descriptors are parceled, so this reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types here must match EvaluateInfo(Parcel) line for line. Both booleans go as
     * single bytes, 1 or 0, as the first and fifth values, and everything after a changed line
     * would shift if only one side were edited.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.anonymous ? (byte) 1 : (byte) 0);
        dest.writeString(this.content);
        dest.writeLong(this.creationTime);
        dest.writeString(this.id);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modifyTime);
        dest.writeString(this.reviewTarget);
        dest.writeString(this.reviewTargetRef);
        dest.writeInt(this.reviewType);
        dest.writeInt(this.stars);
        dest.writeInt(this.stars1);
        dest.writeInt(this.stars2);
        dest.writeInt(this.stars3);
        dest.writeString(this.targetUserId);
        dest.writeString(this.userAvatar);
        dest.writeString(this.userId);
        dest.writeString(this.userRealName);
    }

    public EvaluateInfo() {
    }

    /**
     * Protected, so a subclass can call it. The reads must stay in the same order that
     * writeToParcel writes.
     */
    protected EvaluateInfo(Parcel in) {
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        this.anonymous = in.readByte() != 0;
        this.content = in.readString();
        this.creationTime = in.readLong();
        this.id = in.readString();
        this.isAnonymous = in.readByte() != 0;
        this.modifyTime = in.readLong();
        this.reviewTarget = in.readString();
        this.reviewTargetRef = in.readString();
        this.reviewType = in.readInt();
        this.stars = in.readInt();
        this.stars1 = in.readInt();
        this.stars2 = in.readInt();
        this.stars3 = in.readInt();
        this.targetUserId = in.readString();
        this.userAvatar = in.readString();
        this.userId = in.readString();
        this.userRealName = in.readString();
    }

    /**
     * Lets the framework rebuild EvaluateInfo from a Parcel, singly or as an array, through the
     * protected constructor.
     */
    public static final Parcelable.Creator<EvaluateInfo> CREATOR = new Parcelable.Creator<EvaluateInfo>() {
        @Override
        public EvaluateInfo createFromParcel(Parcel source) {
            return new EvaluateInfo(source);
        }

        @Override
        public EvaluateInfo[] newArray(int size) {
            return new EvaluateInfo[size];
        }
    };
}
