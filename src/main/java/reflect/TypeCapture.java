/*
 * Reads its type argument at construction from the generic superclass of the concrete subclass.
 */
package reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Gson's TypeToken under the name TypeCapture: subclass with a type argument; type is that argument. */
public abstract class TypeCapture<T> {

    public final Type type;

    protected TypeCapture() {
        // A raw subclass throws ClassCastException, because its generic superclass is then not a
        // ParameterizedType.
        type = com.google.gson.internal.$Gson$Types.canonicalize(
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
    }
}
