/*
 * Three payment type constants: NO, ALI and WECHAT.
 */
package com.dornerex.store.wxapi;

public enum PayType {
    NO, ALI, WECHAT
}
