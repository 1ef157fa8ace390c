/*
 * Runs an OpenRequest's handler with that request's source, options and listener plus a separate
 * location string.
 */
package app.network;

import app.errors.ErrorReporter;

public class OpenOnUiThreadTask implements Runnable {
   public final String location;
   public final OpenRequest owner;

   public OpenOnUiThreadTask(OpenRequest owner, String location) {
      this.owner = owner;
      this.location = location;
   }

   @Override
   public void run() {
      try {
         // Every argument except location comes from the owner.
         this.owner.handler.open(this.owner.source, this.location, this.owner.options, this.owner.listener);
      } catch (Exception exception) {
         // Any exception is reported under the Opener class tag and is not rethrown, so it never
         // escapes to whichever thread runs this task.
         ErrorReporter.report(Opener.class, "open openOnUiThread Runnable.run", exception);
      }

   }
}
