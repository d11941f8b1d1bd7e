package talvifen.core;

public final class R {
    public static final class attr {
        public static final int cropImageStyle = 0x7f010000;
        public static final int highlightColor = 0x7f010001;
        public static final int showHandles = 0x7f010003;
        public static final int showThirds = 0x7f010002;
    }
    public static final class color {
        public static final int crop__button_bar = 0x7f080000;
        public static final int crop__button_text = 0x7f080001;
        public static final int crop__selector_focused = 0x7f080003;
        public static final int crop__selector_pressed = 0x7f080002;
    }
    public static final class dimen {
        public static final int crop__bar_height = 0x7f090000;
    }
    public static final class drawable {
        public static final int crop__divider = 0x7f02009e;
        public static final int crop__ic_cancel = 0x7f02009f;
        public static final int crop__ic_done = 0x7f0200a0;
        public static final int crop__selectable_background = 0x7f0200a1;
        public static final int crop__texture = 0x7f0200a2;
        public static final int crop__tile = 0x7f0200a3;
        public static final int ic_launcher = 0x7f0200e0;
    }
    public static final class id {
        public static final int always = 0x7f070001;
        public static final int btn_cancel = 0x7f0700d0;
        public static final int btn_done = 0x7f070113;
        public static final int changing = 0x7f070000;
        public static final int crop_image = 0x7f070112;
        public static final int done_cancel_bar = 0x7f070111;
        public static final int menu_settings = 0x7f07029e;
        public static final int never = 0x7f070002;
        public static final int textView1 = 0x7f070114;
        public static final int button2 = 0x7f070115;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030015;
        public static final int crop__activity_crop = 0x7f030038;
        public static final int crop__layout_done_cancel = 0x7f030039;
    }
    public static final class menu {
        public static final int activity_main = 0x7f0e0000;
    }
    public static final class string {
        public static final int app_name = 0x7f060008;
        public static final int carwing_upgrade_url_debug = 0x7f060006;
        public static final int carwing_upgrade_url_r = 0x7f060007;
        public static final int cfg_hessian_debug = 0x7f060000;
        public static final int cfg_hessian_r = 0x7f060002;
        public static final int cfg_upgrade_url_debug = 0x7f060001;
        public static final int cfg_upgrade_url_r = 0x7f060003;
        public static final int crop__cancel = 0x7f06000f;
        public static final int crop__done = 0x7f06000e;
        public static final int crop__pick_error = 0x7f06000d;
        public static final int crop__saving = 0x7f06000b;
        public static final int crop__wait = 0x7f06000c;
        public static final int db_cfg_upgrade_url_debug = 0x7f060004;
        public static final int db_cfg_upgrade_url_r = 0x7f060005;
        public static final int hello_world = 0x7f06000a;
        public static final int menu_settings = 0x7f060009;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;
        public static final int AppTheme = 0x7f0a0001;
        public static final int Crop = 0x7f0a0002;
        public static final int Crop_ActionButton = 0x7f0a0004;
        public static final int Crop_ActionButtonText = 0x7f0a0005;
        public static final int Crop_ActionButtonText_Cancel = 0x7f0a0007;
        public static final int Crop_ActionButtonText_Done = 0x7f0a0006;
        public static final int Crop_DoneCancelBar = 0x7f0a0003;
    }
    public static final class styleable {
        /** Attributes that can be used with a CropImageView.
    @see #CropImageView_highlightColor
    @see #CropImageView_showHandles
    @see #CropImageView_showThirds
   */
        public static final int[] CropImageView = {
            0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
      Offset of talvifen.core:highlightColor in the {@link #CropImageView} array.
   */
        public static final int CropImageView_highlightColor = 0;
        /**
      Offset of talvifen.core:showHandles in the {@link #CropImageView} array.
   */
        public static final int CropImageView_showHandles = 2;
        /**
      Offset of talvifen.core:showThirds in the {@link #CropImageView} array.
   */
        public static final int CropImageView_showThirds = 1;
    }
}
