/** Stand-in for the ad mediation SDK's ATSplashAdExtraInfo: extra facts given when a splash is dismissed. */
package com.brilano.sdk.splashad.api;

public class ATSplashAdExtraInfo {
}
