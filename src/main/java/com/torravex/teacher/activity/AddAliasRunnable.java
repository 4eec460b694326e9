/*
 * Runnable that binds a push alias to this device through the Umeng PushAgent, with the alias type
 * given as the string "2".
 */
package com.torravex.teacher.activity;

import com.umeng.message.PushAgent;

/**
 * 添加推送别名
 */
class AddAliasRunnable implements Runnable {
    final MainActivity activity;
    final String alias;

    AddAliasRunnable(MainActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }


    @Override
    public void run() {
        // Any exception from the push SDK is only printed, so run() always returns normally.
        try {
            PushAgent.getInstance(activity).addExclusiveAlias(alias, String.valueOf(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
