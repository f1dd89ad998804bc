package androidx.core;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 0x7f04003c;

    public static final int font = 0x7f040131;

    public static final int fontProviderAuthority = 0x7f040133;

    public static final int fontProviderCerts = 0x7f040134;

    public static final int fontProviderFetchStrategy = 0x7f040135;

    public static final int fontProviderFetchTimeout = 0x7f040136;

    public static final int fontProviderPackage = 0x7f040137;

    public static final int fontProviderQuery = 0x7f040138;

    public static final int fontStyle = 0x7f040139;

    public static final int fontVariationSettings = 0x7f04013a;

    public static final int fontWeight = 0x7f04013b;

    public static final int ttcIndex = 0x7f04037b;

    private attr() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f06029b;

    public static final int notification_icon_bg_color = 0x7f06029c;

    public static final int ripple_material_light = 0x7f0602b5;

    public static final int secondary_text_default_material_light = 0x7f0602b8;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f0700f1;

    public static final int compat_button_inset_vertical_material = 0x7f0700f2;

    public static final int compat_button_padding_horizontal_material = 0x7f0700f3;

    public static final int compat_button_padding_vertical_material = 0x7f0700f4;

    public static final int compat_control_corner_material = 0x7f0700f5;

    public static final int compat_notification_large_icon_max_height = 0x7f0700f6;

    public static final int compat_notification_large_icon_max_width = 0x7f0700f7;

    public static final int notification_action_icon_size = 0x7f0705d4;

    public static final int notification_action_text_size = 0x7f0705d5;

    public static final int notification_big_circle_margin = 0x7f0705d7;

    public static final int notification_content_margin_start = 0x7f0705d8;

    public static final int notification_large_icon_height = 0x7f0705d9;

    public static final int notification_large_icon_width = 0x7f0705da;

    public static final int notification_main_column_padding_top = 0x7f0705db;

    public static final int notification_media_narrow_margin = 0x7f0705dc;

    public static final int notification_right_icon_size = 0x7f0705dd;

    public static final int notification_right_side_padding_top = 0x7f0705de;

    public static final int notification_small_icon_background_padding = 0x7f0705df;

    public static final int notification_small_icon_size_as_large = 0x7f0705e0;

    public static final int notification_subtext_size = 0x7f0705e1;

    public static final int notification_top_pad = 0x7f0705e2;

    public static final int notification_top_pad_large_text = 0x7f0705e3;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f0804a2;

    public static final int notification_bg = 0x7f0804a3;

    public static final int notification_bg_low = 0x7f0804a4;

    public static final int notification_bg_low_normal = 0x7f0804a5;

    public static final int notification_bg_low_pressed = 0x7f0804a6;

    public static final int notification_bg_normal = 0x7f0804a7;

    public static final int notification_bg_normal_pressed = 0x7f0804a8;

    public static final int notification_icon_background = 0x7f0804a9;

    public static final int notification_template_icon_bg = 0x7f0804aa;

    public static final int notification_template_icon_low_bg = 0x7f0804ab;

    public static final int notification_tile_bg = 0x7f0804ac;

    public static final int notify_panel_notification_icon_bg = 0x7f0804ad;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 0x7f090041;

    public static final int action_divider = 0x7f090044;

    public static final int action_image = 0x7f090045;

    public static final int action_text = 0x7f090050;

    public static final int actions = 0x7f090053;

    public static final int async = 0x7f0900c0;

    public static final int blocking = 0x7f090104;

    public static final int chronometer = 0x7f0901de;

    public static final int forever = 0x7f0903b0;

    public static final int icon = 0x7f09044d;

    public static final int icon_group = 0x7f090451;

    public static final int info = 0x7f0904bc;

    public static final int italic = 0x7f0904d1;

    public static final int line1 = 0x7f090555;

    public static final int line3 = 0x7f090557;

    public static final int normal = 0x7f090758;

    public static final int notification_background = 0x7f09075a;

    public static final int notification_main_column = 0x7f09075c;

    public static final int notification_main_column_container = 0x7f09075d;

    public static final int right_icon = 0x7f09085d;

    public static final int right_side = 0x7f09085e;

    public static final int tag_transition_group = 0x7f09097b;

    public static final int tag_unhandled_key_event_manager = 0x7f09097c;

    public static final int tag_unhandled_key_listeners = 0x7f09097d;

    public static final int text = 0x7f09098e;

    public static final int text2 = 0x7f090990;

    public static final int time = 0x7f090a06;

    public static final int title = 0x7f090a19;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0a0042;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 0x7f0c0338;

    public static final int notification_action_tombstone = 0x7f0c0339;

    public static final int notification_template_custom_big = 0x7f0c0344;

    public static final int notification_template_icon_group = 0x7f0c0345;

    public static final int notification_template_part_chronometer = 0x7f0c0349;

    public static final int notification_template_part_time = 0x7f0c034a;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f0f04a6;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f100183;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f100184;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100186;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f100189;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f10018b;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f100245;

    public static final int Widget_Compat_NotificationActionText = 0x7f100246;

    private style() {}
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = {
      0x010101a5,
      0x0101031f,
      0x7f04003c
    };

    public static final int ColorStateListItem_android_color = 0;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_alpha = 2;

    public static final int[] FontFamily = {
      0x7f040133,
      0x7f040134,
      0x7f040135,
      0x7f040136,
      0x7f040137,
      0x7f040138
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      0x01010532,
      0x01010533,
      0x0101053f,
      0x0101056f,
      0x01010570,
      0x7f040131,
      0x7f040139,
      0x7f04013a,
      0x7f04013b,
      0x7f04037b
    };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int[] GradientColor = {
      0x0101019d,
      0x0101019e,
      0x010101a1,
      0x010101a2,
      0x010101a3,
      0x010101a4,
      0x01010201,
      0x0101020b,
      0x01010510,
      0x01010511,
      0x01010512,
      0x01010513
    };

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_type = 2;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int[] GradientColorItem = {
      0x010101a5,
      0x01010514
    };

    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    private styleable() {}
  }
}
