// Stand-in for orhanobut Logger's PrettyFormatStrategy (com.orhanobut:logger 2.2.0, not served here):
// newBuilder().tag(tag).build(). Writes each message to android.util.Log under the configured tag.
package com.orhanobut.logger;

public class PrettyFormatStrategy {
    private final String tag;

    private PrettyFormatStrategy(String tag) {
        this.tag = tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes one plain log line, unlike the library, which draws a bordered box with thread and
     * caller lines.
     */
    public void log(int priority, String tag, String message) {
        String fullTag = tag == null || tag.isEmpty() || tag.equals(this.tag) ? this.tag : this.tag + "-" + tag;
        android.util.Log.println(priority, fullTag, message == null ? "null" : message);
    }

    public static final class Builder {
        private String tag = "PRETTY_LOGGER";

        private Builder() {
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public PrettyFormatStrategy build() {
            return new PrettyFormatStrategy(tag);
        }
    }
}
