// Stand-in for the older streaming engine's com.cylara.acsdk.media.MediaFilter (not in the tree): only the members this project calls.
package com.cylara.acsdk.media;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A stage of a media filter chain. Without the engine's decoders, renderers and encoders a stage
 * does no media work: it passes what it is pushed on to the stage it wraps, and runs the named
 * commands registered on it.
 */
public class MediaFilter extends FilterNode {
    protected final MediaFilter next;
    protected final Map<String, CommandHandler> commands = new HashMap<>();
    protected Bundle linkValue = new Bundle();
    protected volatile boolean running;

    public MediaFilter(String name) {
        this(name, null);
    }

    public MediaFilter(String name, MediaFilter next) {
        super(name);
        this.next = next;
    }

    /** Offers an object to this stage; true when a stage took it. */
    public boolean push(Object object) {
        return next != null && next.push(object);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void pause() {
        running = false;
    }

    public void setRunning(boolean run) {
        running = run;
    }

    public void setLinkValue(Bundle bundle) {
        linkValue = bundle != null ? bundle : new Bundle();
    }

    /** Runs a named command of this stage (unknown names are ignored). */
    public void invoke(String method, Object param) {
        CommandHandler handler = commands.get(method);
        if (handler != null) {
            handler.handle(param);
        }
    }
}
