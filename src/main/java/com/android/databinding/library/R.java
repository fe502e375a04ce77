package com.android.databinding.library;

public final class R {
   private R() {}

   public final static class attr {
    public final static int font = 0x7f0400ff;
    public final static int fontProviderAuthority = 0x7f040101;
    public final static int fontProviderCerts = 0x7f040102;
    public final static int fontProviderFetchStrategy = 0x7f040103;
    public final static int fontProviderFetchTimeout = 0x7f040104;
    public final static int fontProviderPackage = 0x7f040105;
    public final static int fontProviderQuery = 0x7f040106;
    public final static int fontStyle = 0x7f040107;
    public final static int fontWeight = 0x7f040109;

    private attr() {}
  }
   public final static class bool {
    public final static int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {}
  }
   public final static class color {
    public final static int notification_action_color_filter = 0x7f060093;
    public final static int notification_icon_bg_color = 0x7f060094;
    public final static int ripple_material_light = 0x7f0600a1;
    public final static int secondary_text_default_material_light = 0x7f0600a3;

    private color() {}
  }
   public final static class dimen {
    public final static int compat_button_inset_horizontal_material = 0x7f070060;
    public final static int compat_button_inset_vertical_material = 0x7f070061;
    public final static int compat_button_padding_horizontal_material = 0x7f070062;
    public final static int compat_button_padding_vertical_material = 0x7f070063;
    public final static int compat_control_corner_material = 0x7f070064;
    public final static int notification_action_icon_size = 0x7f0700de;
    public final static int notification_action_text_size = 0x7f0700df;
    public final static int notification_big_circle_margin = 0x7f0700e0;
    public final static int notification_content_margin_start = 0x7f0700e1;
    public final static int notification_large_icon_height = 0x7f0700e2;
    public final static int notification_large_icon_width = 0x7f0700e3;
    public final static int notification_main_column_padding_top = 0x7f0700e4;
    public final static int notification_media_narrow_margin = 0x7f0700e5;
    public final static int notification_right_icon_size = 0x7f0700e6;
    public final static int notification_right_side_padding_top = 0x7f0700e7;
    public final static int notification_small_icon_background_padding = 0x7f0700e8;
    public final static int notification_small_icon_size_as_large = 0x7f0700e9;
    public final static int notification_subtext_size = 0x7f0700ea;
    public final static int notification_top_pad = 0x7f0700eb;
    public final static int notification_top_pad_large_text = 0x7f0700ec;

    private dimen() {}
  }
   public final static class drawable {
    public final static int notification_action_background = 0x7f0800b2;
    public final static int notification_bg = 0x7f0800b3;
    public final static int notification_bg_low = 0x7f0800b4;
    public final static int notification_bg_low_normal = 0x7f0800b5;
    public final static int notification_bg_low_pressed = 0x7f0800b6;
    public final static int notification_bg_normal = 0x7f0800b7;
    public final static int notification_bg_normal_pressed = 0x7f0800b8;
    public final static int notification_icon_background = 0x7f0800b9;
    public final static int notification_template_icon_bg = 0x7f0800ba;
    public final static int notification_template_icon_low_bg = 0x7f0800bb;
    public final static int notification_tile_bg = 0x7f0800bc;
    public final static int notify_panel_notification_icon_bg = 0x7f0800bd;

    private drawable() {}
  }
   public final static class id {
    public final static int action_container = 0x7f090012;
    public final static int action_divider = 0x7f090015;
    public final static int action_image = 0x7f090017;
    public final static int action_text = 0x7f090022;
    public final static int actions = 0x7f090023;
    public final static int async = 0x7f09003a;
    public final static int blocking = 0x7f090041;
    public final static int chronometer = 0x7f09006a;
    public final static int dataBinding = 0x7f09008e;
    public final static int forever = 0x7f0900b7;
    public final static int icon = 0x7f0900c7;
    public final static int icon_group = 0x7f0900c8;
    public final static int info = 0x7f0900d3;
    public final static int italic = 0x7f0900d9;
    public final static int line1 = 0x7f0900e2;
    public final static int line3 = 0x7f0900e3;
    public final static int normal = 0x7f09011b;
    public final static int notification_background = 0x7f09011c;
    public final static int notification_main_column = 0x7f09011d;
    public final static int notification_main_column_container = 0x7f09011e;
    public final static int right_icon = 0x7f09017c;
    public final static int right_side = 0x7f09017d;
    public final static int text = 0x7f0901c1;
    public final static int text2 = 0x7f0901c2;
    public final static int time = 0x7f0901da;
    public final static int title = 0x7f0901dc;

    private id() {}
  }
   public final static class integer {
    public final static int status_bar_notification_info_maxnum = 0x7f0a000f;

    private integer() {}
  }
   public final static class layout {
    public final static int notification_action = 0x7f0c0081;
    public final static int notification_action_tombstone = 0x7f0c0082;
    public final static int notification_template_custom_big = 0x7f0c0089;
    public final static int notification_template_icon_group = 0x7f0c008a;
    public final static int notification_template_part_chronometer = 0x7f0c008e;
    public final static int notification_template_part_time = 0x7f0c008f;

    private layout() {}
  }
   public final static class string {
    public final static int status_bar_notification_info_overflow = 0x7f0f0147;

    private string() {}
  }
   public final static class style {
    public final static int TextAppearance_Compat_Notification = 0x7f10012e;
    public final static int TextAppearance_Compat_Notification_Info = 0x7f10012f;
    public final static int TextAppearance_Compat_Notification_Line2 = 0x7f100131;
    public final static int TextAppearance_Compat_Notification_Time = 0x7f100134;
    public final static int TextAppearance_Compat_Notification_Title = 0x7f100136;
    public final static int Widget_Compat_NotificationActionContainer = 0x7f1001dd;
    public final static int Widget_Compat_NotificationActionText = 0x7f1001de;

    private style() {}
  }
   public final static class styleable {
     public static final int[] FontFamily = { 
    0x7f040101, 0x7f040102, 0x7f040103, 0x7f040104,
    0x7f040105, 0x7f040106
    };
     public static final int FontFamily_fontProviderAuthority = 0;
     public static final int FontFamily_fontProviderCerts = 1;
     public static final int FontFamily_fontProviderFetchStrategy = 2;
     public static final int FontFamily_fontProviderFetchTimeout = 3;
     public static final int FontFamily_fontProviderPackage = 4;
     public static final int FontFamily_fontProviderQuery = 5;
     public static final int[] FontFamilyFont = { 
    0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
    0x01010570, 0x7f0400ff, 0x7f040107, 0x7f040108,
    0x7f040109, 0x7f04024e
    };
     public static final int FontFamilyFont_android_font = 0;
     public static final int FontFamilyFont_android_fontStyle = 2;
     public static final int FontFamilyFont_android_fontVariationSettings = 4;
     public static final int FontFamilyFont_android_fontWeight = 1;
     public static final int FontFamilyFont_android_ttcIndex = 3;
     public static final int FontFamilyFont_font = 5;
     public static final int FontFamilyFont_fontStyle = 6;
     public static final int FontFamilyFont_fontVariationSettings = 7;
     public static final int FontFamilyFont_fontWeight = 8;
     public static final int FontFamilyFont_ttcIndex = 9;

     private styleable() {}
  }
}
