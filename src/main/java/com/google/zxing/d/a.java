/*
 * Declares the public final class a with no fields or methods.
 */
package com.google.zxing.d;

public final class a {}
