/*
 * Holds fixed integer identifiers grouped by resource kind, each kind a nested holder class with
 * only static fields and a private constructor. Most fields are compile-time constants, while a
 * few are declared blank and filled in by a static initializer, which changes how other classes
 * see them. The styleable group pairs int arrays with index constants that point into those
 * arrays, so the two have to be kept in step. Nothing here reads or changes a resource; callers
 * take the numbers and pass them on.
 */
package com.lordavia.ad;

/**
 * Resource IDs.
 */
public final class R2 {
  /**
   * The private constructor, repeated in every nested class, stops any instance from being made,
   * since all members are static.
   */
  private R2() {}

  public static final class xml {
    private xml() {}

    public static final int file_paths = 0x7f110001;
  }

  /**
   * Each int array lists attribute values and is followed by index constants named
   * Array_attribute, whose number is that attribute's position in the array, not an identifier of
   * its own.
   */
  public static final class styleable {
    private styleable() {}

    /**
     * Its two entries equal attr.keylines and attr.statusBarBackground in that order, which is why
     * CoordinatorLayout_keylines is 0 and CoordinatorLayout_statusBarBackground is 1 further down.
     */
    public static final int CoordinatorLayout[] = {
      0x7f0400df, 0x7f040145
    };
    /**
     * Entries are kept in ascending numeric order; positions 1 to 6 hold the same values as
     * attr.layout_anchor through attr.layout_keyline, and position 0 is the one entry with no attr
     * field in this class.
     */
    public static final int CoordinatorLayout_Layout[] = {
      0x010100b3, 0x7f0400e2, 0x7f0400e3, 0x7f0400e4,
      0x7f0400e7, 0x7f0400e8, 0x7f0400e9
    };
    /**
     * Trace: layout_behavior is 3 because element 3 of CoordinatorLayout_Layout equals
     * attr.layout_behavior. Inserting an entry into the array shifts every later position, so
     * these numbers must be rewritten along with it.
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    /**
     * These two index into the CoordinatorLayout array, not CoordinatorLayout_Layout, even though
     * they sit after the Layout indices.
     */
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    /**
     * Like the other attribute arrays it is ordered by ascending value; the last three entries
     * equal attr.font, attr.fontStyle and attr.fontWeight.
     */
    public static final int FontFamilyFont[] = {
      0x01010532, 0x01010533, 0x0101053f, 0x7f0400b8,
      0x7f0400c0, 0x7f0400c1
    };
    /**
     * The three android_ indices cover the first three array entries, which have no matching attr
     * field here; their order is font, fontWeight, fontStyle because it follows the array, not the
     * alphabet.
     */
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     * Here the order is font, fontStyle, fontWeight, matching the attr values, which rise in that
     * order.
     */
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    /**
     * Exactly the six fontProvider attr values sorted ascending, which also happens to put them in
     * alphabetical order of their names.
     */
    public static final int FontFamily[] = {
      0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f0400bd,
      0x7f0400be, 0x7f0400bf
    };
    /**
     * Trace: fontProviderPackage is 4 because element 4 of FontFamily equals
     * attr.fontProviderPackage; the attr class lists these six in a different order, so its field
     * order is no guide to these indices.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
  }

  /**
   * Values rise by one per field through the TextAppearance entries, then the last three jump
   * ahead with gaps.
   */
  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f0f0108;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0109;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f010a;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f010b;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f010c;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0f010d;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f010e;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f010f;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f0110;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f0111;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0187;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f0188;
    public static final int Widget_Support_CoordinatorLayout = 0x7f0f0194;
  }

  public static final class string {
    private string() {}

    public static final int ad_cn = 0x7f0e0020;
    /**
     * close_ad is declared blank and set in the static block below, so unlike ad_cn it is not a
     * compile-time constant: it cannot be a switch case label or an annotation value, and other
     * classes read it when R2.string initializes instead of having the number copied into their
     * own code.
     */
    public static final int close_ad;
    public static final int status_bar_notification_info_overflow = 0x7f0e00b3;

    static {
      // This is the only assignment of close_ad; a blank final must be assigned exactly once
      // before class initialization ends, so removing the line stops the class compiling.
      close_ad = 0x7f0e0045;
    }
  }

