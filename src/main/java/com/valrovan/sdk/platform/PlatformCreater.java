package com.valrovan.sdk.platform;

import com.valrovan.sdk.common.Platform;

public class PlatformCreater {

	public static Platform createDefaultPlatform() {
		return new ValroVanPlatform();
	}
	
    /**
     * The channel platform used here. createDefaultPlatform returns the ValroVan one.
     */
    public static Platform createPlatform() {
    	return new YoulongSdkPlatform();
    }
}
