package app.ids;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the photo-edit screens.
 */
public class PermissionActivity extends AppCompatActivity {
}
