// Stand-in for com.onesignal.OSNotification (OneSignal 4).
package com.onesignal;

import java.util.List;

/** A received push. Fields keep the obfuscated names that the code reads. */
public class OSNotification {
    public String c;   // notification id
    public String f;   // title
    public String g;   // body
    public String j;   // large icon
    public String k;   // big picture
    public String m;   // launch URL
    public List<ActionButton> s;   // action buttons

    public OSNotification() {
    }

    public static class ActionButton {
        public String a;   // id

        public ActionButton(String id) {
            this.a = id;
        }
    }
}
