// Stand-in for the obfuscated Sugar ORM annotation com.orm.a.f, read as @Table (com.orm.dsl.Table): marks an entity class.
// Sugar 1.5 (served) only reads its own com.orm.dsl annotations, so this one is a marker only.
package com.orm.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface f {
}
