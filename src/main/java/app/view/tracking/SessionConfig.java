/*
 * Plain value holder pairing an identifier string with an enabled flag, both public and mutable.
 */
package app.view.tracking;

public class SessionConfig {
   public String identifier;
   public boolean enabled;

   public SessionConfig(String identifier, boolean enabled) {
      this.identifier = identifier;
      this.enabled = enabled;
   }
}
