/*
 * Enumerates three marker kinds, each with an int value equal to its ordinal, plus a Gson adapter
 * and an int lookup that map numbers back to constants. The adapter writes ordinal() and reads by
 * array index, so it agrees with getValue only while the values stay 0, 1 and 2 in declaration
 * order.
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

public enum CarMarkerType {
    Normal(0),
    //轨迹回放
    CarTrack(1),
    //我的轨迹行走
    UserTrack(2);

    private final int value;

    CarMarkerType(int value) {
        this.value = value;
    }

    public static class Serializer implements JsonDeserializer<CarMarkerType>, JsonSerializer<CarMarkerType> {
        @Override
        public CarMarkerType deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            int index = element.getAsInt();
            // An index past the last constant, for example 3, yields null rather than an
            // exception.
            if (index < CarMarkerType.values().length)
                return CarMarkerType.values()[index];

            return null;
        }

        @Override
        public JsonElement serialize(CarMarkerType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }

    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the enum's built-in valueOf(String). Any unknown number, such as 5, falls back to
     * Normal, whereas the deserializer returns null for it.
     */
    public static CarMarkerType valueOf(int value) {
        switch (value) {
            case 0:
                return Normal;
            case 1:
                return CarTrack;
            case 2:
                return UserTrack;
            default:
                return Normal;
        }
    }
}
