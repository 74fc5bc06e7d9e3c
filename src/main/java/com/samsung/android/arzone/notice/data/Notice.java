package com.samsung.android.arzone.notice.data;

import com.google.gson.reflect.TypeToken;

import gson.Gson;
import gson.JsonSyntaxException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.time.LocalDate;
import java.util.List;
import java.util.Objects;

import jsonstream.JsonReader;
import jsonstream.MalformedJsonException;

/**
 * Immutable notice record; summary takes no part in equals or hashCode.
 */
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

    /**
     * Parses a JSON array of notices. Returns null for null input, an empty document or a JSON
     * null literal; malformed or trailing content throws JsonSyntaxException.
     */
    @SuppressWarnings("unchecked")
    public static List<Notice> parseList(String str) {
        Type type = new Notice$1().getType();
        Gson gson = GsonProvider.getGson();
        TypeToken<?> typeToken = TypeToken.get(type);
        Object notices = null;
        if (str != null) {
            StringReader stringReader = new StringReader(str);
            JsonReader jsonReader = new JsonReader(stringReader);
            // The reader is parsed leniently, then reset to the Gson setting in the finally block,
            // even when parsing throws.
            boolean oldLenient = gson.lenient;
            boolean isEmpty = true;
            jsonReader.lenient = true;
            try {
                jsonReader.peek();
                // Cleared only after peek finds a token, so an EOF before it means empty input and
                // an EOF after it means truncated input.
                isEmpty = false;
                notices = gson.getAdapter(typeToken).read(jsonReader);
            } catch (EOFException exception) {
                // An empty document yields null
                if (!isEmpty) {
                    throw new JsonSyntaxException(exception);
                }
            } catch (IllegalStateException exception) {
                // Checked reader failures are rethrown as unchecked JsonSyntaxException, so
                // callers handle a single exception type.
                throw new JsonSyntaxException(exception);
            } catch (IOException exception) {
                throw new JsonSyntaxException(exception);
            } catch (AssertionError error) {
                throw new AssertionError("AssertionError (GSON 2.10.1): " + error.getMessage(), error);
            } finally {
                jsonReader.lenient = oldLenient;
            }
            // A null result, from a JSON null literal, skips the trailing-content check.
            if (notices != null) {
                try {
                    // 10 marks the end of the document
                    if (jsonReader.peek() != 10) {
                        throw new JsonSyntaxException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException exception) {
                    throw new JsonSyntaxException(exception);
                } catch (IOException exception) {
                    throw new JsonSyntaxException(exception);
                }
            }
        }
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
        // Hashes a subset of the fields equals compares, so equal notices always hash alike; title
        // is left out.
        return Objects.hash(this.id, this.content, this.url, this.startDate, this.endDate);
    }
}
