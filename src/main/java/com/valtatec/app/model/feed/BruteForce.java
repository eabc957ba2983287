/*
 * Groups an enable flag, two int counts and a list of BruteFeed entries. The counts read 0 and the
 * list reads null when unset.
 */
package com.valtatec.app.model.feed;

import java.util.List;

import xb.b_2;

public class BruteForce {

    @b_2("isEnabled")
    public boolean isEnabled;
    @b_2("numFetchAtOnce")
    public int numFetchAtOnce;
    @b_2("numEntries")
    public int numEntries;
    @b_2("bruteFeeds")
    public List<BruteFeed> bruteFeeds = null;

}
