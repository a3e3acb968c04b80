// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaElement (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import java.util.HashMap;
import java.util.Map;

/** A pipeline element of one media type (1 = audio, 2 = video) that takes named commands. */
public abstract class MediaElement extends StreamComponent {
    public final int mediaType;
    public final Map<String, CommandHandler> commands = new HashMap<>();

    public MediaElement(String tag, int mediaType, StreamListener listener) {
        super(tag, mediaType, listener);
        this.mediaType = mediaType;
    }

    /** Runs a named command; false when there is no such command. */
    public boolean command(String name, Object param) {
        CommandHandler handler = commands.get(name);
        if (handler == null) {
            return false;
        }
        handler.handle(param);
        return true;
    }

    /** Processes one object; true when consumed. */
    public abstract boolean process(Object object);
}
