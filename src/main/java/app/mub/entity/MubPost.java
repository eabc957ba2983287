package app.mub.entity;

import cd.PostEntity;

/** A MUB post as the module post view model pages it. */
public class MubPost extends PostEntity {}
