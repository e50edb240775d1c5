/*
 * Enum of call outcomes plus a Gson adapter that writes and reads each status as its bare integer
 * position in declaration order. The adapter uses ordinal(), not the value field. This matches
 * only because the values 0, 1 and 2 equal the ordinals, so reordering or inserting constants
 * changes the numbers on the wire.
 */
package com.cyvetro.zgtgps.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 結果狀態, 另外加上Gson的解析功能
 */
public enum ResultStatus {
    SUCCESS(0),
    FAILURE(1),
    UNAUTHORIZED(2);

    public static class Serializer implements JsonSerializer<ResultStatus>, JsonDeserializer<ResultStatus>
    {

        @Override
        public JsonElement serialize(final ResultStatus src,
                                     final Type typeOfSrc,
                                     final JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }

        @Override
        public ResultStatus deserialize(final JsonElement json,
                                        final Type typeOfT,
                                        final JsonDeserializationContext context)
                throws JsonParseException {
            final int index = json.getAsInt();
            // Numbers outside the declared range give null rather than an exception, so 3 or -1
            // comes back as a null status.
            if (index >= 0 && index < ResultStatus.values().length)
                return ResultStatus.values()[index];

            return null;
        }
    }

    private final int value;
    private ResultStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
