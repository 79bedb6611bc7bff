/*
 * Keeps one process-wide event stream: posts from any thread run on the Android main thread, then
 * reach every getStream() subscriber.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {

  private static EventBus INSTANCE = new EventBus();
  /**
   * Serialized so concurrent onNext calls cannot interleave; a PublishSubject delivers only events
   * posted after subscription.
   */
  private final Subject<EventMessage> stream = PublishSubject.<EventMessage>create().toSerialized();
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public static synchronized EventBus getInstance() {
    return INSTANCE;
  }

  private EventBus() {

  }

  private void dispatch(EventMessage message) {
    stream.onNext(message);
  }

  public Observable<EventMessage> getStream() {
    return stream;
  }

  // events are always delivered on the main thread
  public void postEvent(final EventMessage message) {
    Runnable task = () -> dispatch(message);

    // Already on the main thread, so dispatch runs synchronously instead of being queued.
    if(Looper.myLooper() == Looper.getMainLooper()) {
      task.run();
    } else {
      mainHandler.post(task);
    }
  }

  public void postType(EventType type) {
    postEvent(new EventMessage(type));
  }
}
