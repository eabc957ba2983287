package cd;

import app.model2.BaseRecord;

/** A row of mub_post_search, the MUB search results. */
public class ModuleEntry extends BaseRecord {}
