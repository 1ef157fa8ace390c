/*
 * Contract for presenters that need a Context before use, the type held in BaseActivity.presenter.
 */
package ads;

import android.content.Context;

public interface BasePresenter {
  void initialize(Context context);
}
