/*
 * Permission callback that receives one boolean in place of per-permission results.
 */
package permission;

public interface BooleanResultCallback extends BaseCallback {
  void onResult(boolean hasPermissions);
}
