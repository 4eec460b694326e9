/*
 * Base class giving each service a public Context, set once by its constructor.
 */
package com.yuntongxun.ecsdk.core;

import android.content.Context;

/**
 * 服务端业务的基类
 */
public abstract class BaseService {
    public Context context;

    protected BaseService(Context context) {
        this.context = context;
    }
}
