/*
 * Supplies the generic type that lets Gson read a JSON array into a list of Notice objects.
 */
package com.samsung.android.arzone.notice.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing captures List<Notice> at runtime, which type erasure would otherwise lose.
 */
class NoticeListType extends TypeToken<List<Notice>> {
    public NoticeListType() {}
}
