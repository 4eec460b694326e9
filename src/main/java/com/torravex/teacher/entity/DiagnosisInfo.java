/*
 * Holds one diagnosis record, with its list of mistake pictures, and passes it between Android
 * components through a Parcel. Most methods only copy fields. A few getters derive values: the
 * creation and expected times become day-only text, an empty description gets fallback text, and
 * each mistake's stored picture path becomes a full Uri under the upload URL. writeToParcel and
 * the Parcel constructor share one fixed field order, and the nested MistakesEntity follows the
 * same pattern for each list element, so the two sides must always be edited together.
 */
package com.torravex.teacher.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.torravex.teacher.util.ApiUrls;
import com.torravex.teacher.util.DateUtils;
import com.torravex.teacher.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 诊断对象
 */
public class DiagnosisInfo implements Parcelable {
    private long finishTime;
    private String askMobile;
    private long creationTime;
    private int subject;
    private long expectTime;
    private boolean isReviewed;
    /**
     * Starts as an empty list, not null, because the Parcel constructor passes this same list to
     * readTypedList, which fills the list it is given. setMistakes can later replace it with
     * whatever list the caller supplies.
     */
    private List<MistakesEntity> mistakes = new ArrayList<MistakesEntity>();
    private String description;
    private String answerUserId;
    private long modifyTime;
    private int answerSchoolId;
    private int price;
    private String name;
    private long solveTime;
    private int askSchoolId;
    private String id;
    private int state;
    private String askUserId;
    private String stateEnum;
    private String stateEnumTextForAnswer;
    private String stateEnumTextForAsk;
    private String stateEnumTextForSupport;
    private String subjectEnum;
    private String askAvatar;
    private String askRealName;
    private String subjectEnumText;//科目Enum相应的文本
    private long buyTime; //购买时间
    private String reportId;//对应的分析ID

