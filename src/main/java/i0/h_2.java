/*
 * Stores three values until run; each kind casts target to its own type, so a target of the wrong
 * type fails with ClassCastException. Kinds other than 2 and 3 do nothing.
 */
package i0;

import java.util.Collections;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.valtatec.app.MyApplication;
import com.valtatec.app.ui.activities.feed.EntryDetailsActivity;

import app.data.entry.EntryDao;

/**
 * One of the app's actions on an int value; kind picks it and target must be what that kind casts
 * to: 2 moves the side sheet to the state, 3 marks the entry with that id as read.
 */
public final class h_2 implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public h_2(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Runs after layout; the sheet settles straight into the new state.
                ((SideSheetBehavior) target).s(value);
                return;
            case 3: {
                EntryDetailsActivity activity = (EntryDetailsActivity) target;
                // Any failure in the lookup or the update is swallowed, so a failure leaves the
                // entry unread with no error.
                try {
                    // The database is reached through the application's data provider, and the url
                    // is looked up by id because markAsRead takes a list of urls.
                    MyApplication app = (MyApplication) activity.getApplicationContext();
                    EntryDao dao = app.getDataProvider().database.entryDao();
                    String url = dao.getUrlById(value);
                    // An unknown id gives a null url and marks nothing.
                    if (url != null) {
                        dao.markAsRead(Collections.singletonList(url));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default:
        }
    }
}
