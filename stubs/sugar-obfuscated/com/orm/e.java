// Stand-in for the obfuscated Sugar ORM entity base the code extends (com.orm.e = SugarRecord of
// com.github.satyan:sugar; sugar 1.5 itself is in the build): entities extend the served SugarRecord,
// so Sugar finds, saves and queries them.
package com.orm;

public class e extends SugarRecord {
    public e() {
        super();
    }
}
