package app.member;

import app.attribute.result.RequestQueue;

public final class SessionResetTask implements Runnable {
    public final SessionController sessionController;

    public SessionResetTask(SessionController sessionController) {
        this.sessionController = sessionController;
    }

    @Override
    public final void run() {
        SessionState.getInstance().isSeeker();
        RequestQueue requestQueue = SessionController.getRequestQueue();
        SessionController sessionController = this.sessionController;
        // Runs two refreshes in this order with opposite flags, fetching the queue again for the
        // second, then clears the active queue.
        sessionController.refresh(requestQueue, true, false);
        sessionController.refresh(SessionController.getRequestQueue(), false, true);
        sessionController.activeQueue = null;
    }
}
