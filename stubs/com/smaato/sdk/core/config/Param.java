// Stand-in for com.smaato.sdk.core.config.Param (Smaato SDK, a configuration parameter).
package com.smaato.sdk.core.config;

public class Param {
}
