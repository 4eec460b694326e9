/*
 * Holds a user profile as a Serializable bean filled through setters. It covers name, contact
 * fields, region, balance, score, sex, sign-in state, school, invite code and subjects. toString
 * builds a summary with Apache Commons Lang's ToStringBuilder from a fixed subset of the fields.
 * No serialization version is declared, so Java derives one from the class's shape, and adding or
 * removing fields changes it.
 */
package com.torravex.teacher.entity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserInfo implements Serializable {
    private String id;
    private String avatar;
    private double balance;
    private String birthday;
    private boolean isTodaySigned;
    private String mobile;
    private String qq;
    private String realName;
    private String regionId;
    /**
     * Stored by reference, so later changes to the caller's list show here and in toString.
     */
    private List<String> subjects;
    private String regionName;

    /**
     * Reads schoolName, which is declared further down; Java lets a method use a field declared
     * later in the class body.
     */
    public String getSchoolName() {
        return schoolName;
    }

    public int getSerial() {
        return serial;
    }

    private boolean isAlone;
    private String schoolName;
    private int serial;

    private int score;
    private int sex;
    private int signDays;
    private String signature;
    private String username;
    private String inviteCode;
    private int userReviewCount;

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * isAlone is read back through isIsAlone and is left out of toString.
     */
    public void setIsAlone(boolean isAlone) {
        this.isAlone = isAlone;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setUserReviewCount(int userReviewCount) {
        this.userReviewCount = userReviewCount;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public boolean isIsAlone() {
        return isAlone;
    }

    public int getUserReviewCount() {
        return userReviewCount;
    }


    /**
     * The summary holds only the appended values, in this order and without field names. id,
     * avatar, isAlone, schoolName, serial, inviteCode and userReviewCount are left out, while
     * mobile and qq are included.
     */
    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new ToStringBuilder(ToStringStyle.SHORT_PREFIX_STYLE);
        // subjects stays null until setSubjects runs, as for a profile without subjects.
        return toStringBuilder
                .append(this.realName)
                .append(this.balance)
                .append(this.birthday)
                .append(this.isTodaySigned)
                .append(this.mobile)
                .append(this.qq)
                .append(this.regionName)
                .append(this.regionId)
                .append(this.score)
                .append(this.sex)
                .append(this.signDays)
                .append(this.signature)
                .append(this.username)
                .append(this.subjects == null ? null : this.subjects.toArray())
                .toString();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Held as a binary double, so decimal amounts such as 0.1 are stored approximately.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setIsTodaySigned(boolean isTodaySigned) {
        this.isTodaySigned = isTodaySigned;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public String getAvatar() {
        return avatar;
    }

    public double getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the same field as isTodaySigned(), so either accessor gives the same result.
     */
    public boolean getIsTodaySigned() {
        return isTodaySigned;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQq() {
        return qq;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public int getSignDays() {
        return signDays;
    }

    public String getSignature() {
        return signature;
    }

    public String getUsername() {
        return username;
    }


    public String getRegionId() {
        return regionId;
    }

    /**
     * Second accessor for isTodaySigned, identical to getIsTodaySigned.
     */
    public boolean isTodaySigned() {
        return isTodaySigned;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    /**
     * Keeps the given list itself, not a copy; passing null restores the state in which toString
     * appends null for subjects.
     */
    public void setSubjects(List<String> subjects) {
        this.subjects = subjects;
    }

    public List<String> getSubjects() {
        return subjects;
    }
}
