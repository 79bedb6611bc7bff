/*
 * Provides an RxJava error consumer that reports socket timeouts as a NETWORK_PROBLEM event on the
 * shared bus.
 */
package app.event;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;

public class ErrorHandlers {

  static public final Consumer<? super Throwable> errorHandler = throwable -> {
    handleError(throwable);
  };

  static public final Consumer<? super Throwable> DEFAULT = errorHandler;

  private static void handleError(Throwable error) {
    // Any other throwable is silently dropped here.
    if(error instanceof SocketTimeoutException) {
      EventBus.getInstance().postType(EventType.NETWORK_PROBLEM);
    }
  }
}
