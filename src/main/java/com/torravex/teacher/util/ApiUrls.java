/*
 * Builds every server endpoint URL by appending a path and query to a base chosen on each call by
 * HttpApi.isTest from a system property, with a local default. Per-diagnosis endpoints chain
 * through getDiagnosisUrl, so changing that path moves refuse, questions, knowledges, report,
 * answered and exercises together. The class also returns two fixed sign strings used outside URL
 * building.
 */
package com.torravex.teacher.util;

import android.net.Uri;

import java.util.ArrayList;

/**
 * 服务端地址。基地址取系统属性 torravex.api.url，测试版(HttpApi.isTest)取 torravex.api.test.url
 */
public class ApiUrls {

    /**
     * Read on every call, not cached, so a property change or an HttpApi.isTest switch applies to
     * the next URL built; the base must end with a slash because paths are appended directly.
     */
    private static String base() {
        return HttpApi.isTest ? System.getProperty("torravex.api.test.url", "http://localhost:8081/")
                : System.getProperty("torravex.api.url", "http://localhost:8080/");
    }

    //签名前缀，同时是密码加密(DESede)的密钥，不少于24字节
    public static String getSignPrefix() {
        // Returned as a constant; because it doubles as the password key, changing it affects both
        // signing and encryption.
        return "TorravexTeacherSignPrefix";
    }

    public static String getSignSuffix() {
        return "TorravexTeacherSignSuffix";
    }

    public static String getAppsJsonUrl() {
        return base() + "apps.json";
    }

    public static String getAuthorizeUrl() {
        return base() + "authorize";
    }

    public static String getSendVerifyCodeUrl() {
        return base() + "verifyCode";
    }

    public static String getVerifyInviteCodeUrl(String code, String sig) {
        // Only code is URI-encoded; sig is appended as given, so it must already be URL-safe.
        return base() + "inviteCode?code=" + Uri.encode(code) + "&sig=" + sig;
    }

    public static String getRegisterUrl() {
        return base() + "register";
    }

    public static String getResetPasswordUrl() {
        return base() + "password/reset";
    }

    public static String getDiagnosisListUrl(int page, int status) {
        // For example, page 2 and status 1 give base + diagnoses?page=2&status=1.
        return base() + "diagnoses?page=" + page + "&status=" + status;
    }

    public static String getDiagnosisUrl(String diagnosisId) {
        return base() + "diagnoses/" + diagnosisId;
    }

    public static String getRefuseDiagnosisUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/refuse";
    }

    //wrongId 为空时取整个错题列表
    public static String getDiagnosisQuestionsUrl(String diagnosisId, String wrongId) {
        // Only null drops the segment; an empty wrongId still adds a trailing slash, giving
        // .../questions/. Example: d1 and w9 give base + diagnoses/d1/questions/w9.
        return getDiagnosisUrl(diagnosisId) + "/questions" + (wrongId == null ? "" : "/" + wrongId);
    }

    public static String getDiagnosisQuestionUrl(String diagnosisId) {
        // Same as passing null wrongId, so it always yields the whole-list path
        // diagnoses/{id}/questions.
        return getDiagnosisQuestionsUrl(diagnosisId, null);
    }

    public static String getKnowledgeUrl(String diagnosisId, String knowledgeId) {
        // Built on getKnowledgesUrl, so both share the diagnoses/{id}/knowledges prefix.
        return getKnowledgesUrl(diagnosisId) + "/" + knowledgeId;
    }

    public static String getKnowledgesUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/knowledges";
    }

    public static String getWeikeUploadUrl() {
        return base() + "weikes";
    }

    public static String getAnalyzeQuestionUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/analyzeQuestion";
    }

    public static String getAnalyzeKnowledgeUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/analyzeKnowledge";
    }

    public static String getReportUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/report";
    }

    public static String getAnsweredUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/answered";
    }

    public static String getExercisesUrl(String diagnosisId) {
        return getDiagnosisUrl(diagnosisId) + "/exercises";
    }

    public static String getReviewUrl(String reportId) {
        return base() + "reports/" + reportId + "/review";
    }

    public static String getReviewListUrl(int page) {
        return base() + "reviews?page=" + page;
    }

    public static String getVoiceCallListUrl(int page) {
        return base() + "voiceCalls?page=" + page;
    }

    public static String getUserInfoUrl() {
        return base() + "user";
    }

    public static String getAvatarUploadUrl() {
        return base() + "user/avatar";
    }

    public static String getSignUrl() {
        return base() + "user/sign";
    }

    public static String getBalanceUrl() {
        return base() + "user/balance";
    }

    public static String getModifyPasswordUrl() {
        return base() + "user/password";
    }

    public static String getSuggestUrl() {
        return base() + "suggestions";
    }

    public static String getDefaultAvatarUrl() {
        return base() + "images/avatar.png";
    }

    //图片相对路径直接拼在后面
    public static String getUploadUrl() {
        return base() + "uploads/";
    }

    public static String getQuestionsUrl() {
        return base() + "questions";
    }

    public static String getRandomQuestionUrl() {
        return base() + "questions/random";
    }

    public static String getQuestionsByIdsUrl(ArrayList<String> ids) {
        // Repeats the id parameter per element: [a, b] gives questions?id=a&id=b, while an empty
        // list yields questions?id= with an empty value; ids are appended unencoded.
        return getQuestionsUrl() + "?id=" + StringUtils.join(ids, "&id=");
    }

    public static String getRecordUrl(String img) {
        // img is URI-encoded, so a path containing slashes or spaces stays a single query value.
        return base() + "weike/record?img=" + Uri.encode(img);
    }

    public static String getPlayUrl(String weikeId) {
        // weikeId is appended unencoded, as are the ids in getLiveUrl and the diagnosis and report
        // paths.
        return base() + "weike/play?id=" + weikeId;
    }

    public static String getLiveUrl(String voiceCallId) {
        return base() + "live?voiceCallId=" + voiceCallId;
    }
}
