/*
 * Headless fragment that is the target of runtime permission requests. It turns the system's
 * result arrays into Permission objects and appends them to results, which may already hold
 * pre-granted entries added by PermissionRequester. It then passes that list with the stored
 * callback to AppUtils.CollectionUtils.notifyResults.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {
  public final List<Permission> results = new ArrayList<>();
  public BaseCallback callback;

  public PermissionFragment() {
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps results and callback across configuration changes while a
    // request is pending.
    setRetainInstance(true);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only answers carrying PermissionRequester.REQUEST_CODE (100) are handled; any other request
    // code is ignored.
    if (PermissionRequester.REQUEST_CODE == requestCode) {
      for (int i = 0, count = permissions.length; i < count; ++i) {
        final String permission = permissions[i];
        if (TextUtils.isEmpty(permission)) {
          continue;
        }
        // grantResults runs in step with permissions, so entry i describes permissions[i]; the
        // rationale flag is read after the user has answered.
        final boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        final boolean shouldShowRational = shouldShowRequestPermissionRationale(permission);
        results.add(new Permission(permission, granted, shouldShowRational));
      }
      AppUtils.CollectionUtils.notifyResults(results, callback);
    }
  }
}
