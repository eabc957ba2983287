/*
 * Holds only the mimeType value nested under a OneDrive item's file key.
 */
package com.valtatec.app.model.onedrive;

import xb.b_2;

public class OFile {

    @b_2("mimeType")
    public String mimeType;

}
