/*
 * Holds one global, mutable flag recording whether initialization has run; it starts false.
 */
package com.dornerex.store.config;

public class AppConstants {

    public static boolean isInitialized = false;
}
