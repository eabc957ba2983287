package history;

import app.model2.BaseRecord;

/** A played post written to the history (recent) list. */
public class PostRecord extends BaseRecord {
}
