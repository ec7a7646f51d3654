package prematch;

import androidx.fragment.app.Fragment;

import callbacks.FragmentCallback;

/** A fragment that holds the hybrid2 job card and starts the apply screen for it; the card hands it its callback. */
public abstract class ParentCallbackProvider extends Fragment {
    public FragmentCallback callback;
}
