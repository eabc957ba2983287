/*
 * One download entry of a stream: title, URL, sid and format, all held as strings.
 */
package com.valtatec.app.model.streaming;

import xb.b_2;

public class Download {

    @b_2("title")
    public String title;
    @b_2("url")
    public String url;
    @b_2("sid")
    public String sid;
    @b_2("format")
    public String format;

}
