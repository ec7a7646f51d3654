/*
 * Holds the attribute ID array for the HooplaFacePile2 styleable and the index of its avatar_size
 * entry within that array.
 */
package app.res;

public abstract class StyleableResources {
   public static int[] HooplaFacePile2 = new int[]{2130968649};
   public static int HooplaFacePile2_avatar_size;

   static {
      HooplaFacePile2_avatar_size = 0;
   }

   public StyleableResources() {
   }
}
