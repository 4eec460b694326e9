/*
 * Plain holder for one knowledge point: its ids and name, study advice text, a mistake count,
 * linked media, an analyzed flag, and lists of mistake and question ids. It is filled and read
 * only through setters and getters. It implements neither Parcelable nor Serializable, so it
 * cannot be placed in an Intent or Bundle as it stands.
 */
package com.torravex.teacher.entity;

import java.util.List;

public class KnowledgeDotInfo {
    private String knowledgeId;
    private String weikeId;
    private String studyAdvice;
    private String knowledgeName;
    private int mistakeCount;
    private String mediaId;
    private String mediaPath;
    private boolean analyzed;
    /**
     * Both lists stay null until their setters run. The setters keep the caller's own list, so
     * later edits through either reference show in the other.
     */
    private List<String> mistakeIds;
    private List<String> questionIds;

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setWeikeId(String weikeId) {
        this.weikeId = weikeId;
    }

    public void setStudyAdvice(String studyAdvice) {
        this.studyAdvice = studyAdvice;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    /**
     * Stored independently of mistakeIds; nothing here keeps the count in step with that list's
     * size.
     */
    public void setMistakeCount(int mistakeCount) {
        this.mistakeCount = mistakeCount;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaPath(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    public void setAnalyzed(boolean analyzed) {
        this.analyzed = analyzed;
    }

    public void setMistakeIds(List<String> mistakeIds) {
        this.mistakeIds = mistakeIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public String getWeikeId() {
        return weikeId;
    }

    public String getStudyAdvice() {
        return studyAdvice;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public int getMistakeCount() {
        return mistakeCount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaPath() {
        return mediaPath;
    }

    public boolean isAnalyzed() {
        return analyzed;
    }

    public List<String> getMistakeIds() {
        return mistakeIds;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }
}
