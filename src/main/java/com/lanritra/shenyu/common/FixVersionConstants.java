/*
 * Fixed SDK version string; as a compile-time constant it is inlined into callers.
 */
package com.lanritra.shenyu.common;

public class FixVersionConstants {

	public static final String SDK_VERSION = "1.0";

}
