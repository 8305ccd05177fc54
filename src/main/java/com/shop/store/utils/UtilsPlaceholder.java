package com.shop.store.utils;

/**
 * 占位类
 */
public class UtilsPlaceholder {

}
