// Stand-in for com.smaato.sdk.core.ub.AdMarkup (Smaato SDK, the markup of a bid).
package com.smaato.sdk.core.ub;

public class AdMarkup {
}
