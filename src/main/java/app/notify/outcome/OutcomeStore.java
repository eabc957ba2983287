/*
 * Contract for storing outcome events, both unique and attributed, and sets of notification ids,
 * and for sending an outcome request by name and channel whose result goes to an n3_2 listener.
 */
package app.notify.outcome;

import com.onesignal.n3_2;

import java.util.ArrayList;
import java.util.Set;

public interface OutcomeStore {

    void saveUniqueOutcome(final OutcomeEvent event);

    ArrayList mergeOutcomeIds(final String name, final ArrayList ids);

    void saveAttributedOutcome(final OutcomeEvent event);

    void requestOutcome(final String name, final int channel, final OutcomeEvent event, final n3_2 listener);

    ArrayList getOutcomes();

    void removeOutcome(final OutcomeEvent event);

    void clearCache();

    Set<String> getNotificationIds();

    void saveNotificationIds(final Set<String> set);
}
