/*
 * Builds a toast view inside an activity's content frame and queues it for display through one
 * process-wide NotificationQueueState. create inflates the layout and finds the message view, and
 * setText and setLongDuration fill the Builder. show sizes the view, stamps the time and adds the
 * toast to a priority queue; when the state is not running, it also posts a check task on a
 * Handler. create must come first, because the other methods use the builder and views it sets.
 */
package com.drarivia.patternlib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.PriorityQueue;
import java.util.concurrent.PriorityBlockingQueue;

import notification.NotificationQueueState;
import ordering.ToastPriorityComparator;

public final class CareToast {
	public Builder builder;
	public ViewGroup container;
	public View view;
	public CustomTextView messageView;

	public static CareToast create(Activity activity) {
		CareToast careToast = new CareToast();
		careToast.builder = new Builder(careToast);
		// New toasts start at priority 4 with the Builder's default duration of 1500 ms.
		careToast.builder.priority = 4;
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		careToast.container = (ViewGroup) activity.findViewById(android.R.id.content);
		// The view is inflated with no parent, so the XML root's layout params are not applied and
		// show sets them instead.
		careToast.view = layoutInflater.inflate(LayoutIds.care_toast, null);
		careToast.messageView = careToast.view.findViewById(IdResources.message);
		new PriorityQueue<>(10, new ToastPriorityComparator(careToast));
		return careToast;
	}

	public final void setText(CharSequence message) {
		this.builder.message = message;
	}

	public final void setLongDuration() {
		this.builder.duration = 2500;
	}

	public final void show() {
		// A width of -1 is MATCH_PARENT, so the toast spans the container's width.
		this.builder.width = -1;

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.builder.width, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = this.builder.width;
		layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		view.setLayoutParams(layoutParams);
		messageView.setText(this.builder.message);
		// The queue time is recorded when show is called, not when the toast is created.
		this.builder.timestamp = System.currentTimeMillis();
		// Lazily creates the shared queue state
		if (NotificationQueueState.instance == null) {
			synchronized (Object.class) {
				if (NotificationQueueState.instance == null) {
					NotificationQueueState.instance = new NotificationQueueState();
				}
			}
		}
		NotificationQueueState state = NotificationQueueState.instance;
		// The shared state's container is overwritten on every show, so the latest toast decides
		// which activity's content frame the queue uses.
		state.container = container;
		if (state.queue == null) {
			// The queue is created once, with initial capacity 50 and ordering from
			// ToastPriorityComparator; every later toast joins this same queue.
			state.queue = new PriorityBlockingQueue<>(50, new ToastPriorityComparator(state));
		}
		state.queue.add(this);
		if (!state.running) {
			if (state.handler == null) {
				// The Handler is created on first use and binds to the calling thread's Looper, so
				// the first show must come from a thread that has one, such as the main thread.
				state.handler = new Handler();
			}
			if (state.checkRunnable == null) {
				state.checkRunnable = new DeferredTask(state, 4);
			}
			state.handler.post(state.checkRunnable);
		}

	}

	/**
	 * Settings of one CareToast: its message, how long it stays (ms), its width, its priority in the
	 * shared queue and when it was queued.
	 */
	public static final class Builder {
		public final CareToast careToast;
		public CharSequence message;
		public int duration = 1500;
		public int width;
		public int priority;
		public long timestamp;

		public Builder(CareToast careToast) {
			this.careToast = careToast;
		}
	}
}
