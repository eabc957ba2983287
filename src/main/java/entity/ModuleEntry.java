package entity;

/** A MUB search result as the search workers build it. */
public class ModuleEntry extends cd.ModuleEntry {}
