/*
 * Builds and sends every request to the app's server and holds the signed-in session in static
 * fields. Each public method first checks the network; when it is down, most call
 * callback.dismissProgress and return without sending anything. Authenticated calls then run
 * loadSession, which copies the saved token and profile from AppSettings into these fields and
 * into HttpUtils, before HttpUtils sends the request. Login, registration, password reset and
 * related calls skip loadSession. Instead they add a SHA-1 "sig" over ApiUrls' sign prefix, some
 * request values in a fixed order, and the sign suffix. clearSession empties the fields so the
 * next authenticated call reloads them.
 */
package com.torravex.teacher.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.alibaba.fastjson.JSONArray;
import com.apkfuns.logutils.LogUtils;
import com.torravex.teacher.entity.UserInfo;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 网络服务操作接口类
 */
public abstract class HttpApi {
    //是否测试版应用
    public static boolean isTest = false;

    /**
     * These start null and are filled by loadSession or the setters, so the getters return null
     * until one of those has run.
     */
    private static String userId;
    private static String avatar;
    private static String userName;
    /**
     * A null or empty value here is what makes loadSession reload everything from AppSettings.
     */
    private static String accessToken;

    public static void setUserId(String userId) {
        HttpApi.userId = userId;
    }

    public static String getAvatar() {
        return avatar;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        HttpApi.userName = userName;
    }

    public static void setAvatar(String avatar) {
        HttpApi.avatar = avatar;
    }

    /**
     * Only the field changes; HttpUtils receives a token only through loadSession or clearSession.
     * A non-empty value set here also makes loadSession skip its reload.
     */
    public static void setAccessToken(String token) {
        accessToken = token;
    }

    /**
     * MediaType
     */
    private static final MediaType imageMediaType = MediaType.parse("image/jpg");

    /**
     * get apps json
     */
    public static void fetchAppsJson(Context context, BasicCallback callback) {
        // Offline, the callback is both dismissed and told of an error, unlike most methods here,
        // which only dismiss its progress.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            callback.onError();
            return;
        }
        HttpUtils.get(ApiUrls.getAppsJsonUrl(), callback);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(Context context, String fileUrl, String saveDir, ProgressCallback progressCallback) {
        // Offline, no callback or error is raised; the download simply does not start.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // 进度拦截器只加在本次下载用的客户端上
        OkHttpClient client = HttpUtils.getClient().clone();
        // Adding to a fresh clone on each call keeps progress interceptors from piling up on the
        // shared client across downloads.
        client.networkInterceptors().add(new ProgressInterceptor(progressCallback));
        // enqueue runs the request asynchronously. FileDownloadCallback gets the save folder and
        // the full URL, from which it derives the file name.
        client.newCall(new Request.Builder().url(fileUrl).build()).enqueue(new FileDownloadCallback(saveDir, fileUrl));
    }

    /**
     * post提交登录
     */
    public static void login(Context context, String username, String password, BasicCallback callback) {
        // Offline, only the progress is dismissed; the callback receives neither success nor
        // error.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        // Milliseconds since the epoch as a decimal string; the same string goes into both the
        // signature and the timestamp field.
        String timestamp = String.valueOf(new Date().getTime());
        String deviceType = String.valueOf(2);
        //根据规则生成签名
        String ciphertext = CryptoUtils.sha1(ApiUrls.getSignPrefix() + deviceType + username + password + timestamp + ApiUrls.getSignSuffix());

        // The password is part of the signed string but is not added as a form field. The
        // username, timestamp and device type sent here are the same values that were signed.
        RequestBody formBody = new FormEncodingBuilder()
                .add("username", username)
                .add("timestamp", timestamp)
                .add("deviceType", deviceType)
                .add("sig", ciphertext)
                .build();
        HttpUtils.post(ApiUrls.getAuthorizeUrl(), formBody, callback);
    }

    /**
     * delete 授权接口
     */
    public static void logout(Context context, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        // Sends DELETE to the same authorize URL that login posts to, with no loadSession call
        // first.
        HttpUtils.delete(ApiUrls.getAuthorizeUrl(), callback);
    }

    /**
     * post 短信验证码
     */
    public static void sendVerifyCode(Context context, String mobile, int validateRule, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }

