package permission;

/**
 * Base of the permission result callbacks:
 * {@link BooleanResultCallback}, {@link PermissionResultCallback},
 * {@link PermissionsResultCallback}.
 */
public interface BaseCallback {
}
