package permission;

import d.n.d.o;
import d.n.d.v;

public class PermissionFragmentProvider
    implements PermissionRequester.FragmentProvider<PermissionFragment> {
  public final PermissionRequester requester;
  public final o fragmentManager;
  public PermissionFragment fragment;

  public PermissionFragmentProvider(PermissionRequester requester, o fragmentManager) {
    this.requester = requester;
    this.fragmentManager = fragmentManager;
  }

  /**
   * Reuses the fragment tagged "Permissions" if the manager already has one, otherwise adds a new
   * one. The outcome is cached, and synchronized keeps it to a single fragment.
   */
  public synchronized PermissionFragment getFragment() {
    if (fragment == null) {
      PermissionFragment found = (PermissionFragment) fragmentManager.b("Permissions");
      if (found == null) {
        // Attach a new headless fragment that receives the permission results.
        found = new PermissionFragment();
        v transaction = new d.n.d.a(fragmentManager);
        transaction.a(0, found, "Permissions", 1);
        transaction.d();
      }
      fragment = found;
    }
    return fragment;
  }
}
