// Stand-in for com.google.android.gms.common.api.internal.RemoteCall (obfuscated l_2, play-services-base 18).
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.a_2;

public interface l_2 {
    // accept(client, taskCompletionSource)
    void h(a_2.e_2 client, Object result) throws RemoteException;
}
