/*
 * Stateless singleton h_2.a that hands each JsonReader to h_2.k and returns its result as is.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class a implements h_2.a {
   private static final a a = new a();

   private a() {
   }

   public static h_2.a b() {
      return a;
   }

   @Override
   public Object a(JsonReader reader) {
      try {
         return h_2.k(reader);
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally; the throw only tells the compiler this branch ends.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
