package entities;

import entity.MuvPostSearch;

/** A MUV search result as the search screen builds and opens it. */
public class MuvPost extends MuvPostSearch {}
