/*
 * Runs on the UI thread, posted by DeferredSendTask, and forwards that task's path, type, name and
 * count to sendMediaMessage.
 */
package com.drarivia.android.inbox;

public class SendRichMediaTask implements Runnable {
	
	public final DeferredSendTask task;

	public SendRichMediaTask(DeferredSendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ConversationActivity.logDebug(this.task.activity,"send rich media");
		this.task.activity.sendMediaMessage(this.task.path,this.task.type,this.task.name,this.task.count);
	}

}
