/*
 * Holds one voice call record between a calling user and an answering user: avatar, real name,
 * region name and user id for each side, plus timestamps, a subject code and text, talk time, two
 * connection flags and a list of card log ids. The getters and setters read and write each field
 * with no checks. writeToParcel flattens every field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods must always
 * change together.
 */
package com.torravex.teacher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoiceCallInfo implements Parcelable {
    private String answerAvatar;
    private String answerRealName;
    private String answerRegionName;
    private String answerUserId;
    private long beginTime;
    private String callAvatar;
    private String callRealName;
    private String callRegionName;
    private String callUserId;
    /**
     * Kept apart from isConnected below: setConnected and isConnected() work on this field, while
     * setIsConnected and isIsConnected() work on the other, and each is parcelled as its own byte.
     */
    private boolean connected;
    private long creationTime;
    private String externId;
    private String id;
    private boolean isConnected;
    private long modifyTime;
    private int subject;
    private String subjectText;
    private int talkTime;
    /**
     * The setter stores the caller's list and the getter returns that same list. A null list
     * survives parcelling, because writeStringList writes it as null and createStringArrayList
     * reads it back as null.
     */
    private List<String> cardLogIds;

    /**
     * Leaves every String and the list null, every number zero and both flags false until the
     * setters run.
     */
    public VoiceCallInfo() {

    }

    public void setAnswerAvatar(String answerAvatar) {
        this.answerAvatar = answerAvatar;
    }

    public void setAnswerRealName(String answerRealName) {
        this.answerRealName = answerRealName;
    }

    public void setAnswerRegionName(String answerRegionName) {
        this.answerRegionName = answerRegionName;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCallAvatar(String callAvatar) {
        this.callAvatar = callAvatar;
    }

    public void setCallRealName(String callRealName) {
        this.callRealName = callRealName;
    }

    public void setCallRegionName(String callRegionName) {
        this.callRegionName = callRegionName;
    }

    public void setCallUserId(String callUserId) {
        this.callUserId = callUserId;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setExternId(String externId) {
        this.externId = externId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setSubjectText(String subjectText) {
        this.subjectText = subjectText;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }

    public void setCardLogIds(List<String> cardLogIds) {
        this.cardLogIds = cardLogIds;
    }

    public String getAnswerAvatar() {
        return answerAvatar;
    }

    public String getAnswerRealName() {
        return answerRealName;
    }

    public String getAnswerRegionName() {
        return answerRegionName;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCallAvatar() {
        return callAvatar;
    }

    public String getCallRealName() {
        return callRealName;
    }

    public String getCallRegionName() {
        return callRegionName;
    }

    public String getCallUserId() {
        return callUserId;
    }

    public boolean isConnected() {
        return connected;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public String getExternId() {
        return externId;
    }

    public String getId() {
        return id;
    }

    public boolean isIsConnected() {
        return isConnected;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getSubject() {
        return subject;
    }

    public String getSubjectText() {
        return subjectText;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public List<String> getCardLogIds() {
        return cardLogIds;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor; the fields are only strings, numbers,
        // booleans and a string list.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout. Moving one write without moving the
        // matching read shifts values into the wrong fields, and a type mismatch misreads
        // everything after it.
        dest.writeString(this.answerAvatar);
        dest.writeString(this.answerRealName);
        dest.writeString(this.answerRegionName);
        dest.writeString(this.answerUserId);
        dest.writeLong(this.beginTime);
        dest.writeString(this.callAvatar);
        dest.writeString(this.callRealName);
        dest.writeString(this.callRegionName);
        dest.writeString(this.callUserId);
        // A boolean goes out as byte 1 or 0 and is read back with != 0, so any nonzero byte means
        // true.
        dest.writeByte(connected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.creationTime);
        dest.writeString(this.externId);
        dest.writeString(this.id);
        dest.writeByte(isConnected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.modifyTime);
        dest.writeInt(this.subject);
        dest.writeString(this.subjectText);
        dest.writeInt(this.talkTime);
        dest.writeStringList(this.cardLogIds);
    }

    /**
     * Used only through CREATOR; it reads the nineteen values in exactly the order writeToParcel
     * wrote them.
     */
    protected VoiceCallInfo(Parcel parcel) {
        this.answerAvatar = parcel.readString();
        this.answerRealName = parcel.readString();
        this.answerRegionName = parcel.readString();
        this.answerUserId = parcel.readString();
        this.beginTime = parcel.readLong();
        this.callAvatar = parcel.readString();
        this.callRealName = parcel.readString();
        this.callRegionName = parcel.readString();
        this.callUserId = parcel.readString();
        this.connected = parcel.readByte() != 0;
        this.creationTime = parcel.readLong();
        this.externId = parcel.readString();
        this.id = parcel.readString();
        this.isConnected = parcel.readByte() != 0;
        this.modifyTime = parcel.readLong();
        this.subject = parcel.readInt();
        this.subjectText = parcel.readString();
        this.talkTime = parcel.readInt();
        // Returns a new ArrayList, or null when a null list was written.
        this.cardLogIds = parcel.createStringArrayList();
    }

    /**
     * Parcel looks up this public static field named CREATOR by reflection when it rebuilds the
     * object, so it must keep this name and modifiers.
     */
    public static final Parcelable.Creator<VoiceCallInfo> CREATOR = new Parcelable.Creator<VoiceCallInfo>() {
        @Override
        public VoiceCallInfo createFromParcel(Parcel source) {
            return new VoiceCallInfo(source);
        }

        @Override
        public VoiceCallInfo[] newArray(int size) {
            // Gives an array of the requested size filled with nulls.
            return new VoiceCallInfo[size];
        }
    };
}
