// Stand-in for real.droid.livebus (artifact not known/served): a small working replacement written
// from the app's calls. Receives the events of one LiveBus channel.
package real.droid.livebus;

public interface IObserver<T> {
    void onChanged(T event);
}
