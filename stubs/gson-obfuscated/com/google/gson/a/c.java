// Stand-in for Gson's @SerializedName (com.google.gson.annotations.SerializedName) under the obfuscated
// name the code uses (com.google.gson.a.c; a = value, b = alternate). Gson 2.10 (served) reads only its
// own annotations, so this one is a marker only.
package com.google.gson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface c {
    String a();

    String[] b() default {};
}
