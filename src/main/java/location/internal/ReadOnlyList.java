/*
 * Base for immutable random-access lists. Mutators throw, while equality, hashing, searching and
 * iteration are built on size and get alone. Subclasses supply the storage; copyOf turns any
 * collection into one, rejecting null elements and reusing a list it can keep as is.
 */
package location.internal;

import com.bumptech.glide.e_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List, RandomAccess {
   /**
    * Returned for every empty list, so iterating one allocates nothing.
    */
   public static final ReadOnlyListIterator EMPTY_ITERATOR = new ReadOnlyListIterator(ArrayReadOnlyList.EMPTY, 0);

   @Override
   public final void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean contains(Object element) {
      // Goes through indexOf, so null is never reported as contained.
      return this.indexOf(element) >= 0;
   }

   @Override
   public final boolean equals(Object other) {
      // Follows the List contract of the same size and pairwise equal elements in order; the
      // element check treats two nulls as equal and never treats a null as equal to a non-null.
      if (other == this) {
         return true;
      } else {
         if (other instanceof List) {
            List list = (List)other;
            int size = this.size();
            if (size == list.size()) {
               // RandomAccess lists are compared by index; others are walked by iterator, since
               // get may be slow on them.
               if (list instanceof RandomAccess) {
                  for(int index = 0; index < size; ++index) {
                     Object mine = this.get(index);
                     Object theirs = list.get(index);
                     if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                        return false;
                     }
                  }

                  return true;
               } else {
                  ListIterator ownIterator = this.listIterator(0);
                  Iterator otherIterator = list.iterator();

                  while(ownIterator.hasNext() && otherIterator.hasNext()) {
                     Object mine = ownIterator.next();
                     Object theirs = otherIterator.next();
                     if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                        return false;
                     }
                  }

                  if (!ownIterator.hasNext() && !otherIterator.hasNext()) {
                     return true;
                  }

                  return false;
               }
            } else {
               return false;
            }
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Same formula as java.util.List: start at 1, then hash = 31 * hash + element hash. For two
      // elements with hashes 2 and 3 that gives (31 + 2) * 31 + 3 = 1026.
      int size = this.size();
      int hash = 1;

      for(int index = 0; index < size; ++index) {
         hash = hash * 31 + this.get(index).hashCode();
      }

      return hash;
   }

   @Override
   public int copyIntoArray(Object[] destination) {
      int size = this.size();

      for(int index = 0; index < size; ++index) {
         destination[index] = this.get(index);
      }

      return size;
   }

   @Override
   public final int indexOf(Object element) {
      // Null is answered with -1 without scanning.
      if (element == null) {
         return -1;
      } else {
         int size = this.size();

         for(int index = 0; index < size; ++index) {
            if (element.equals(this.get(index))) {
               return index;
            }
         }

         return -1;
      }
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (element == null) {
         return -1;
      } else {
         // Scans from the end so the highest matching index wins.
         for(int index = this.size() - 1; index >= 0; --index) {
            if (element.equals(this.get(index))) {
               return index;
            }
         }

         return -1;
      }
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final ReadOnlyListIterator listIterator(int index) {
      int size = this.size();
      // index may equal size, which places the cursor after the last element; for size 3, indices
      // 0 to 3 are accepted.
      if (index >= 0 && index <= size) {
         return this.isEmpty() ? EMPTY_ITERATOR : new ReadOnlyListIterator(this, index);
      } else {
         throw new IndexOutOfBoundsException(e_2.H0(index, size, "index"));
      }
   }

   @Override
   public final Object remove(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ReadOnlyList subList(int fromIndex, int toIndex) {
      // Example: in a list of 5, (0, 5) returns this list, (2, 2) the shared empty list, and (1,
      // 4) a ReadOnlySubList over this list of 3 elements starting at 1.
      e_2.G0(fromIndex, toIndex, this.size());
      int length = toIndex - fromIndex;
      if (length == this.size()) {
         return this;
      } else if (length == 0) {
         return ArrayReadOnlyList.EMPTY;
      } else {
         return new ReadOnlySubList(this, fromIndex, length);
      }
   }

   /**
    * A ReadOnlyCollection is cast to ReadOnlyList and returned as is unless it is a partial view.
    */
   public static ReadOnlyList copyOf(Collection collection) {
      if (collection instanceof ReadOnlyCollection) {
         ReadOnlyList list = (ReadOnlyList)collection;
         // A partial view is copied so it no longer holds on to its backing array.
         if (list.isPartialView()) {
            Object[] elements = list.toArray(ReadOnlyCollection.EMPTY_ARRAY);
            int length = elements.length;
            if (length == 0) {
               list = ArrayReadOnlyList.EMPTY;
            } else {
               list = new ArrayReadOnlyList(length, elements);
            }
         }

         return list;
      } else {
         // Other collections are copied by toArray, and each slot is checked for null before the
         // array is wrapped without a further copy.
         Object[] elements = collection.toArray();
         int length = elements.length;

         for(int index = 0; index < length; ++index) {
            if (elements[index] == null) {
               String position = String.valueOf(index);
               // Builds the message from "at index ", whose 9 characters fill the start of the
               // buffer, followed by the position; a null at index 12 gives "at index 12".
               char[] message = new char[position.length() + 9];
               "at index ".getChars(0, 9, message, 0);
               position.getChars(0, position.length(), message, 9);
               throw new NullPointerException(new String(message));
            }
         }

         return length == 0 ? ArrayReadOnlyList.EMPTY : new ArrayReadOnlyList(length, elements);
      }
   }
}
