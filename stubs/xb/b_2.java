// Stand-in for com.google.gson.annotations.SerializedName (Gson 2.11) under its obfuscated name.
package xb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The JSON name of a field; com.google.gson.FieldNamingPolicy.IDENTITY reads it. */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    // No alternate() member here, unlike Gson's SerializedName.
    String value();
}
