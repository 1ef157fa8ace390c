/*
 * Lazily finds or attaches the single headless PermissionFragment under the tag "Permissions" and
 * caches it, so repeated requests through this provider share one fragment.
 */
package permission;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class PermissionFragmentProvider
    implements PermissionRequester.FragmentProvider<PermissionFragment> {
  public final PermissionRequester requester;
  public final FragmentManager fragmentManager;
  public PermissionFragment fragment;

  public PermissionFragmentProvider(PermissionRequester requester, FragmentManager fragmentManager) {
    this.requester = requester;
    this.fragmentManager = fragmentManager;
  }

  public synchronized PermissionFragment getFragment() {
    if (fragment == null) {
      // Looking up by tag first reuses a fragment already attached, such as one retained across
      // recreation, instead of adding a second one.
      PermissionFragment found = (PermissionFragment) fragmentManager.findFragmentByTag("Permissions");
      if (found == null) {
        // Attach a new headless fragment that receives the permission results.
        found = new PermissionFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(found, "Permissions");
        // commitNow attaches synchronously, so the fragment has an activity as soon as this
        // returns, which request() relies on.
        transaction.commitNow();
      }
      fragment = found;
    }
    return fragment;
  }
}
