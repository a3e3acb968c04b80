// Stand-in for real.droid.livebus (artifact not known/served): a small working replacement written
// from the app's calls. The thread observers are called on.
package real.droid.livebus;

public enum ThreadMode {
    /** Observers are called on the main thread. */
    MAIN
}
