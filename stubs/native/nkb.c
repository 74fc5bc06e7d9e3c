/*
 * Stand-in for libNKB, the native key box behind com.samsung.android.arzone.notice.util.NativeKeyBox.
 * The real library hides the app's notice-server key strings; this one holds none: each call answers
 * the value of a setting (Java system property nkb.cm for gVCAICM, nkb.st for gVCAIST), or null
 * when the setting is not given.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL Java_com_samsung_android_arzone_notice_util_NativeKeyBox_gVCAICM(JNIEnv *env, jclass cls) {
    return property(env, "nkb.cm");
}

JNIEXPORT jstring JNICALL Java_com_samsung_android_arzone_notice_util_NativeKeyBox_gVCAIST(JNIEnv *env, jclass cls) {
    return property(env, "nkb.st");
}
