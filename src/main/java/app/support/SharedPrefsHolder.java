/*
 * The first construction opens the application's private preferences file, named "preferences",
 * and keeps it in a static field that later constructions reuse.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHolder {

  public static SharedPrefsHolder instance;

  public static SharedPreferences sharedPreferences;

  public SharedPrefsHolder(Context context) {
    if (sharedPreferences == null) {
      sharedPreferences = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

  }

}
