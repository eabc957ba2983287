/*
 * Keeps an in-memory queue of pending topic entries, restored from the comma-joined
 * topic_operation_queue preference. Use create to load the saved entries, because the constructor
 * starts with an empty deque. Every access to the deque synchronizes on it, and a successful
 * removal hands c2_2 with code 6 to the executor.
 */
package app.push;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.c2_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {
    public final Executor executor;
    public final ArrayDeque<String> pendingTopics = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String queueKey;
    public final String separator;

    public TopicOperationQueue(SharedPreferences preferences, Executor executor) {
        this.preferences = preferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }

    public static TopicOperationQueue create(SharedPreferences preferences, Executor executor) {
        TopicOperationQueue queue = new TopicOperationQueue(preferences, executor);
        synchronized (queue.pendingTopics) {
            queue.pendingTopics.clear();
            String str = queue.preferences.getString(queue.queueKey, "");
            // Only a saved value that contains a comma is loaded. split with limit -1 keeps
            // trailing empty pieces, which the loop drops, so a,b, gives a then b.
            if (!TextUtils.isEmpty(str) && str.contains(queue.separator)) {
                String[] strArr = str.split(queue.separator, -1);
                if (strArr.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String s : strArr) {
                    if (!TextUtils.isEmpty(s)) {
                        queue.pendingTopics.add(s);
                    }
                }
            }
        }
        return queue;
    }

    /**
     * Returns the head entry without removing it, or null when the queue is empty.
     */
    public final String peekPendingTopic() {
        String str;
        synchronized (this.pendingTopics) {
            str = this.pendingTopics.peek();
        }
        return str;
    }

    /**
     * ArrayDeque.remove drops only the first matching entry, so a duplicate topic stays queued,
     * and nothing is scheduled when no entry matches.
     */
    public final boolean removeTopic(String topic) {
        synchronized (this.pendingTopics) {
            boolean removed = this.pendingTopics.remove(topic);
            if (removed) {
                this.executor.execute(new c2_2(this, 6));
            }
            return removed;
        }
    }
}
