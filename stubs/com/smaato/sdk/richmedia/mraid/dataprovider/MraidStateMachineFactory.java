// Stand-in for com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory (Smaato SDK).
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidStateMachineFactory {
    public enum State {
        LOADING, DEFAULT, EXPANDED, RESIZED, HIDDEN
    }
}
