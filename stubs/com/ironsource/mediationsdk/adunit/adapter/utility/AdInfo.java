/** Stand-in for the ironSource SDK's AdInfo: facts of one ad. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
