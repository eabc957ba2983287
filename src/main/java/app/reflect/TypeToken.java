/*
 * Holds a generic Type at runtime, together with its raw class and a cached hash. The type comes
 * either from the type argument of an anonymous direct subclass or from a Type passed in. Both
 * constructors pass the type through a_2.a, derive the raw class with a_2.e, and base equality and
 * toString on that stored type.
 */
package app.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final Type type;
    public final int hashCode;

    public TypeToken() {
        // The superclass is only a ParameterizedType when the class was written as new
        // TypeToken<X>() {}; a raw subclass gets TypeToken.class itself.
        Type superclass = this.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superclass;
            // The parameterized superclass must be TypeToken itself; extending another generic
            // class would make index 0 that class's argument.
            if (parameterizedType.getRawType() != TypeToken.class) {
                throw new IllegalStateException("Must only create direct subclasses of TypeToken");
            }

            Type type = com.google.gson.internal.a_2.a(parameterizedType.getActualTypeArguments()[0]);
            this.type = type;
            this.rawType = (Class<? super T>) com.google.gson.internal.a_2.e(type);
            // The hash is computed once from the final type field, so hashCode() only returns the
            // cached value.
            this.hashCode = this.type.hashCode();
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        } else {
            throw new IllegalStateException("Must only create direct subclasses of TypeToken");
        }
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = com.google.gson.internal.a_2.a(type);
        this.rawType = (Class<? super T>) com.google.gson.internal.a_2.e(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TypeToken) {
            TypeToken<?> typeToken = (TypeToken) obj;
            // Equality depends only on a_2.c over the two types; rawType is not compared, and null
            // or non-TypeToken objects give false.
            if (com.google.gson.internal.a_2.c(this.type, typeToken.type)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        return com.google.gson.internal.a_2.h(this.type);
    }
}
