// Stand-in for com.onesignal.OneSignal.OutcomeCallback (obfuscated n3_2, OneSignal 4).
package com.onesignal;

public interface n3_2 {
}
