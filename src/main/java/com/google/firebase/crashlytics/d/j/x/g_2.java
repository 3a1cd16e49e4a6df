/*
 * Stateless singleton h_2.a that passes each JsonReader to h_2.m, letting any exception it raises
 * escape unchanged.
 */
package com.google.firebase.crashlytics.d.j.x;

import android.util.JsonReader;

final class g_2 implements h_2.a {
   private static final g_2 a = new g_2();

   private g_2() {
   }

   public static h_2.a b() {
      return a;
   }

   @Override
   public Object a(JsonReader reader) {
      try {
         return h_2.m(reader);
      } catch (Throwable thrown) {
         // The throw never runs, because sneakyThrow always throws; it only marks the end of this
         // branch for the compiler.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
