package app.event;

import h6.c_2;

import java.net.SocketTimeoutException;

public class ErrorHandlers {

  static public final c_2<? super Throwable> errorHandler = throwable -> {
    handleError(throwable);
  };

  /**
   * Only socket timeouts post NETWORK_PROBLEM, and every other error is dropped.
   */
  private static void handleError(Throwable error) {
    if(error instanceof SocketTimeoutException) {
      EventBus.getInstance().postType(EventType.NETWORK_PROBLEM);
    }
  }
}
