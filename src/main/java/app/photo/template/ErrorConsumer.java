package app.photo.template;

import g.b.g.b;

/**
 * Shared stateless instance whose a method discards whatever value it receives.
 */
public final class ErrorConsumer implements b {

  public static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  @Override
  public final void a(Object throwable) {
    // errors are ignored
  }
}
