// Stand-in for the obfuscated Sugar ORM annotation com.orm.a.b, read as @Ignore (com.orm.dsl.Ignore): marks a field that is not stored.
// Sugar 1.5 (served) only reads its own com.orm.dsl annotations, so this one is a marker only.
package com.orm.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b {
}
