/*
 * Runnable that unbinds a push alias from this device through Umeng's PushAgent, using the
 * application context. SDK exceptions are printed and swallowed.
 */
package com.torravex.teacher.activity;

import com.umeng.message.PushAgent;

/**
 * 删除推送别名
 */
class RemoveAliasRunnable implements Runnable {
    final LoginActivity activity;
    final String alias;

    RemoveAliasRunnable(LoginActivity activity, String alias) {
        this.activity = activity;
        this.alias = alias;
    }

    @Override
    public void run() {
        try {
            // The type string "2" matches the one AddAliasRunnable binds with.
            PushAgent.getInstance(activity.getApplicationContext()).removeAlias(alias, String.valueOf(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