    /**
     * Builds one Uri per mistake, in list order, from each entry's absolute picture path, so a
     * diagnosis with no mistakes yields an empty list. The result is a new list, and changing it
     * leaves mistakes untouched.
     */
    public List<Uri> getUriList() {
        List<Uri> result = new ArrayList<Uri>();
        for (MistakesEntity mistakesEntity : mistakes) {
            result.add(mistakesEntity.getAbsolutePicturePath());
        }
        return result;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setAskMobile(String askMobile) {
        this.askMobile = askMobile;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setExpectTime(long expectTime) {
        this.expectTime = expectTime;
    }

    public void setIsReviewed(boolean isReviewed) {
        this.isReviewed = isReviewed;
    }

    public void setMistakes(List<MistakesEntity> mistakes) {
        this.mistakes = mistakes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAnswerUserId(String answerUserId) {
        this.answerUserId = answerUserId;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setAnswerSchoolId(int answerSchoolId) {
        this.answerSchoolId = answerSchoolId;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSolveTime(long solveTime) {
        this.solveTime = solveTime;
    }

    public void setAskSchoolId(int askSchoolId) {
        this.askSchoolId = askSchoolId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAskUserId(String askUserId) {
        this.askUserId = askUserId;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public String getAskMobile() {
        return askMobile;
    }

    public long getCreationTime() {
        return creationTime;
    }

    /**
     * Treats creationTime as milliseconds since the epoch, the unit java.util.Date expects, and
     * passes a day-only pattern to DateUtils, so the time of day is dropped from the text.
     */
    public String getFormatCreationTime() {
        return DateUtils.formatDate(new Date(creationTime), "yyyy-MM-dd");
    }

    public int getSubject() {
        return subject;
    }

    public long getExpectTime() {
        return expectTime;
    }

    /**
     * Same conversion as getFormatCreationTime, applied to expectTime.
     */
    public String getFormatExpectTime() {
        return DateUtils.formatDate(new Date(expectTime), "yyyy-MM-dd");
    }


    public boolean isReviewed() {
        return isReviewed;
    }

    public List<MistakesEntity> getMistakes() {
        return mistakes;
    }

    /**
     * Returns the fallback text whenever StringUtils.isEmpty judges description empty. The field
     * keeps its raw value, and writeToParcel sends that raw value, not the fallback.
     */
    public String getDescription() {
        return StringUtils.isEmpty(description) ? "没有具体要求" : description;
    }

    public String getAnswerUserId() {
        return answerUserId;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public int getAnswerSchoolId() {
        return answerSchoolId;
    }

    public int getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public long getSolveTime() {
        return solveTime;
    }

    public int getAskSchoolId() {
        return askSchoolId;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    public String getAskUserId() {
        return askUserId;
    }

    /**
     * No field carries a file descriptor, so this reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel holds no field names, only a sequence of values. DiagnosisInfo(Parcel) must read
     * these back one for one with matching types. Adding, removing or reordering a line here
     * without the same change there shifts every later value onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.finishTime);
        out.writeString(this.askMobile);
        out.writeLong(this.creationTime);
        out.writeInt(this.subject);
        out.writeLong(this.expectTime);
        // The flag travels as one byte, 1 for true and 0 for false.
        out.writeByte(this.isReviewed ? (byte) 0x01 : (byte) 0x00);
        // Writes the list size and then each element through MistakesEntity.writeToParcel.
        out.writeTypedList(mistakes);
        out.writeString(this.description);
        out.writeString(this.answerUserId);
        out.writeLong(this.modifyTime);
        out.writeInt(this.answerSchoolId);
        out.writeInt(this.price);
        out.writeString(this.name);
        out.writeLong(this.solveTime);
        out.writeInt(this.askSchoolId);
        out.writeString(this.id);
        out.writeInt(this.state);
        out.writeString(this.askUserId);
        out.writeString(this.stateEnum);
        out.writeString(this.stateEnumTextForAnswer);
        out.writeString(this.stateEnumTextForAsk);
        out.writeString(this.stateEnumTextForSupport);
        out.writeString(this.subjectEnum);
        out.writeString(this.askAvatar);
        out.writeString(this.askRealName);
        out.writeLong(this.buyTime);
        out.writeString(subjectEnumText);
        out.writeString(this.reportId);
    }

    /**
     * Used by callers that fill the object through setters.
     */
    public DiagnosisInfo() {
    }



    /**
     * Package-private, so outside code rebuilds instances through CREATOR. The reads must keep
     * exactly the order and types that writeToParcel writes.
     */
    DiagnosisInfo(Parcel in) {
        this.finishTime = in.readLong();
        this.askMobile = in.readString();
        this.creationTime = in.readLong();
        this.subject = in.readInt();
        this.expectTime = in.readLong();
        // Any nonzero byte reads as true, matching the 1 or 0 written for isReviewed.
        this.isReviewed = in.readByte() != 0x00;
        // The field initializer runs before this constructor body, so mistakes is already an empty
        // list. MistakesEntity.CREATOR rebuilds each element into it.
        in.readTypedList(mistakes, MistakesEntity.CREATOR);
        this.description = in.readString();
        this.answerUserId = in.readString();
        this.modifyTime = in.readLong();
        this.answerSchoolId = in.readInt();
        this.price = in.readInt();
        this.name = in.readString();
        this.solveTime = in.readLong();
        this.askSchoolId = in.readInt();
        this.id = in.readString();
        this.state = in.readInt();
        this.askUserId = in.readString();
        this.stateEnum=in.readString();
        this.stateEnumTextForAnswer=in.readString();
        this.stateEnumTextForAsk=in.readString();
        this.stateEnumTextForSupport=in.readString();
        this.subjectEnum=in.readString();
        this.askAvatar=in.readString();
        this.askRealName=in.readString();
        this.buyTime=in.readLong();
        this.subjectEnumText=in.readString();
        this.reportId=in.readString();
    }

    /**
     * The framework finds this public static field by name to rebuild DiagnosisInfo objects,
     * singly or as arrays, when reading them from a Parcel.
     */
    public static final Parcelable.Creator<DiagnosisInfo> CREATOR = new Parcelable.Creator<DiagnosisInfo>() {
        public DiagnosisInfo createFromParcel(Parcel source) {
            return new DiagnosisInfo(source);
        }

        public DiagnosisInfo[] newArray(int size) {
            return new DiagnosisInfo[size];
        }
    };

    public void setStateEnum(String stateEnum) {
        this.stateEnum = stateEnum;
    }

    public void setStateEnumTextForAnswer(String stateEnumTextForAnswer) {
        this.stateEnumTextForAnswer = stateEnumTextForAnswer;
    }

    public void setStateEnumTextForAsk(String stateEnumTextForAsk) {
        this.stateEnumTextForAsk = stateEnumTextForAsk;
    }

    public void setStateEnumTextForSupport(String stateEnumTextForSupport) {
        this.stateEnumTextForSupport = stateEnumTextForSupport;
    }

    public void setSubjectEnum(String subjectEnum) {
        this.subjectEnum = subjectEnum;
    }

    public String getStateEnum() {
        return stateEnum;
    }

    public String getStateEnumTextForAnswer() {
        return stateEnumTextForAnswer;
    }

    public String getStateEnumTextForAsk() {
        return stateEnumTextForAsk;
    }

    public String getStateEnumTextForSupport() {
        return stateEnumTextForSupport;
    }

    public String getSubjectEnum() {
        return subjectEnum;
    }

    public void setAskAvatar(String askAvatar) {
        this.askAvatar = askAvatar;
    }

    public void setAskRealName(String askRealName) {
        this.askRealName = askRealName;
    }

    public String getAskAvatar() {
        return askAvatar;
    }
    /**
     * Unlike getAbsolutePicturePath, adds no upload URL prefix, so the stored avatar string is
     * parsed exactly as received.
     */
    public Uri getAskAvaterUri(){
        return Uri.parse(this.askAvatar);
    }

    public String getAskRealName() {
        return askRealName;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setSubjectEnumText(String subjectEnumText) {
        this.subjectEnumText = subjectEnumText;
    }

    public String getSubjectEnumText() {
        return subjectEnumText;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportId() {
        return reportId;
    }

    /**
     * One mistake entry: a picture path that getAbsolutePicturePath appends to the upload URL, and
     * a question id. It is parceled as one element of DiagnosisInfo's mistakes list.
     */
    public static class MistakesEntity implements Parcelable {
        private String picturePath;
        private String questionId;

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getPicturePath() {
            return picturePath;
        }

        /**
         * Joins the two strings with no separator added, so any slash between them must already be
         * present. For example, a base ending in a slash followed by p/1.jpg gives that base plus
         * p/1.jpg.
         */
        public Uri getAbsolutePicturePath(){
            return Uri.parse(ApiUrls.getUploadUrl()+this.picturePath);
        }

        public String getQuestionId() {
            return questionId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(this.picturePath);
            out.writeString(this.questionId);
        }

        public MistakesEntity() {
        }

        MistakesEntity(Parcel in) {
            this.picturePath = in.readString();
            this.questionId = in.readString();
        }

        /**
         * Passed to readTypedList in DiagnosisInfo(Parcel) to rebuild each list element.
         */
        public static final Parcelable.Creator<MistakesEntity> CREATOR = new Parcelable.Creator<MistakesEntity>() {
            public MistakesEntity createFromParcel(Parcel source) {
                return new MistakesEntity(source);
            }

            public MistakesEntity[] newArray(int size) {
                return new MistakesEntity[size];
            }
        };
    }
}
