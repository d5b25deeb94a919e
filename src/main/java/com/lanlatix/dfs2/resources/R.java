package com.lanlatix.dfs2.resources;

public final class R {
	private R() {
	}

	public static final class string {
		public static final int app_name = 2131492895;

		private string() {
		}
	}

	public static final class mipmap {
		public static final int push_icon = 2131361794;

		private mipmap() {
		}
	}

	public static final class drawable {
		public static final int push_icon = 2131099802;

		private drawable() {
		}
	}
}
