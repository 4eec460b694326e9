/*
 * Plain carrier of a type tag and a raw byte payload; ProductData is the only type.
 */
package com.yuntongxun.ecsdk.core.event;

/**
 * EventQueue 中的一个数据包
 */
public class Packet {

    public enum Type {
        ProductData
    }

    public Type type;
    public byte[] data;
}
