package app.member;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import app.db.schema.TaskRunnable;
import app.resources.CareBaseApplication;
import app.resources.StringResources;
import app.vision.BoundedStack;

import com.drarivia.patternlib.DrawableIds;

import gg.a1_2;

import app.prefs.PreferencesHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups incoming message pushes by job and thread, posts one notification per job and persists
 * the groups.
 */
public final class MessageNotifier extends a1_2 {
    public final MessageManager groupRegistry;

    public MessageNotifier(MessageManager messageManager) {
        this.groupRegistry = messageManager;
    }

    @Override
    public final Boolean process(JSONObject jSONObject, Context context) {
        String stringAttribute = jSONObject.optString("body");
        String stringAttribute2 = jSONObject.optString("threadId");
        String stringAttribute3 = jSONObject.optString("jobTitle");
        String stringAttribute4 = jSONObject.optString("jobId");
        int intValue = 0;
        int jobId = 0;
        // A missing or empty jobId means job 0; a non-numeric value throws NumberFormatException
        // out of this method.
        if (stringAttribute4 != null && !stringAttribute4.equals("")) {
            jobId = Integer.parseInt(stringAttribute4);
        }
        MessageManager messageManager = groupRegistry;
        NotificationJob group;
        Context applicationContext = CareBaseApplication.application.getApplicationContext();
        ArrayList arrayList = messageManager.pendingJobs;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            NotificationJob notificationGroup4;
            while (true) {
                if (it.hasNext()) {
                    notificationGroup4 = (NotificationJob) it.next();
                    if (notificationGroup4.jobId == jobId) {
                        break;
                    }
                } else {
                    notificationGroup4 = null;
                    break;
                }
            }
            group = notificationGroup4;
        } else {
            group = null;
        }
        if (group == null) {
            // A new job starts with just this thread; the else branch below updates only existing
            // jobs.
            group = new NotificationJob(jobId, new NotificationThread(stringAttribute2, stringAttribute));
            if (messageManager.pendingJobs == null) {
                messageManager.pendingJobs = new ArrayList();
            }
            messageManager.pendingJobs.add(group);
        } else {
            Stack stack = group.threads;
            NotificationThread notificationThread2 = null;
            if (stack != null) {
                Iterator it2 = stack.iterator();
                while (it2.hasNext()) {
                    NotificationThread notificationThread22 = (NotificationThread) it2.next();
                    if (stringAttribute2.equals(notificationThread22.threadId)) {
                        notificationThread2 = notificationThread22;
                        break;
                    }
                }
            }
            if (notificationThread2 != null) {
                notificationThread2.unreadMessages.push(stringAttribute);
                notificationThread2.unreadCount++;
                // Moving the thread to the top of the stack keeps threads ordered by latest
                // message, which the inbox lines rely on.
                stack.remove(notificationThread2);
                stack.push(notificationThread2);
            } else {
                stack.push(new NotificationThread(stringAttribute2, stringAttribute));
            }
        }
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService("notification");
        int i2 = group.jobId;
        int i;
        // Jobs with id 0 or below get a fresh notification id from the shared counter each time,
        // so each such push shows as a separate notification.
        if (i2 > 0) {
            i = i2;
        } else {
            int i3 = NotificationJob.nextJobId + 1;
            NotificationJob.nextJobId = i3;
            i = i3;
        }
        NotificationCompat.Builder builderAutoCancel = new NotificationCompat.Builder(CareBaseApplication.application.getApplicationContext()).setSmallIcon(DrawableIds.message_notification).setAutoCancel(true);
        Stack stack2 = group.threads;
        // With no job title, the newest unread message is shown as the text instead; it stays null
        // if the thread is not found.
        if (stringAttribute3 == null || stringAttribute3.equals("")) {
            NotificationThread notificationThread22 = null;
            if (stack2 != null) {
                Iterator it3 = stack2.iterator();
                while (it3.hasNext()) {
                    NotificationThread notificationThread32 = (NotificationThread) it3.next();
                    if (stringAttribute2.equals(notificationThread32.threadId)) {
                        notificationThread22 = notificationThread32;
                        break;
                    }
                }
            }
            if (notificationThread22 != null) {
                BoundedStack boundedStack = notificationThread22.unreadMessages;
                stringAttribute3 = (String) boundedStack.get(boundedStack.size() - 1);
            }
        }
        builderAutoCancel.setContentText(stringAttribute3);
        Context applicationContext1 = CareBaseApplication.application.getApplicationContext();
        // The job id is the request code only while another thread shares the job.
        int requestCode = NotificationJob.nextJobId;
        if (i2 > 0) {
            Iterator it5 = stack2.iterator();
            while (it5.hasNext()) {
                if (!((NotificationThread) it5.next()).threadId.equals(stringAttribute2)) {
                    requestCode = i2;
                    break;
                }
            }
        }
        requestCode += 1001;
        // FLAG_NO_CREATE makes the first call only a lookup; an existing intent with
        // this code is cancelled before a fresh one is made.
        // The note opens the home shell on its messages tab, as the app's other message note does.
        android.content.Intent messages = new android.content.Intent(applicationContext1, com.drarivia.android.careview.ui.home.BottomBarHomeActivity.class)
                .putExtra("Tag", "Messages").putExtra("TagIndex", 1).putExtra("frompushnote", true);
        PendingIntent activity = PendingIntent.getActivity(applicationContext1, requestCode, messages, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (activity != null) {
            activity.cancel();
        }
        builderAutoCancel.setContentIntent(PendingIntent.getActivity(applicationContext1, requestCode, messages, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Context applicationContext2 = CareBaseApplication.application.getApplicationContext();
        // The plural string is chosen when the thread has more than one unread message.
        builderAutoCancel.setTicker(applicationContext2.getString(group.countUnread(stringAttribute2) > 1
                ? StringResources.new_messages : StringResources.new_message));
        StringBuilder sb = new StringBuilder();
        sb.append(group.countUnread(stringAttribute2));
        sb.append(" ");
        Context applicationContext3 = CareBaseApplication.application.getApplicationContext();
        builderAutoCancel.setContentTitle(sb.append(applicationContext3.getString(group.countUnread(stringAttribute2) > 1
                ? StringResources.new_messages : StringResources.new_message)).toString());
        NotificationCompat.Builder builderNumber = builderAutoCancel.setNumber(group.countUnread(stringAttribute2));
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(group.countUnread(stringAttribute2));
        sb2.append(" ");
        Context applicationContext4 = CareBaseApplication.application.getApplicationContext();
        inboxStyle.setBigContentTitle(sb2.append(applicationContext4.getString(group.countUnread(stringAttribute2) > 1
                ? StringResources.new_messages : StringResources.new_message)).toString());
        // The inbox style shows at most five lines: the newest message of each thread for a
        // multi-thread job, otherwise the newest messages of the one thread.
        if (group.jobId > 0) {
            if (stack2.size() > 1) {
                for (int size = stack2.size() - 1; size >= 0; size--) {
                    NotificationThread notificationThread5 = (NotificationThread) stack2.get(size);
                    if (intValue == 5) {
                        break;
                    }
                    inboxStyle.addLine((CharSequence) notificationThread5.unreadMessages.get(notificationThread5.unreadMessages.size() - 1));
                    intValue++;
                }
            } else {
                NotificationThread notificationThread6 = (NotificationThread) stack2.peek();
                for (int size2 = notificationThread6.unreadMessages.size() - 1; size2 >= 0; size2--) {
                    String str = (String) notificationThread6.unreadMessages.get(size2);
                    if (intValue != 5) {
                        inboxStyle.addLine(str);
                        intValue++;
                    }
                }
            }
        } else {
            Iterator it4 = stack2.iterator();
            while (it4.hasNext()) {
                NotificationThread notificationThread23 = (NotificationThread) it4.next();
                if (notificationThread23.threadId.equals(stringAttribute2)) {
                    BoundedStack boundedStack2 = notificationThread23.unreadMessages;
                    for (int size3 = boundedStack2.size() - 1; size3 >= 0; size3--) {
                        String str2 = (String) boundedStack2.get(size3);
                        if (intValue == 5) {
                            break;
                        }
                        inboxStyle.addLine(str2);
                        intValue++;
                    }
                    break;
                }
            }
        }
        builderNumber.setStyle(inboxStyle);
        builderNumber.setColor(Color.parseColor("#00bce4"));
        notificationManager.notify(i, builderNumber.build());
        ArrayList arrayList2 = messageManager.pendingJobs;
        SharedPreferences.Editor editor = PreferencesHelper.getEditor(CareBaseApplication.application);
        try {
            if (arrayList2 != null) {
                // The groups are stored as JSON with a blocking commit; on a serialisation error
                // nothing is saved and the failure is silent.
                editor.putString("NotificationGroup", NotificationJob.toJson(arrayList2).toString());
                editor.commit();
            }
        } catch (JSONException e) {
        }
        if (messageManager.pendingNotifications == null) {
            messageManager.pendingNotifications = new ArrayList();
        }
        MessageManager messageManager2 = this.groupRegistry;
        // The thread id is recorded once, with no duplicates.
        if (messageManager2.pendingNotifications.indexOf(stringAttribute2) == -1) {
            messageManager2.pendingNotifications.add(stringAttribute2);
        }
        MessageManager messageManager3 = this.groupRegistry;
        // The thread is removed from the pending list once its notification has been posted.
        if (messageManager3.pendingRequests != null && messageManager3.pendingRequests.size() > 0 && this.groupRegistry.pendingRequests.indexOf(stringAttribute2) > -1) {
            if (this.groupRegistry.pendingRequests == null) {
                this.groupRegistry.pendingRequests = new ArrayList();
            }
            int index = this.groupRegistry.pendingRequests.indexOf(stringAttribute2);
            if (index > -1) {
                this.groupRegistry.pendingRequests.remove(index);
            }
        }
        MessageManager.stopServicesIfUnused(this.groupRegistry);
        MessageManager messageManager4 = this.groupRegistry;
        // A refresh runs once, 5 seconds later, and is only scheduled when no handler exists yet.
        if (messageManager4.handler == null) {
            Handler handler = new Handler();
            messageManager4.handler = handler;
            if (this.groupRegistry.refreshRunnable == null) {
                this.groupRegistry.refreshRunnable = new TaskRunnable(this, context, stringAttribute2, 6, 0);
            }
            messageManager4.handler.postDelayed(this.groupRegistry.refreshRunnable, 5000L);
        }
        return true;
    }
}
