/*
 * One OneDrive item: a download URL read from the @microsoft.graph.downloadUrl key, plus its file
 * details, id, name and web URL.
 */
package com.valtatec.app.model.onedrive;

import xb.b_2;

public class OneDrive {

    @b_2("@microsoft.graph.downloadUrl")
    public String downloadUrl;
    @b_2("file")
    public OFile file;
    @b_2("id")
    public String id;
    @b_2("name")
    public String name;
    @b_2("webUrl")
    public String webUrl;

}
