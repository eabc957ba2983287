/*
 * Groups the play, subscribe and download entries, each of which is a shown flag with a title.
 */
package com.valtatec.app.model.premium;

import xb.b_2;

public class ListItems {

    @b_2("play")
    public Play play;
    @b_2("subscribe")
    public Subscribe subscribe;
    @b_2("download")
    public Download download;

}
