package com.ixratix.mit;

public final class R$font {
  /**
   * Holds constants only and is never instantiated.
   */
  private R$font() {}

  /**
   * Font resource ids from one generated resource table. The 0x7f09 prefix is shared by every
   * entry, and the low bits count up from 0 in declaration order.
   */
  public static final int cairo_black = 0x7f090000;

  public static final int cairo_bold = 0x7f090001;

  public static final int cairo_extra_light = 0x7f090002;

  public static final int cairo_light = 0x7f090003;

  public static final int cairo_regular = 0x7f090004;

  public static final int cairo_semi_bold = 0x7f090005;

  public static final int dubai_bold = 0x7f090006;

  public static final int dubai_light = 0x7f090007;

  public static final int dubai_medium = 0x7f090008;

  public static final int dubai_regular = 0x7f090009;
}
