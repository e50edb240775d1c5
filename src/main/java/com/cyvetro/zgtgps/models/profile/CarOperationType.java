/*
 * Lists seven car-list operations, numbered 0 to 6, with a Gson adapter that writes each constant
 * as its ordinal and reads a number back by indexing values(). The adapter uses the ordinal rather
 * than value, so inserting or reordering constants changes the numbers in the JSON even if the
 * value fields are kept.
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

public enum CarOperationType {
    //单条添加
    Add(0),
    //单条删除
    Remove(1),
    //重置
    Reset(2),
    //批量添加
    AddAll(3),
    //全部删除
    RemoveAll(4),
    //显示
    ShowActiveCar(5),
    //更新
    Update(6);


    private final int value;

    CarOperationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static class Serializer implements JsonDeserializer<CarOperationType>, JsonSerializer<CarOperationType> {
        @Override
        public CarOperationType deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
            int index = element.getAsInt();
            // A number of 7 or more yields null, so callers must handle a missing operation.
            if (index < CarOperationType.values().length)
                return CarOperationType.values()[index];

            return null;
        }

        @Override
        public JsonElement serialize(CarOperationType src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.ordinal());
        }
    }
}
