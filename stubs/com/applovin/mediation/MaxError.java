/*
 * Stand-in for AppLovin MAX's ad error (the ad service is not rebuilt here).
 */
package com.applovin.mediation;

public interface MaxError {
}
