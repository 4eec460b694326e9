/*
 * Runnable that BasicCallback posts to the UI thread to toast the server's first action message.
 */
package com.torravex.teacher.util;

class ActionMessageTask implements Runnable {
    final String message;

    final BasicCallback outer;

    ActionMessageTask(BasicCallback outer, String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        ToastUtil.show(this.outer.activity, message);
    }
}
