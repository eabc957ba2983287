/*
 * Captures a subclass's type argument at construction: the first actual argument of the generic
 * superclass is canonicalised and stored in b.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Gson's TypeToken under its obfuscated name: subclass with a type argument; b is that argument. */
public abstract class a_2<T> {

    public final Type b;

    protected a_2() {
        // Works only when the direct superclass is parameterised: new a_2<List<String>>(){} stores
        // List<String>, while a raw subclass fails the cast.
        b = com.google.gson.internal.$Gson$Types.canonicalize(
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
