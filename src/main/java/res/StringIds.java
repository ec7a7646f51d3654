package res;

/**
 * The SMS opt-in popover's and the enterprise enrollment's strings, one static field per name; each reads the app's R.string.
 */
public abstract class StringIds {
  public static int graphql_response_error = com.drarivia.android.careview.R.string.graphql_response_error;
  public static int enrollment_authentication_error = com.drarivia.android.careview.R.string.enrollment_authentication_error;
}
