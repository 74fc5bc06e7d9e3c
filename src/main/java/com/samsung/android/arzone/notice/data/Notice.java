/*
 * Immutable notice record holding an id, title, content, a link, a summary and a start and end
 * date, plus a static parser that turns a JSON array into a list of notices using the Gson
 * instance from GsonProvider. Equality and hashing are value based but leave out summary, so two
 * notices that differ only there count as equal.
 */
package com.samsung.android.arzone.notice.data;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

public final class Notice {
    public final int id;
    public final String title;
    public final String content;
    public final String url;
    public final String summary;
    public final LocalDate startDate;
    public final LocalDate endDate;

    public Notice(int id, String title, String content, String url, String summary, LocalDate startDate, LocalDate endDate) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.url = url;
        this.summary = summary;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @SuppressWarnings("unchecked")
    public static List<Notice> parseList(String json) {
        // A full generic Type is passed rather than List.class, because erasure would leave Gson
        // no element type and it would not build Notice objects.
        Type type = new NoticeListType().getType();
        Gson gson = GsonProvider.getGson();
        TypeToken<?> typeToken = TypeToken.get(type);
        // Gson reads the document leniently and restores the reader's setting afterwards. An empty
        // document or a JSON null literal yields null; content left after the list throws
        // JsonSyntaxException.
        Object notices = gson.fromJson(json, typeToken);
        return (List<Notice>) notices;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        Notice other = (Notice) obj;
        if ((this.id != other.id) || (!Objects.equals(this.title, other.title)) ||
                (!Objects.equals(this.content, other.content)) ||
                (!Objects.equals(this.url, other.url)) || (!Objects.equals(this.startDate, other.startDate)) ||
                (!Objects.equals(this.endDate, other.endDate))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Title is left out of the hash but kept in equals; since the hashed fields are a subset
        // of the compared ones, equal notices still hash alike.
        return Objects.hash(this.id, this.content, this.url, this.startDate, this.endDate);
    }
}
