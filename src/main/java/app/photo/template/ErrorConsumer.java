package app.photo.template;

import io.reactivex.functions.Consumer;

/**
 * Shared stateless instance whose accept method discards whatever error it receives.
 */
public final class ErrorConsumer implements Consumer<Throwable> {

  public static final ErrorConsumer INSTANCE = new ErrorConsumer();

  private ErrorConsumer() {
  }

  @Override
  public final void accept(Throwable throwable) {
    // errors are ignored
  }
}
