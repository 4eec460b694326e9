/*
 * Runs on the UI thread after a request fails: calls onError, then toasts a fixed network-error
 * text.
 */
package com.torravex.teacher.util;

class NetworkErrorTask implements Runnable {
    final BasicCallback outer;

    NetworkErrorTask(BasicCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.onError();
        ToastUtil.show(this.outer.activity, "网络错误，请检查网络后重试");
    }
}
