package com.drarivia.android.inbox;

/**
 * Waits on the activity's monitor until the conversation has loaded, then sends the media on the UI
 * thread.
 */
public class DeferredSendTask implements Runnable{

	public final ConversationActivity activity;
	public final String path;
	public final int type;
	public final int count;
	public final String name;

	public DeferredSendTask(ConversationActivity activity, String path, int type, String name,int count) {
		this.activity = activity;
		this.path = path;
		this.type = type;
		this.name = name;
		this.count = count;
	}

	@Override
	public void run() {
		try {
			synchronized (activity) {
				while (activity.conversation == null) activity.wait();
				ConversationActivity.logDebug(activity, "after wait");
			}
		} catch(Exception e) {
			ConversationActivity.logDebug(activity, e.toString());
		}
		if(activity.conversation != null) {
			activity.runOnUiThread(new SendRichMediaTask(this));
		}
	}
}
