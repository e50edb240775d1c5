/*
 * Enum of manual operation codes, with a Gson adapter that writes each constant as its ordinal and
 * reads it back by index.
 */
package com.cyvetro.zgtgps.models.profile;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public enum ManualOperationType {
    GOBACK(0);//返回;

    private final int value;
    public int getValue() {
        return value;
    }

    public static class Serializer implements JsonSerializer<ManualOperationType>,
            JsonDeserializer<ManualOperationType> {

        @Override
        public ManualOperationType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Reads the number as an index into values(). 0 gives GOBACK, and any value at or
            // above the constant count, such as 1, gives null rather than an error.
            int val = json.getAsInt();
            if (val < ManualOperationType.values().length) {
                return ManualOperationType.values()[val];
            } else {
                return null;
            }
        }

        @Override
        public JsonElement serialize(ManualOperationType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the ordinal, not getValue(); for GOBACK both are 0.
            return new JsonPrimitive(src.ordinal());
        }
    }

    ManualOperationType(int value) {
        this.value = value;
    }
}
