/*
 * Stand-in for AppLovin MAX's ad handle (the ad service is not rebuilt here).
 */
package com.applovin.mediation;

public interface MaxAd {
}
