/*
 * Pairs a Config with an initially empty map from string keys to resource entries; this class adds
 * no entries.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

import app.core.Config;
import app.core.Resource;

public class ResourceRegistry {
   public final Map<String, Resource.Entry> entries = new HashMap<>();
   public final Config config;

   public ResourceRegistry(Config config) {
      this.config = config;
   }
}
