/*
 * Runnable that hands the success payload to the callback's onSuccess on the UI thread, after any
 * action-message toast.
 */
package com.torravex.teacher.util;

import com.alibaba.fastjson.JSONObject;

class ResponseDataTask implements Runnable {
    final BasicCallback outer;

    final JSONObject data;

    ResponseDataTask(BasicCallback outer, JSONObject data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void run() {
        outer.onSuccess(data);
    }
}