        String userType = String.valueOf(2);
        // Signed in the order mobile, user type, validation rule, which differs from the form's
        // field order. Only the concatenation order affects the sig.
        String ciphertext = CryptoUtils.sha1(ApiUrls.getSignPrefix() + mobile + userType + validateRule + ApiUrls.getSignSuffix());
        RequestBody formBody = new FormEncodingBuilder()
                .add("mobile", mobile)
                .add("sig", ciphertext)
                .add("userType", userType)
                .add("validateRule", String.valueOf(validateRule))
                .build();
        HttpUtils.post(ApiUrls.getSendVerifyCodeUrl(), formBody, callback);
    }

    /**
     * 验证邀请码
     */
    public static void checkInviteCode(Context context, String inviteCode, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        // Only the invite code is signed. ApiUrls places both the code and its signature into the
        // URL for a GET.
        String ciphertext = CryptoUtils.sha1(ApiUrls.getSignPrefix() + inviteCode + ApiUrls.getSignSuffix());
        HttpUtils.get(ApiUrls.getVerifyInviteCodeUrl(inviteCode, ciphertext), callback);
    }

    /**
     * post 注册
     */
    public static void register(Context context, String mobile, String password, String verifyCode, String inviteCode, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        String deviceType = String.valueOf(2);
        String userType = String.valueOf(2);
        // The invite code is sent but left out of the signature. The signature covers device type,
        // user type, mobile, password and verification code, in that order.
        String ciphertext = CryptoUtils.sha1(ApiUrls.getSignPrefix() + deviceType + userType + mobile + password + verifyCode + ApiUrls.getSignSuffix());

        RequestBody formBody = new FormEncodingBuilder()
                .add("inviteCode", StringUtils.toFormValue(inviteCode))
                .add("mobile", mobile)
                .add("password", password)
                .add("verifyCode", verifyCode)
                .add("deviceType", deviceType)
                .add("userType", userType)
                .add("sig", ciphertext)
                .build();
        HttpUtils.post(ApiUrls.getRegisterUrl(), formBody, callback);
    }

    /**
     * post 重置密码
     */
    public static void resetPassword(Context context, String mobile, String verifyCode, String password, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }

        // The password is replaced by its DES-ede encryption, keyed with the sign prefix, before
        // signing. Both the sig and the password field therefore use the encrypted text, while the
        // verification code is sent unsigned.
        password = CryptoUtils.encryptDesEde(password, ApiUrls.getSignPrefix());
        String userType = String.valueOf(2);
        String ciphertext = CryptoUtils.sha1(ApiUrls.getSignPrefix() + mobile + password + userType + ApiUrls.getSignSuffix());

        RequestBody formBody = new FormEncodingBuilder()
                .add("mobile", mobile)
                .add("verifyCode", verifyCode)
                .add("password", password)
                .add("userType", userType)
                .add("sig", ciphertext)
                .build();
        HttpUtils.post(ApiUrls.getResetPasswordUrl(), formBody, callback);
    }

    /**
     * 分页获取待诊断列表
     *
     * @param status
     * @param page
     * @param callback
     */
    public static void fetchDiagnoses(Context context, int status, int page, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        // Puts the stored token into HttpUtils if none is held in memory yet, before the list URL
        // is built from page and status.
        loadSession(context);
        String url = ApiUrls.getDiagnosisListUrl(page, status);
        HttpUtils.get(url, callback);
    }

    /**
     * 获取待诊断数据
     *
     * @param diagnosisId
     * @param callback
     */
    public static void fetchDetail(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getDiagnosisUrl(diagnosisId);
        HttpUtils.get(url, callback);
    }

    /**
     * 拒绝待诊错题
     *
     * @param diagnosisId
     * @param callback
     */
    public static void refuseDiagnosis(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        // A token-carrying POST with a null body; the diagnosis id travels only in the URL.
        HttpUtils.postWithToken(ApiUrls.getRefuseDiagnosisUrl(diagnosisId), null, callback);
    }

    /**
     * 获取订单的错题列表，或其中一道错题
     *
     * @param diagnosisId 订单ID
     * @param wrongId  错题ID，为空时取整个列表
     * @param callback
     */
    public static void fetchQuestionWrongs(Context context, String diagnosisId, String wrongId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getDiagnosisQuestionsUrl(diagnosisId, wrongId);

        HttpUtils.get(url, callback);
    }

    //获取知识点
    public static void fetchDiagnosisKnowledge(Context context, String diagnosisId, String knowledgeId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getKnowledgeUrl(diagnosisId, knowledgeId);
        HttpUtils.get(url, callback);
    }

    public static void uploadWeike(Context context, String id, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getWeikeUploadUrl();
        // The zip is looked up with the id as both arguments, and the same id is sent as the
        // wrongId field beside the file part.
        File weikeFile = FileUtils.getZipFile(id, id);
        // The file is sent as application/octet-stream under its own file name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), weikeFile);
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("wrongId", id)
                .addFormDataPart("file", weikeFile.getName(), fileBody)
                .build();
        HttpUtils.postWithToken(url, requestBody, callback);
    }

    //难度自拟/知识点自拟
    public static void analyzeQuestion(Context context, String diagnosisId, String questionId, int difficulty, JSONArray knowledgesArray, String recordId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getAnalyzeQuestionUrl(diagnosisId);
        // All knowledge ids go into one knowledgeIds field joined by the separator #;#, unlike
        // submitStudyAdvice, which repeats a field per id.
        String knowledges = StringUtils.join(knowledgesArray, "#;#");
        RequestBody formBody = new FormEncodingBuilder()
                .add("id", questionId)
                .add("difficulty", String.valueOf(difficulty))
                .add("weikeId", recordId)
                .add("knowledgeIds", knowledges)
                .build();
        HttpUtils.postWithToken(url, formBody, callback);
    }

    public static void fetchKnowledges(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getKnowledgesUrl(diagnosisId);
        HttpUtils.get(url, callback);
    }

    //	学习建议
    public static void submitStudyAdvice(Context context, String diagnosisId, String knowledgeId, String studyAdvice, List<String> relatedQuestionIds, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getAnalyzeKnowledgeUrl(diagnosisId);
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder()
                .add("knowledgeId", knowledgeId)
                .add("studyAdvice", studyAdvice);

        // Each related id becomes its own questionIds pair, so an empty list sends the advice with
        // no question ids.
        for (String tqId : relatedQuestionIds) {
            formEncodingBuilder.add("questionIds", tqId);
        }
        HttpUtils.postWithToken(url, formEncodingBuilder.build(), callback);
    }

    public static void fetchReport(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getReportUrl(diagnosisId);
        HttpUtils.get(url, callback);
    }

    public static void submitAnswered(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        HttpUtils.postWithToken(ApiUrls.getAnsweredUrl(diagnosisId), null, callback);
    }

    public static void fetchReview(Context context, String reportId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getReviewUrl(reportId);
        HttpUtils.get(url, callback);
    }

    public static void fetchAllQuestionWrongs(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        // Uses getDiagnosisQuestionUrl with the diagnosis id alone. fetchQuestionWrongs uses
        // getDiagnosisQuestionsUrl, which also takes a wrong id.
        String url = ApiUrls.getDiagnosisQuestionUrl(diagnosisId);
        HttpUtils.get(url, callback);
    }

    public static void fetchExercises(Context context, String diagnosisId, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getExercisesUrl(diagnosisId);
        HttpUtils.get(url, callback);
    }

    public static void fetchVoiceCalls(Context context, int page, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        // The page number goes straight into the list URL; no range check is made here.
        HttpUtils.get(ApiUrls.getVoiceCallListUrl(page), callback);
    }

    public static void uploadAvatar(Context context, Uri imageUri, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);

        // The file is built from the URI's path alone, so the URI has to point at a file-system
        // path.
        File file = new File(imageUri.getPath());
        // Sent as image/jpg whatever the file's actual format.
        RequestBody fileBody = RequestBody.create(imageMediaType, file);

        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addFormDataPart("avatar", file.getName(), fileBody)
                .build();

        HttpUtils.postWithToken(ApiUrls.getAvatarUploadUrl(), requestBody, callback);
    }

    public static void fetchProfile(Context context, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        HttpUtils.get(ApiUrls.getUserInfoUrl(), callback);
    }

    //提交用户信息
    public static void updateProfile(Context context, UserInfo userInfo, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String url = ApiUrls.getUserInfoUrl();

        RequestBody formBody = null;

        //动态构建
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();

        // Only values that are set are sent: null strings are skipped, as is a sex of 0, so unset
        // values add no form pair.
        if (userInfo.getRealName() != null) {
            formEncodingBuilder.add("realName", userInfo.getRealName());
        }

        if (userInfo.getSex() != 0) {
            formEncodingBuilder.add("sex", String.valueOf(userInfo.getSex()));
        }

        if (userInfo.getBirthday() != null) {
            formEncodingBuilder.add("birthday", userInfo.getBirthday());
        }

        if (userInfo.getRegionId() != null) {
            formEncodingBuilder.add("regionId", userInfo.getRegionId());
        }

        //只有在独立家教并且科目数量不为0情况下才添加该字段
        if (userInfo.isIsAlone() && userInfo.getSubjects().size() != 0) {
            StringBuilder subjects = new StringBuilder();
            //将科目名称转换为对应的提交值
            for (String subject : userInfo.getSubjects()) {
                // Subject names are mapped by position. The index of the name in
                // AppConstants.subjects selects the value at the same index in subjectValues, and
                // unknown names are skipped.
                int index = AppConstants.subjects.indexOf(subject);
                if (index > -1) {
                    subjects.append(AppConstants.subjectValues.get(index)).append(",");
                }
            }
            // Every value is followed by a comma, so matched values 1 and 3 give the field 1,3,
            // with a trailing comma. If no name matches, an empty string is sent.
            formEncodingBuilder.add("subject", subjects.toString());
        }

        formBody = formEncodingBuilder.build();
        LogUtils.d(userInfo.getBirthday());

        HttpUtils.postWithToken(url, formBody, callback);
    }

    //每日签到
    public static void sign(Context context, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        HttpUtils.postWithToken(ApiUrls.getSignUrl(), null, callback);
    }

    public static void fetchBalance(Context context, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        HttpUtils.get(ApiUrls.getBalanceUrl(), callback);
    }

    public static void fetchReviews(Context context, int page, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        HttpUtils.get(ApiUrls.getReviewListUrl(page), callback);
    }

    //发布意见建议
    public static void sendFeedback(Context context, String suggestContent, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String version = AppUtil.getVersionName(context);
        // The remark packs device model, SDK level, Android release and app version into one
        // string, for example MODEL:X;SDK:23;RELEASE:6.0;version:1.0. The app field is the fixed
        // value 2.
        RequestBody formBody = new FormEncodingBuilder()
                .add("content", suggestContent)
                .add("remark", "MODEL:" + model + ";SDK:" + sdk + ";RELEASE:" + release + ";version:" + version)
                .add("app", "2")
                .build();
        HttpUtils.postWithToken(ApiUrls.getSuggestUrl(), formBody, callback);
    }

    public static void deleteDiagnosis(Context context, String id, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        // Issues DELETE on the same URL that fetchDetail reads with GET.
        HttpUtils.delete(ApiUrls.getDiagnosisUrl(id), callback);
    }

    //修改密码
    public static void changePassword(Context context, String oldPassword, String newPassword, BasicCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback.dismissProgress();
            return;
        }
        loadSession(context);
        // Both passwords are DES-ede encrypted with the sign prefix as key, the same scheme
        // resetPassword uses, and no sig field is added.
        RequestBody formBody = new FormEncodingBuilder()
                .add("oldPassword", CryptoUtils.encryptDesEde(oldPassword, ApiUrls.getSignPrefix()))
                .add("newPassword", CryptoUtils.encryptDesEde(newPassword, ApiUrls.getSignPrefix()))
                .build();
        HttpUtils.postWithToken(ApiUrls.getModifyPasswordUrl(), formBody, callback);
    }

    /**
     * 加载本地缓存
     *
     * @param context
     */
    private static void loadSession(Context context) {
        // The reload happens only while the in-memory token is null or empty. Once a non-empty
        // token is loaded, later calls skip it; if the stored token is empty too, every call reads
        // the settings again.
        if (accessToken == null || "".equals(accessToken)) {
            LogUtils.d("accessToken is null");
            // All five values are overwritten together, with the avatar falling back to the
            // default avatar URL. Anything set earlier through the setters is replaced.
            accessToken = (String) AppSettings.getSetting(context, "app.auth.token", "");
            userId = (String) AppSettings.getSetting(context, "app.auth.userid", "");
            avatar = (String) AppSettings.getSetting(context, "app.auth.avatar", ApiUrls.getDefaultAvatarUrl());
            userName = (String) AppSettings.getSetting(context, "app.auth.name", "");
            isTest = (Boolean) AppSettings.getSetting(context, "app.auth.istest", false);
            // The token is handed to HttpUtils on every reload, even when it is empty.
            HttpUtils.setAccessToken(accessToken);
        }
    }

    /**
     * Clears memory only: isTest and the AppSettings entries stay as they are. The next
     * authenticated call therefore reloads whatever AppSettings holds at that point.
     */
    public static void clearSession() {
        accessToken = null;
        HttpUtils.setAccessToken(null);
        userName = null;
        avatar = null;
        userId = null;
    }
}
