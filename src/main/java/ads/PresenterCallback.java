/*
 * Callback that receives a presenter of a given BasePresenter subtype once it is ready.
 */
package ads;

public interface PresenterCallback<T extends BasePresenter> {
  void onReady(T presenter);
}
