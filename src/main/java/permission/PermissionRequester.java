/*
 * Collects permission names, then request() splits them into already granted and still needed.
 * Granted ones become Permission results at once, and needed ones are asked for through the shared
 * PermissionFragment, whose result handler appends to the same list. The callback is stored on the
 * fragment. It is reached directly when nothing needs asking, otherwise later from
 * onRequestPermissionsResult.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.storage2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
  public FragmentProvider<PermissionFragment> fragmentProvider;
  public List<String> permissions;

  public PermissionRequester(FragmentActivity activity) {
    FragmentManager fragmentManager = activity.getSupportFragmentManager();
    fragmentProvider = new PermissionFragmentProvider(this, fragmentManager);
    this.permissions = new ArrayList<>();
  }

  public PermissionRequester addPermission(String permission) {
    // Null, empty and repeated names are dropped, so each permission appears at most once in a
    // request.
    if (!TextUtils.isEmpty(permission) && !permissions.contains(permission)) {
      permissions.add(permission);
    }
    return this;
  }

  public void request(BaseCallback callback) {
    // With no permissions added, the callback is never called.
    if (permissions.isEmpty()) {
      return;
    }
    // 1. get fragment
    final String[] permissions = this.permissions.toArray(new String[this.permissions.size()]);
    // The field is typed by the empty FragmentProvider interface, so the cast is needed to reach
    // getFragment.
    final PermissionFragment fragment = ((PermissionFragmentProvider) fragmentProvider).getFragment();
    fragment.callback = callback;
    // Clearing drops entries left by an earlier request on the same retained fragment.
    if (!fragment.results.isEmpty()) {
      fragment.results.clear();
    }
    final List<String> permissionsToRequest = new ArrayList<>();

    // 2. check permission
    // M = Marshmallow
    final boolean isMOrHigher = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    for (String permission : permissions) {
      // Below API 23 permissions are granted at install, so every name falls through and is
      // recorded as granted.
      if (isMOrHigher) {
        final Activity activity = fragment.getActivity();
        if (activity == null) {
          throw new IllegalStateException("Fragment must be attached to an Activity");
        }
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
          permissionsToRequest.add(permission);
          continue;
        }
      }
      fragment.results.add(new Permission(permission, true));
    }
    // Example: CAMERA is granted and RECORD_AUDIO is not, so results holds CAMERA now and
    // RECORD_AUDIO is requested. The later answer appends RECORD_AUDIO, giving two entries.
    if (permissionsToRequest.isEmpty()) {
      AppUtils.CollectionUtils.notifyResults(fragment.results, fragment.callback);
    } else {
      fragment.requestPermissions(
          permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE);
    }
  }

  public interface FragmentProvider<V> {
  }

  /**
   * Checked in PermissionFragment to pick out the answers to these requests.
   */
  public static final int REQUEST_CODE = 100;
}
