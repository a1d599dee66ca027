/*
 * SDK version string; a compile-time constant, so callers compile in its value.
 */
package com.lanritra.shenyu.common;

public class VersionConstants {

	public static final String SDK_VERSION = "1.0";

}
