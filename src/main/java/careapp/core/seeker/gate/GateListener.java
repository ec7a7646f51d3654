package careapp.core.seeker.gate;

/** A screen behind the sign-in gate: told whether the visitor passed it. */
public interface GateListener {
    void onGateResult(boolean passedGate);
}
