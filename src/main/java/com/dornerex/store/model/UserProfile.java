/*
 * Empty marker interface that User implements; it declares no methods.
 */
package com.dornerex.store.model;

public interface UserProfile {
}
