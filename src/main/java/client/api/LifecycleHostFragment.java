package client.api;

import android.app.Fragment;
import android.os.Bundle;

/**
 * The headless fragment that carries lifecycle callbacks for a Play services helper:
 * lifecycleState is how far its host got (0 none, 1 created, 2 started, 3 resumed, 4 stopped,
 * 5 destroyed) and savedState the state it was created with.
 */
public class LifecycleHostFragment extends Fragment {
    public int lifecycleState;
    public Bundle savedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.lifecycleState = 1;
        this.savedState = savedInstanceState;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleState = 2;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleState = 3;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.lifecycleState = 4;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.lifecycleState = 5;
    }
}
