/*
 * Stateless singleton h_2.a whose a method hands the JsonReader to h_2.b and returns its result.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class b implements h_2.a {
   private static final b a = new b();

   private b() {
   }

   public static h_2.a b() {
      return a;
   }

   @Override
   public Object a(JsonReader reader) {
      return h_2.b(reader);
   }
}
