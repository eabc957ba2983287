// Stand-in for com.google.gson.reflect.TypeToken (Gson 2.11) under its obfuscated name.
package ac;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Subclass with a type argument; type is that argument. */
public abstract class a_2<T> {

    public final Type type;

    protected a_2() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass without a type argument throws ClassCastException here, whereas Gson's
        // TypeToken throws IllegalStateException.
        type = com.google.gson.internal.$Gson$Types.canonicalize(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }
}
