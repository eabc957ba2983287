package entity;

import app.model2.BaseRecord;

/** A row of muv_post_search, the MUV search results. */
public class MuvPostSearch extends BaseRecord {}
