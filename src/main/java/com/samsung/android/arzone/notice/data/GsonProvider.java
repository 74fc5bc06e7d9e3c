/*
 * Gives every caller the same Gson, built once when the class loads with a LocalDate adapter. Gson
 * instances can be shared across threads.
 */
package com.samsung.android.arzone.notice.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;

/**
 * The one Gson of the notice cache. LocalDate is written as yyyy-MM-dd text, since Gson cannot
 * reach into java.time by reflection.
 */
public final class GsonProvider {
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(LocalDate.class, new TypeAdapter<LocalDate>() {
                @Override
                public void write(JsonWriter out, LocalDate value) throws IOException {
                    // LocalDate.toString gives ISO-8601 text, which LocalDate.parse reads back to
                    // the same date.
                    out.value(value.toString());
                }

                @Override
                public LocalDate read(JsonReader in) throws IOException {
                    // A string in any other form makes parse throw DateTimeParseException.
                    return LocalDate.parse(in.nextString());
                }
            }.nullSafe())
            .create();

    public static Gson getGson() {
        return GSON;
    }
}
