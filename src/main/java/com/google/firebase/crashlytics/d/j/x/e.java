/*
 * Stateless singleton h_2.a whose a method hands the JsonReader to h_2.e and returns its result.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class e implements h_2.a {
   private static final e a = new e();

   private e() {
   }

   public static h_2.a b() {
      return a;
   }

   @Override
   public Object a(JsonReader reader) {
      return h_2.e(reader);
   }
}
