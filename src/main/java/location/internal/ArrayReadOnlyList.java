/*
 * Read-only list over the first length slots of an array that is stored without copying. Slots
 * past length are ignored, and the array itself is exposed directly to code that reads the backing
 * storage.
 */
package location.internal;

import com.bumptech.glide.e_2;

import java.util.Objects;

public final class ArrayReadOnlyList extends ReadOnlyList {
   /**
    * Shared zero-length list, used wherever an empty result is needed.
    */
   public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(0, new Object[0]);
   public final transient Object[] elements;
   public final transient int length;

   public ArrayReadOnlyList(int length, Object[] elements) {
      this.elements = elements;
      this.length = length;
   }

   @Override
   public final int copyIntoArray(Object[] destination) {
      Object[] source = this.elements;
      int count = this.length;
      System.arraycopy(source, 0, destination, 0, count);
      return count;
   }

   @Override
   public final Object get(int index) {
      e_2.F0(index, this.length);
      Object element = this.elements[index];
      // A null slot inside the range throws NullPointerException instead of being returned.
      Objects.requireNonNull(element);
      return element;
   }

   @Override
   public final Object[] internalArray() {
      return this.elements;
   }

   @Override
   public final int internalArrayEnd() {
      return this.length;
   }

   @Override
   public final int internalArrayStart() {
      return 0;
   }

   @Override
   public final boolean isPartialView() {
      return false;
   }

   @Override
   public final int size() {
      return this.length;
   }
}
