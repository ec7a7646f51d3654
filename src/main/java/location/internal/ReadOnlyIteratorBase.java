/*
 * Base for list iterators that cannot change their list: add, set and remove all throw
 * UnsupportedOperationException, leaving subclasses only the reading methods.
 */
package location.internal;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ReadOnlyIteratorBase implements ListIterator, Iterator {
   /**
    * Shared by remove, which never returns normally.
    */
   public final void throwUnsupported() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void remove() {
      this.throwUnsupported();
      // Unreachable: throwUnsupported always throws.
      throw null;
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }
}
