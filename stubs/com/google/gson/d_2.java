// Stand-in for com.google.gson.GsonBuilder (Gson 2.11) under its obfuscated name.
package com.google.gson;

public final class d_2 {

    /** Writes null fields too (serializeNulls). */
    public boolean j;

    /** create() */
    public a_2 a() {
        GsonBuilder builder = new GsonBuilder();
        if (j) {
            builder.serializeNulls();
        }
        return new a_2(builder.create());
    }

    /** A built Gson under its obfuscated name. */
    public static final class a_2 {
        public final Gson gson;

        a_2(Gson gson) {
            this.gson = gson;
        }

        /** toJson(Object) */
        public String h(Object src) {
            return gson.toJson(src);
        }
    }
}
