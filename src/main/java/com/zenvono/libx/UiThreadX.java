package com.zenvono.libx;

/**
 * The app's main-thread poster (run, runDelay) under the name the libx callers import.
 */
public class UiThreadX extends com.cyvitra.zybox.util.UiThreadX {
}
