/*
 * Lets a caller consume message send reports before callbacks see them.
 */
package com.yuntongxun.ecsdk.core.ipc;

public interface CommandInterceptor {

    boolean handleCommand(int serialNumber, int status);

}