  /**
   * Values climb by exactly one per field with no gaps, in the same order as the names sort
   * alphabetically.
   */
  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f0b004d;
    public static final int notification_action_tombstone = 0x7f0b004e;
    public static final int notification_media_action = 0x7f0b004f;
    public static final int notification_media_cancel_action = 0x7f0b0050;
    public static final int notification_template_big_media = 0x7f0b0051;
    public static final int notification_template_big_media_custom = 0x7f0b0052;
    public static final int notification_template_big_media_narrow = 0x7f0b0053;
    public static final int notification_template_big_media_narrow_custom = 0x7f0b0054;
    public static final int notification_template_custom_big = 0x7f0b0055;
    public static final int notification_template_icon_group = 0x7f0b0056;
    public static final int notification_template_lines_media = 0x7f0b0057;
    public static final int notification_template_media = 0x7f0b0058;
    public static final int notification_template_media_custom = 0x7f0b0059;
    public static final int notification_template_part_chronometer = 0x7f0b005a;
    public static final int notification_template_part_time = 0x7f0b005b;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 0x7f0a0004;
    public static final int status_bar_notification_info_maxnum = 0x7f0a0009;
  }

  /**
   * Fields are listed in alphabetical name order and the values rise along with it, though
   * neighbours often leave gaps between them.
   */
  public static final class id {
    private id() {}

    public static final int action0 = 0x7f09000a;
    public static final int action_container = 0x7f090013;
    public static final int action_divider = 0x7f090015;
    public static final int action_image = 0x7f090016;
    public static final int action_text = 0x7f09001d;
    public static final int actions = 0x7f09001e;
    /**
     * The ad_ identifiers form an unbroken run of consecutive values, one per field from
     * ad_action_btn to ad_title.
     */
    public static final int ad_action_btn = 0x7f090021;
    public static final int ad_adhub_price = 0x7f090022;
    public static final int ad_adhub_stars = 0x7f090023;
    public static final int ad_adhub_store_advertiser = 0x7f090024;
    public static final int ad_baidu_logo = 0x7f090025;
    public static final int ad_body = 0x7f090026;
    public static final int ad_choices_container = 0x7f090027;
    public static final int ad_container = 0x7f090028;
    public static final int ad_group_image1 = 0x7f090029;
    public static final int ad_group_image2 = 0x7f09002a;
    public static final int ad_group_image3 = 0x7f09002b;
    public static final int ad_icon = 0x7f09002c;
    public static final int ad_image_group = 0x7f09002d;
    public static final int ad_media = 0x7f09002e;
    public static final int ad_popularize = 0x7f09002f;
    public static final int ad_social_context = 0x7f090030;
    public static final int ad_sponsored_label = 0x7f090031;
    public static final int ad_title = 0x7f090032;
    public static final int async = 0x7f09003c;
    public static final int blocking = 0x7f090041;
    public static final int bottom = 0x7f090042;
    public static final int cancel_action = 0x7f090051;
    public static final int chronometer = 0x7f090058;
    public static final int end = 0x7f09007f;
    public static final int end_padder = 0x7f090080;
    public static final int forever = 0x7f09008d;
    public static final int icon = 0x7f090097;
    public static final int icon_group = 0x7f090098;
    public static final int info = 0x7f09009e;
    public static final int italic = 0x7f0900a1;
    public static final int left = 0x7f0900a6;
    public static final int line1 = 0x7f0900a9;
    public static final int line3 = 0x7f0900aa;
    public static final int media_actions = 0x7f0900bf;
    public static final int none = 0x7f0900c9;
    public static final int normal = 0x7f0900ca;
    public static final int notification_background = 0x7f0900cb;
    public static final int notification_main_column = 0x7f0900cc;
    public static final int notification_main_column_container = 0x7f0900cd;
    public static final int right = 0x7f0900e3;
    public static final int right_icon = 0x7f0900e4;
    public static final int right_side = 0x7f0900e5;
    public static final int start = 0x7f090111;
    public static final int status_bar_latest_event_content = 0x7f090112;
    public static final int tag_transition_group = 0x7f090116;
    public static final int text = 0x7f090117;
    public static final int text2 = 0x7f090118;
    public static final int time = 0x7f090121;
    public static final int title = 0x7f090122;
    public static final int top = 0x7f090126;
  }

  public static final class drawable {
    private drawable() {}

    /**
     * ad_close_bg is a blank final assigned in the static block, so the same non-constant rules as
     * string.close_ad apply; its value sits well below the run that follows, which climbs by one
     * per field.
     */
    public static final int ad_close_bg;
    public static final int notification_action_background = 0x7f0800d7;
    public static final int notification_bg = 0x7f0800d8;
    public static final int notification_bg_low = 0x7f0800d9;
    public static final int notification_bg_low_normal = 0x7f0800da;
    public static final int notification_bg_low_pressed = 0x7f0800db;
    public static final int notification_bg_normal = 0x7f0800dc;
    public static final int notification_bg_normal_pressed = 0x7f0800dd;
    public static final int notification_icon_background = 0x7f0800de;
    public static final int notification_template_icon_bg = 0x7f0800df;
    public static final int notification_template_icon_low_bg = 0x7f0800e0;
    public static final int notification_tile_bg = 0x7f0800e1;
    public static final int notify_panel_notification_icon_bg = 0x7f0800e2;

    static {
      ad_close_bg = 0x7f08005b;
    }
  }

  public static final class dimen {
    private dimen() {}

    /**
     * The three ad_close dimensions are blank finals with consecutive values set in the static
     * block below; code that needs a constant expression, such as a switch label, cannot use them.
     */
    public static final int ad_close_padding_left;
    public static final int ad_close_padding_top;
    public static final int ad_close_text_size;
    public static final int compat_button_inset_horizontal_material = 0x7f070070;
    public static final int compat_button_inset_vertical_material = 0x7f070071;
    public static final int compat_button_padding_horizontal_material = 0x7f070072;
    public static final int compat_button_padding_vertical_material = 0x7f070073;
    public static final int compat_control_corner_material = 0x7f070074;
    public static final int notification_action_icon_size = 0x7f0700ab;
    public static final int notification_action_text_size = 0x7f0700ac;
    public static final int notification_big_circle_margin = 0x7f0700ad;
    public static final int notification_content_margin_start = 0x7f0700ae;
    public static final int notification_large_icon_height = 0x7f0700af;
    public static final int notification_large_icon_width = 0x7f0700b0;
    public static final int notification_main_column_padding_top = 0x7f0700b1;
    public static final int notification_media_narrow_margin = 0x7f0700b2;
    public static final int notification_right_icon_size = 0x7f0700b3;
    public static final int notification_right_side_padding_top = 0x7f0700b4;
    public static final int notification_small_icon_background_padding = 0x7f0700b5;
    public static final int notification_small_icon_size_as_large = 0x7f0700b6;
    public static final int notification_subtext_size = 0x7f0700b7;
    public static final int notification_top_pad = 0x7f0700b8;
    public static final int notification_top_pad_large_text = 0x7f0700b9;

    static {
      // The order of these assignments does not matter because each field is independent, but each
      // blank final must be set exactly once here.
      ad_close_padding_left = 0x7f07004d;
      ad_close_padding_top = 0x7f07004e;
      ad_close_text_size = 0x7f07004f;
    }
  }

  public static final class color {
    private color() {}

    /**
     * cloase_ad follows the same blank-final pattern as the other ad close fields, and references
     * must use this exact spelling.
     */
    public static final int cloase_ad;
    public static final int notification_action_color_filter = 0x7f060071;
    public static final int notification_icon_bg_color = 0x7f060072;
    public static final int notification_material_background_media_default_color = 0x7f060073;
    public static final int primary_text_default_material_dark = 0x7f060079;
    public static final int ripple_material_light = 0x7f06007f;
    public static final int secondary_text_default_material_dark = 0x7f060080;
    public static final int secondary_text_default_material_light = 0x7f060081;

    static {
      cloase_ad = 0x7f06002f;
    }
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  /**
   * These values reappear inside the styleable arrays; changing one here without changing the
   * matching array entry breaks the correspondence the styleable index constants are counted
   * against.
   */
  public static final class attr {
    private attr() {}

    /**
     * coordinatorLayoutStyle is the only attr here that appears in none of the styleable arrays.
     */
    public static final int coordinatorLayoutStyle = 0x7f04008c;
    public static final int font = 0x7f0400b8;
    public static final int fontProviderAuthority = 0x7f0400ba;
    public static final int fontProviderQuery = 0x7f0400bf;
    public static final int fontProviderPackage = 0x7f0400be;
    public static final int fontProviderFetchStrategy = 0x7f0400bc;
    public static final int fontProviderCerts = 0x7f0400bb;
    public static final int fontProviderFetchTimeout = 0x7f0400bd;
    public static final int fontStyle = 0x7f0400c0;
    public static final int fontWeight = 0x7f0400c1;
    public static final int keylines = 0x7f0400df;
    public static final int layout_anchor = 0x7f0400e2;
    public static final int layout_anchorGravity = 0x7f0400e3;
    public static final int layout_behavior = 0x7f0400e4;
    public static final int layout_dodgeInsetEdges = 0x7f0400e7;
    public static final int layout_insetEdge = 0x7f0400e8;
    public static final int layout_keyline = 0x7f0400e9;
    public static final int statusBarBackground = 0x7f040145;
  }
}
