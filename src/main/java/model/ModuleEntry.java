package model;

/** A MUB search result as the search view model pages it. */
public class ModuleEntry extends cd.ModuleEntry {}
