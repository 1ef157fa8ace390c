/*
 * Permission callback that takes the full list of Permission results at once.
 */
package permission;

import java.util.List;

public interface PermissionsResultCallback extends BaseCallback {
  void onPermissionsResult(List<Permission> permissions);
}
