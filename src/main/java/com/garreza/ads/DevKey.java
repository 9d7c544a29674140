/*
 * Holds the developer key that MCManager.init passes to MobileCore.
 */
package com.garreza.ads;

public class DevKey {
	public static final String KeyMobicore = "YOUR_MOBILECORE_DEV_KEY";
}
