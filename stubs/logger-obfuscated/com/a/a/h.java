// Stand-in for orhanobut Logger's format strategy (com.orhanobut:logger) under the obfuscated names the
// code uses (h = PrettyFormatStrategy; h.a() = newBuilder(), builder .a(tag) = tag(), .a() = build()).
// Writes each message to android.util.Log under the configured tag.
package com.a.a;

public class h {
    private final String tag;

    private h(String tag) {
        this.tag = tag;
    }

    public static a a() {
        return new a();
    }

    public String getTag() {
        return tag;
    }

    public void log(int priority, String tag, String message) {
        String fullTag = tag == null || tag.isEmpty() || tag.equals(this.tag) ? this.tag : this.tag + "-" + tag;
        android.util.Log.println(priority, fullTag, message == null ? "null" : message);
    }

    /** Builder (newBuilder()). */
    public static final class a {
        private String tag = "PRETTY_LOGGER";

        a() {
        }

        /** tag(String) */
        public a a(String tag) {
            this.tag = tag;
            return this;
        }

        /** build() */
        public h a() {
            return new h(tag);
        }
    }
}
