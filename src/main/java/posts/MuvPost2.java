package posts;

import app.model2.BaseRecord;

/** A MUV post as the grid adapters and the saved-post task handle it. */
public class MuvPost2 extends BaseRecord {
}
