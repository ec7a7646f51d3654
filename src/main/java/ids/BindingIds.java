package ids;

/**
 * The data-binding runtime's view tag key under which a bound view holds its binding; it reads the runtime's R.id.
 */
public abstract class BindingIds {
    public static int dataBinding = androidx.databinding.library.R.id.dataBinding;
}
