// Stand-in for Gson's @Expose (com.google.gson.annotations.Expose) under the obfuscated name the code
// uses (com.google.gson.a.a; a = serialize, b = deserialize). Gson 2.10 (served) reads only its own
// annotations, so this one is a marker only.
package com.google.gson.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a {
    boolean a() default true;

    boolean b() default true;
}
