/*
 * Immutable value describing one permission's outcome: its name, whether it was granted, and
 * whether a rationale should be shown. Equality and hashing both cover all three fields, with a
 * null-safe name.
 */
package permission;

public class Permission {
  public final String name;
  public final boolean granted;
  public final boolean shouldShowRationale;

  /**
   * Used for permissions found already granted, where no rationale applies, so that flag is fixed
   * at false.
   */
  public Permission(String name, boolean granted) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRationale = false;
  }

  public Permission(String name, boolean granted, boolean shouldShowRationale) {
    this.name = name;
    this.granted = granted;
    this.shouldShowRationale = shouldShowRationale;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Permission that = (Permission) o;

    return granted == that.granted
        && shouldShowRationale == that.shouldShowRationale
        && (name != null ? name.equals(that.name) : that.name == null);
  }

  @Override public int hashCode() {
    // Example: a null name, granted, with no rationale gives 0, then 31*0+1 = 1, then 31*1+0 = 31.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (granted ? 1 : 0);
    result = 31 * result + (shouldShowRationale ? 1 : 0);
    return result;
  }

  @Override public String toString() {
    // The labels use m-prefixed names that differ from the field names.
    return "Permission{mName='" + name + '\''
        + ", mGranted=" + granted
        + ", mShouldShowRequestPermissionRational=" + shouldShowRationale
        + '}';
  }
}
