// Stands in for UmengRegistrar of the Umeng push SDK (com.umeng.message); the push service is outside this project.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    // The device token comes from the push service; without that service there is none.
    public static String getRegistrationId(Context context) {
        return "";
    }
}
