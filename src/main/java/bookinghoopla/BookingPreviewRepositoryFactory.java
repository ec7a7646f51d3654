package bookinghoopla;

import cn.BookingComponentInit;
import kotlin.jvm.functions.Function0;
import un.BookingComponent;

/** Builds the booking request confirmation's component, for the Hoopla confirmation's lazy holder. */
public final class BookingPreviewRepositoryFactory implements Function0<BookingComponent> {
    public static final BookingPreviewRepositoryFactory INSTANCE = new BookingPreviewRepositoryFactory();

    @Override
    public BookingComponent invoke() {
        return BookingComponentInit.INSTANCE.invoke();
    }
}
