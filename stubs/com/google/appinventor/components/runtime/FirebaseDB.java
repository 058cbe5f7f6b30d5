// Stand-in for App Inventor's FirebaseDB: no Firebase server; values are kept in memory per bucket for the life of the process.
package com.google.appinventor.components.runtime;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDB extends AbstractComponent {
   private static final Map<String, Map<String, Object>> buckets = new HashMap<>();
   String developerBucket = "";
   String projectBucket = "";

   public FirebaseDB(Form container) {
      super(container);
   }

   public void DeveloperBucket(String bucket) {
      developerBucket = bucket;
   }

   public void ProjectBucket(String bucket) {
      projectBucket = bucket;
   }

   private Map<String, Object> bucket() {
      return buckets.computeIfAbsent(developerBucket + projectBucket, b -> new HashMap<>());
   }

   public void StoreValue(String tag, Object value) {
      bucket().put(tag, value);
   }

   /** Fires GotValue(tag, value), with valueIfTagNotThere when nothing is stored under the tag. */
   public void GetValue(String tag, Object valueIfTagNotThere) {
      // GotValue fires before GetValue returns, whereas App Inventor's FirebaseDB fires it later,
      // when the database answers.
      EventDispatcher.dispatchEvent(this, "GotValue", tag, bucket().getOrDefault(tag, valueIfTagNotThere));
   }
}
