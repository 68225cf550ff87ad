/** Stand-in for the ironSource SDK's IronSourceError: an error. */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
