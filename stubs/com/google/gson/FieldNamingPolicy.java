// Stand-in for com.google.gson.FieldNamingPolicy (Gson 2.11): takes the place of the jar's enum so that
// every Gson, including new Gson() and Retrofit's GsonConverterFactory, names fields by xb.b_2 and
// xb.SerializedName (the app's renamed @SerializedName). Only IDENTITY is used.
package com.google.gson;

import java.lang.reflect.Field;

public enum FieldNamingPolicy implements FieldNamingStrategy {
    IDENTITY;

    /**
     * Gson's own IDENTITY returns the field name unchanged; here xb.b_2 is read first, so when a
     * field carries both annotations its value wins over xb.SerializedName.
     */
    @Override
    public String translateName(Field f) {
        xb.b_2 name = f.getAnnotation(xb.b_2.class);
        if (name != null) {
            return name.value();
        }
        xb.SerializedName name2 = f.getAnnotation(xb.SerializedName.class);
        return name2 != null ? name2.value() : f.getName();
    }
}
