/*
 * Declares a package-private class with no members.
 */
package com.dornerex.store.view.custom;

class EmptyPlaceholder {
}
