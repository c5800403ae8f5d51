package com.zenravio;

public final class R {
	public static final class array {
		public static final int modes=0x7f090000;
		public static final int modes_val=0x7f090001;
	}
	public static final class attr {
	}
	public static final class bool {
		public static final int ga_autoActivityTracking=0x7f060000;
		public static final int ga_reportUncaughtExceptions=0x7f060001;
	}
	public static final class color {
		public static final int black=0x7f070004;
		public static final int body=0x7f070001;
		public static final int body_=0x7f070000;
		public static final int end_color_button=0x7f07000a;
		public static final int end_color_button_=0x7f070008;
		public static final int head=0x7f070006;
		public static final int head_=0x7f070005;
		public static final int start_color_button=0x7f070009;
		public static final int start_color_button_=0x7f070007;
		public static final int textedit=0x7f070002;
		public static final int white=0x7f070003;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f080000;
		public static final int activity_vertical_margin=0x7f080001;
	}
	public static final class drawable {
		public static final int custom_button=0x7f020000;
		public static final int custom_edittext=0x7f020001;
		public static final int logo=0x7f020002;
	}
	public static final class id {
		public static final int Password=0x7f0b0006;
		public static final int SettingsList=0x7f0b0009;
		public static final int adView=0x7f0b0005;
		public static final int clear=0x7f0b0001;
		public static final int copy=0x7f0b0007;
		public static final int copy_from_history=0x7f0b0000;
		public static final int main_layout=0x7f0b0002;
		public static final int make=0x7f0b0008;
		public static final int pagerTitleStrip=0x7f0b0004;
		public static final int viewpager=0x7f0b0003;
	}
	public static final class layout {
		public static final int hist_layout=0x7f030000;
		public static final int main_layout=0x7f030001;
		public static final int pass_gen_layout=0x7f030002;
		public static final int preference_list_content=0x7f030003;
		public static final int settings_layout=0x7f030004;
	}
	public static final class string {
		public static final int CATEGORY=0x7f050019;
		public static final int ClearHistory=0x7f05001a;
		public static final int CopyFromHistory=0x7f05001b;
		public static final int CopyFromMainWindow=0x7f05001c;
		public static final int MakeUserdefPassword=0x7f05001f;
		public static final int MakeUsualPassword=0x7f05001e;
		public static final int MakeVocablePassword=0x7f05001d;
		public static final int app_name=0x7f050001;
		public static final int big_letters=0x7f050006;
		public static final int clear=0x7f050017;
		public static final int copy=0x7f050003;
		public static final int copy_success=0x7f05000c;
		public static final int dict_empty=0x7f050013;
		public static final int ga_trackingId=0x7f050000;
		public static final int history_fragment=0x7f050016;
		public static final int main_fragment=0x7f050015;
		public static final int make=0x7f050004;
		public static final int mode=0x7f05000d;
		public static final int nothing_copy=0x7f05000b;
		public static final int nothing_selected=0x7f050018;
		public static final int numbers=0x7f050008;
		public static final int pass_length=0x7f050005;
		public static final int settings=0x7f050002;
		public static final int small_letters=0x7f050007;
		public static final int spec_chars=0x7f050009;
		public static final int underscore=0x7f05000a;
		public static final int userdef_pass=0x7f050011;
		public static final int userdef_syms=0x7f050012;
		public static final int usual_pass=0x7f05000e;
		public static final int usual_pass_sum=0x7f05000f;
		public static final int voc_pass=0x7f050010;
		public static final int your_password=0x7f050014;
	}
	public static final class style {
		public static final int ActionBarStyle=0x7f0a0003;
		public static final int AppBaseTheme=0x7f0a0005;
		public static final int ButtonText=0x7f0a0002;
		public static final int MainStyle=0x7f0a0000;
		public static final int TitleTextStyle=0x7f0a0004;
		public static final int WindowTitle=0x7f0a0001;
	}
	public static final class xml {
		public static final int settings=0x7f040000;
	}
}
