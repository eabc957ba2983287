/*
 * Holds two JSON arrays of ids, one for notifications and one for in-app messages, both starting
 * empty in every new instance. toString embeds each array's JSON text, so a fresh body prints
 * OSOutcomeSourceBody{notificationIds=[], inAppMessagesIds=[]}.
 */
package app.notify.outcome;

import org.json.JSONArray;

public final class OutcomeSourceBody {
    public JSONArray notificationIds;
    public JSONArray inAppMessagesIds;

    public OutcomeSourceBody(final int flags) {
        this.notificationIds = new JSONArray();
        this.inAppMessagesIds = new JSONArray();
    }

    @Override
    public final String toString() {
        return "OSOutcomeSourceBody{notificationIds=" + notificationIds + ", inAppMessagesIds=" + inAppMessagesIds + '}';
    }
}
