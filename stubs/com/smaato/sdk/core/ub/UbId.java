// Stand-in for com.smaato.sdk.core.ub.UbId (Smaato SDK, the id of a bid).
package com.smaato.sdk.core.ub;

public class UbId {
}
