/*
 * Mutable holder for one parsed address; the constructor sets only address, and the other fields
 * are filled in afterward.
 */
package com.yuntongxun.ecsdk.core;

/**
 * 引擎的地址："<appId>$<账号>" 为 VoIP 账号，否则是手机号；由 AddressParser.parse 得到
 */
public class ParsedAddress {
    public String account;
    public String number;
    public String address;
    public boolean isMobile;
    /**
     * Starts true, so an address counts as an account until something clears the flag.
     */
    public boolean isAccount = true;

    public ParsedAddress(String address) {
        this.address = address;
    }
}
