package model;

import cd.ModuleEntry;

/** A MUB search result as the search boundary callback receives it. */
public class PostEntity extends ModuleEntry {}
