// Stand-in for the PPTV game SDK, which can't be had here: only what PptvChannel calls.
package com.pptv.vassdk.agent.model;

public class PayResult {
}
