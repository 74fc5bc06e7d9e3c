/*
 * Declares two native string getters; the static block loads their NKB library first.
 */
package com.samsung.android.arzone.notice.util;

public abstract class NativeKeyBox {
    public static native String gVCAICM();
    public static native String gVCAIST();
    static {
        System.loadLibrary("NKB");
    }
}
