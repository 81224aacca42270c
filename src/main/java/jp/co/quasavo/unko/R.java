package jp.co.quasavo.unko;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int refreshAnimation=0x7f010002;
        public static final int requestInterval=0x7f010001;
        public static final int testMode=0x7f010004;
        public static final int visibility=0x7f010003;
    }
    public static final class drawable {
        public static final int hina_icon=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int omikuji_icon=0x7f020002;
    }
    public static final class id {
        public static final int ads_view=0x7f070001;
        public static final int xmllayoutexample_rendersurfaceview=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int picture_dlg=0x7f030001;
    }
    public static final class raw {
        public static final int bon=0x7f050000;
        public static final int newyear=0x7f050001;
        public static final int onara_1=0x7f050002;
        public static final int onara_2=0x7f050003;
        public static final int onara_3=0x7f050004;
        public static final int onara_4=0x7f050005;
        public static final int onara_5=0x7f050006;
        public static final int onara_6=0x7f050007;
        public static final int onara_7=0x7f050008;
        public static final int onara_8=0x7f050009;
        public static final int onara_9=0x7f05000a;
        public static final int spring=0x7f05000b;
        public static final int water_1=0x7f05000c;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int description=0x7f060001;
        public static final int menu_flush=0x7f060003;
        public static final int menu_hina=0x7f060005;
        public static final int menu_omikuji=0x7f060004;
        public static final int menu_setting=0x7f060006;
        public static final int pref_picture_summary=0x7f060008;
        public static final int pref_picture_title=0x7f060007;
        public static final int sp_path=0x7f06000f;
        public static final int toast_omikuji1=0x7f060002;
        public static final int btn_default=0x7f060009;
        public static final int btn_photo=0x7f06000a;
        public static final int pg_unko=0x7f06000b;
        public static final int pg_normal=0x7f06000c;
        public static final int pg_newyear=0x7f06000d;
        public static final int pg_spring=0x7f06000e;
    }
    public static final class styleable {
        public static final int[] mediba_ad_sdk_android_MasAdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int mediba_ad_sdk_android_MasAdView_backgroundColor = 0;
        public static final int mediba_ad_sdk_android_MasAdView_refreshAnimation = 2;
        public static final int mediba_ad_sdk_android_MasAdView_requestInterval = 1;
        public static final int mediba_ad_sdk_android_MasAdView_testMode = 4;
        public static final int mediba_ad_sdk_android_MasAdView_visibility = 3;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
    }
}
