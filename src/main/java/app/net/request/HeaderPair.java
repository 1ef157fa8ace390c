/*
 * Immutable header name and value with value equality: two pairs are equal when both strings match
 * by TextUtils.equals, and toString renders Header[name=...,value=...].
 */
package app.net.request;

import android.text.TextUtils;

import app.util.text.format.LogMessageBuilder;

public final class HeaderPair {

   public final String name;

   public final String value;

   public HeaderPair(String name, String value){
      this.name = name;
      this.value = value;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }

      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }

      HeaderPair header =(HeaderPair) obj;

      return TextUtils.equals(name, header.name) && TextUtils.equals(value, header.value);
   }

   @Override
   public int hashCode() {
      // hashCode needs both name and value to be non-null, and gives 31 times the name's hash plus
      // the value's hash.
      int result = name.hashCode();
      result = 31 * result + value.hashCode();
      return result;
   }

   @Override
   public String toString() {
      return LogMessageBuilder.appendTwoStrings(LogMessageBuilder.newBuilderWith("Header[name=").append(name).append(",value="), value, "]");
   }
}
