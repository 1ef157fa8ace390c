/*
 * Shows or hides HomeActivity's subscribe banner as the list scrolls. Scrolling down reveals it
 * unless the close-button flag is set. Scrolling up hides it whenever it is visible.
 */
package app.photo.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilano.storymaker.views.home.HomeActivity;

import app.premium.BillingManager;

public class HomeScrollListener extends RecyclerView.OnScrollListener {

  public final HomeActivity activity;

  public HomeScrollListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx,
      int dy) {
    if (dy > 0 && activity.subscribeLayout.getVisibility() != View.VISIBLE &&
        !HomeActivity.closeButtonHidden) {
      // Active purchases are checked only when revealing the banner, so subscribers keep it GONE
      // even while scrolling down.
      activity.subscribeLayout.setVisibility(BillingManager.getInstance().hasActivePurchases() ? View.GONE : View.VISIBLE);
    } else if (dy < 0 && activity.subscribeLayout.getVisibility() == View.VISIBLE) {
      activity.subscribeLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }
}
