/*
 * Lazily created singleton holding one mutable enabled flag, which is false until set; creation
 * uses a double check around a class lock.
 */
package app.member;

public final class BookingFlags {
    public static BookingFlags instance ;
    public boolean enabled;

    public static BookingFlags getInstance() {
        if (instance == null) {
            synchronized (BookingFlags.class) {
                if (instance == null) {
                    instance = new BookingFlags();
                }
            }
        }
        return instance;
    }
}
