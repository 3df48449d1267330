package com.example.ivbaranov.ma;

public final class R {

  private R() {
  }

  public static final class attr {

    public static final int mli_border = 2130969435;
    public static final int mli_border_color = 2130969436;
    public static final int mli_border_size = 2130969437;
    public static final int mli_initials = 2130969438;
    public static final int mli_initials_number = 2130969439;
    public static final int mli_letter = 2130969440;
    public static final int mli_letter_color = 2130969441;
    public static final int mli_letter_size = 2130969442;
    public static final int mli_letters_number = 2130969443;
    public static final int mli_round_rect_rx = 2130969444;
    public static final int mli_round_rect_ry = 2130969445;
    public static final int mli_shape_color = 2130969446;
    public static final int mli_shape_type = 2130969447;

    private attr() {
    }
  }

  public static final class id {

    public static final int circle = 2131362054;
    public static final int rect = 2131363126;
    public static final int round_rect = 2131363257;
    public static final int triangle = 2131363707;

    private id() {
    }
  }

  public static final class styleable {

    public static final int[] MaterialLetterIcon = new int[]{2130969435, 2130969436, 2130969437, 2130969438,
        2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447};
    public static final int MaterialLetterIcon_mli_border = 0;
    public static final int MaterialLetterIcon_mli_border_color = 1;
    public static final int MaterialLetterIcon_mli_border_size = 2;
    public static final int MaterialLetterIcon_mli_initials = 3;
    public static final int MaterialLetterIcon_mli_initials_number = 4;
    public static final int MaterialLetterIcon_mli_letter = 5;
    public static final int MaterialLetterIcon_mli_letter_color = 6;
    public static final int MaterialLetterIcon_mli_letter_size = 7;
    public static final int MaterialLetterIcon_mli_letters_number = 8;
    public static final int MaterialLetterIcon_mli_round_rect_rx = 9;
    public static final int MaterialLetterIcon_mli_round_rect_ry = 10;
    public static final int MaterialLetterIcon_mli_shape_color = 11;
    public static final int MaterialLetterIcon_mli_shape_type = 12;

    private styleable() {
    }
  }
}
