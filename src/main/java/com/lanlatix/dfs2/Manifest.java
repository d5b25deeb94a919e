/*
 * Declares one permission name string constant for this package.
 */
package com.lanlatix.dfs2;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "android.appsflyer.com.lanlatix.dfs2.permission.C2D_MESSAGE";
	}
}
