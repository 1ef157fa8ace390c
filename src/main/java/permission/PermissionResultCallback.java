/*
 * Permission callback that takes one Permission at a time.
 */
package permission;

public interface PermissionResultCallback extends BaseCallback {
  void onPermissionResult(Permission permission);
}
