package com.zxing.support.library;

public final class R {
	
	public static final class color {
		public static final int possible_result_points = 0x7f0d0093;
		public static final int result_view = 0x7f0d00a0;
		public static final int viewfinder_frame = 0x7f0d00c6;
		public static final int viewfinder_laser = 0x7f0d00c7;
		public static final int viewfinder_mask = 0x7f0d00c8;
    }
	
	public static final class mipmap{
		public static final int scan_corner_bottom_left = 0x7f030006;
		public static final int scan_corner_bottom_right = 0x7f030007;
		public static final int scan_corner_top_left = 0x7f030008;
		public static final int scan_corner_top_right = 0x7f030009;
		public static final int scan_laser = 0x7f03000a;
	}
	
	public static final class raw {
		public static final int qr_sacn =0x7f070001;
	}
}
