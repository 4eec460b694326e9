/*
 * Maps integer keys to values of any type in a HashMap, with synchronized access; set overwrites a
 * key, and get returns null for a key never set.
 */
package com.yuntongxun.ecsdk.core.storage;

import java.util.HashMap;

/**
 * 按整数键保存的设置
 */
public class ParamSet {
    private final HashMap<Integer, Object> values = new HashMap<Integer, Object>();

    public synchronized void set(int key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(int key) {
        return values.get(key);
    }
}
