/*
 * Base activity that, after the platform's onCreate, passes null to setPresenter when the subclass
 * implements BasePresenter2. On API 23 and up it also lets content draw under a light status bar.
 * It offers a jump-to-position helper for list views as well.
 */
package ads;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
  /**
   * Read in onCreate right after super, so a subclass must change it in a field initializer or
   * constructor for the change to take effect.
   */
  public boolean immersive = true;
  public BasePresenter presenter;

  public void scrollToPosition(RecyclerView view, int position) {
    final RecyclerView.LayoutManager manager = view.getLayoutManager();
    // Covers LinearLayoutManager and its subclasses; any other layout manager leaves the view
    // where it is.
    if (manager instanceof LinearLayoutManager) {
      final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
      linearLayoutManager.setSmoothScrollbarEnabled(true);
      linearLayoutManager.scrollToPosition(position);
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this instanceof BasePresenter2) {
      ((BasePresenter2<?>) this).setPresenter(null);
    }
    // The light status bar flag exists only from API 23 onward, which is why older versions skip
    // both flags.
    if (immersive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      final Window window = getWindow();
      if (window != null) {
        window.getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      }
    }
  }
}
