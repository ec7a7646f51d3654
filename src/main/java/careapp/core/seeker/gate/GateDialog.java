package careapp.core.seeker.gate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drarivia.android.careview.R;
import com.drarivia.embedded.ui.visitor.SeekerVisitorHomeActivity;

import g.a.a.w.Session;

/**
 * The gate in front of a screen that needs a member: it asks the visitor to sign up or log in, opens the welcome
 * for that, and tells the screen (a GateListener) whether a member came back signed in. "Not now" fails the gate.
 */
public class GateDialog extends DialogFragment {
    private static final int SIGN_IN = 4100;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.gate_title)
                .setMessage(R.string.gate_message)
                .setPositiveButton(R.string.gate_sign_in, null)
                .setNegativeButton(R.string.gate_not_now, (dialog, which) -> tell(false))
                .create();
    }

    /** The sign-in button keeps the gate open until the welcome comes back. */
    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                startActivityForResult(new Intent(requireContext(), SeekerVisitorHomeActivity.class), SIGN_IN));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SIGN_IN) {
            tell(Session.getInstance().isLoggedIn());
        }
    }

    private void tell(boolean passed) {
        if (getActivity() instanceof GateListener) {
            ((GateListener) getActivity()).onGateResult(passed);
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
