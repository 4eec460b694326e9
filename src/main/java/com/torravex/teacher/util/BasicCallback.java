/*
 * Base OkHttp callback that parses each JSON reply, routes it by its code and hands the result to
 * subclasses on the activity's UI thread. OkHttp calls onFailure and onResponse off the UI thread,
 * so each UI effect is wrapped in a small task class and passed to runOnUiThread. Those tasks read
 * and write the progress fields below directly. Setting a progress bar or message posts a show
 * task at once, and every finished request posts a dismiss.
 */
package com.torravex.teacher.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BasicCallback implements Callback {

    /**
     * Package-private so the task classes can reach it; every UI-thread post goes through it.
     */
    Activity activity;

    ProgressBar progressBar;
    String progressMessage;
    ProgressDialog progressDialog;

    private boolean showMessage;

    public BasicCallback(Activity activity) {
        this.activity = activity;
        this.showMessage = true;
        com.apkfuns.logutils.LogUtils.d("new BasicCallback");
    }

    public BasicCallback setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        showProgress();
        return this;
    }

    public BasicCallback setProgressMessage(String message) {
        this.progressMessage = message;
        showProgress();
        return this;
    }

    public BasicCallback setShowMessage(Boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        activity.runOnUiThread(new NetworkErrorTask(this));
        dismissProgress();
    }

    @Override
    public void onResponse(Response response) {
        try {
            com.apkfuns.logutils.LogUtils.d("Code:" + response.code());
            // A body that is not a JSON object throws into the catch, which shows a generic toast
            // and does not call onError.
            JSONObject result = JSON.parseObject(response.body().string());
            com.apkfuns.logutils.LogUtils.d(result.toString());
            // These codes go to the event bus under the "login" tag and reach neither onSuccess
            // nor onError; a missing code reads as 0 and goes to dispatchResult.
            switch (result.getIntValue("code")) {
                case 901:
                case 902:
                case 903:
                case 904:
                case 905:
                case 907:
                case 1103:
                    postEvent(result);
                    break;
                case 0:
                default:
                    dispatchResult(result);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, "抱歉，服务器出错了，请稍后重试...");
        } finally {
            dismissProgress();
        }
    }

    public abstract void onSuccess(JSONObject data);

    public abstract void onError();

    private void postEvent(JSONObject result) {
        EventBus.getDefault().post(result, "login");
    }

    /**
     * On errors, joins the first action error and the first message of the first field-error list
     * with no separator, e.g. actionErrors ["A"] and fieldErrors {"name":["B"]} give the toast
     * "AB".
     */
    private void dispatchResult(JSONObject result) {
        if (result.containsKey("hasErrors") && result.getBoolean("hasErrors")) {
            StringBuilder builder = new StringBuilder();
            if (result.containsKey("hasActionErrors") && result.getBoolean("hasActionErrors")) { // 服务端抛出的错误
                builder.append(result.getJSONArray("actionErrors").getString(0));
            }
            if (result.containsKey("hasFieldErrors") && result.getBoolean("hasFieldErrors")) { // 字段校验问题
                List<Object> vs = new ArrayList<>(result.getJSONObject("fieldErrors").values());
                if (!vs.isEmpty() && !((JSONArray) vs.get(0)).isEmpty()) {
                    builder.append(((JSONArray) vs.get(0)).getString(0));
                }
            }
            String message = builder.toString();
            activity.runOnUiThread(new ErrorMessageTask(this, message));
        }
        else {
            if (result.containsKey("hasActionMessages") && result.getBoolean("hasActionMessages") && showMessage) {
                String message = result.getJSONArray("actionMessages").getString(0);
                activity.runOnUiThread(new ActionMessageTask(this, message));
            }
            // Falls back to the whole reply, flags included, when there is no "data" key.
            JSONObject data = result.containsKey("data") ? result.getJSONObject("data") : result;
            // Posted after the toast task, so the toast shows before onSuccess runs.
            activity.runOnUiThread(new ResponseDataTask(this, data));
        }
    }

    private void showProgress() {
        // With no activity there is nothing to post through, so the call is only logged.
        if (this.activity == null) {
            com.apkfuns.logutils.LogUtils.e("mActiity error on showProgress");
            return;
        }
        this.activity.runOnUiThread(new ShowProgressTask(this));
    }

    protected void dismissProgress() {
        if (this.activity == null) {
            com.apkfuns.logutils.LogUtils.e("mActiity error on dismissProgress");
            return;
        }
        this.activity.runOnUiThread(new DismissProgressTask(this));
    }
}
