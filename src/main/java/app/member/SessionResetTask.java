/*
 * Runnable that refreshes the shared MessageManager's inbox twice with the message client, once
 * with flags true/false and once with false/true, then clears its workHandler.
 */
package app.member;

import app.attribute.result.RequestQueue;

public final class SessionResetTask implements Runnable {
    public final MessageManager sessionController;

    public SessionResetTask(MessageManager sessionController) {
        this.sessionController = sessionController;
    }

    @Override
    public final void run() {
        ((SessionState) SessionState.getInstance()).isSeeker();
        RequestQueue requestQueue = MessageManager.getMessageClient();
        MessageManager sessionController = this.sessionController;
        sessionController.fetchInbox(requestQueue, true, false);
        sessionController.fetchInbox(MessageManager.getMessageClient(), false, true);
        sessionController.workHandler = null;
    }
}
