/*
 * Runs on the UI thread for error replies, calling onError first and then toasting the server's
 * error message.
 */
package com.torravex.teacher.util;

class ErrorMessageTask implements Runnable {
    final String message;

    final BasicCallback outer;

    ErrorMessageTask(BasicCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        outer.onError();
        ToastUtil.show(this.outer.activity, message);
    }
}
