/*
 * Builds a Gson that accepts loose JSON values. String fields read JSON null as "", and int or
 * Integer fields accept numbers and numeric strings, reading null or a non-numeric string as -1.
 * Each factory returns its adapter only for its own raw type and null otherwise, so Gson falls
 * back to its built-in adapters for every other type.
 */
package com.kk.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class JsonUtil {
    /**
     * Returns a new Gson on each call; registered factories are consulted before Gson's built-in
     * String and Integer adapters.
     */
    public static Gson getStrongIntTypeGson() {
        return new GsonBuilder().registerTypeAdapterFactory(new EmptyString2IntegerAdapterFactory())
                .registerTypeAdapterFactory(new NullString2EmptyAdapterFactory()).create();
    }

    private static class NullString2EmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings({ "unchecked", "hiding" })
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                // Returning null tells Gson this factory does not handle the type.
                return null;
            }
            return (TypeAdapter<T>) new StringNullAdapter();
        }
    }

    private static class StringNullAdapter extends TypeAdapter<String> {

        @Override
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            // nextString also accepts a number and returns its text, so 12 is read as "12".
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String value) throws IOException {
            // Null is written back as JSON null, so a value read as "" is written as "", not as
            // null.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    private static class EmptyString2IntegerAdapterFactory<T> implements TypeAdapterFactory {

        @SuppressWarnings({ "unchecked", "hiding" })
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

            Class<T> rawType = (Class<T>) type.getRawType();
            // Covers both boxed and primitive, since int fields are resolved to int.class.
            if (rawType != Integer.class && rawType != int.class) {
                return null;
            }
            return (TypeAdapter<T>) new IntegerEmptyAdapter();
        }
    }

    private static class IntegerEmptyAdapter extends TypeAdapter<Integer> {

        @Override
        public Integer read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                // {"n":null} reads as -1.
                return -1;
            }
            if (reader.peek() == JsonToken.STRING) {
                try {
                    // "42" gives 42; "" or "4.5" fails to parse and gives -1.
                    return Integer.parseInt(reader.nextString());
                } catch (Exception e) {
                    return -1;
                }
            }
            // A JSON number that is not a whole number, such as 4.5, makes nextInt throw.
            return reader.nextInt();
        }

        @Override
        public void write(JsonWriter writer, Integer value) throws IOException {
            // A null Integer is written as JSON null.
            writer.value(value);
        }
    }
}
