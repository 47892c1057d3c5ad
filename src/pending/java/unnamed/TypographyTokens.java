/*
 * Defines fifteen text styles for the display, headline, title, body and label groups, in Large,
 * Medium and Small sizes. Each is a copy of ColorTokens.baseStyle with its font size, weight,
 * family, letter spacing and line height taken from one numbered token set in TypographyTokens2.
 * All styles are built once, when the class initializes. Token sets 16 to 30 then go through the
 * same copy call.
 */
package unnamed;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; all use goes
 * through the static fields.
 */
public abstract class TypographyTokens {
  /**
   * Each field is assigned once in the static block below, in declaration order.
   */
  public static final Modifier2 displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall;

  static {
    // Every style derives from this one base. Each call replaces the same five properties and
    // passes 0L, null and the same final int in the same positions.
    Modifier2 textStyle = ColorTokens.baseStyle;
    // Token sets run 1 to 15 down the fields: displayLarge takes set 1, titleLarge set 7, and
    // labelSmall set 15.
    displayLarge = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize1, TypographyTokens2.fontWeight1, TypographyTokens2.fontFamily1, TypographyTokens2.letterSpacing1, TypographyTokens2.lineHeight1, null, 16645977);
    // Medium and Small take the next two consecutive sets in each group, here 2 and 3.
    displayMedium = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize2, TypographyTokens2.fontWeight2, TypographyTokens2.fontFamily2, TypographyTokens2.letterSpacing2, TypographyTokens2.lineHeight2, null, 16645977);
    displaySmall = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize3, TypographyTokens2.fontWeight3, TypographyTokens2.fontFamily3, TypographyTokens2.letterSpacing3, TypographyTokens2.lineHeight3, null, 16645977);
    // The headline styles take sets 4 to 6.
    headlineLarge = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize4, TypographyTokens2.fontWeight4, TypographyTokens2.fontFamily4, TypographyTokens2.letterSpacing4, TypographyTokens2.lineHeight4, null, 16645977);
    headlineMedium = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize5, TypographyTokens2.fontWeight5, TypographyTokens2.fontFamily5, TypographyTokens2.letterSpacing5, TypographyTokens2.lineHeight5, null, 16645977);
    headlineSmall = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize6, TypographyTokens2.fontWeight6, TypographyTokens2.fontFamily6, TypographyTokens2.letterSpacing6, TypographyTokens2.lineHeight6, null, 16645977);
    // The title styles take sets 7 to 9.
    titleLarge = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize7, TypographyTokens2.fontWeight7, TypographyTokens2.fontFamily7, TypographyTokens2.letterSpacing7, TypographyTokens2.lineHeight7, null, 16645977);
    titleMedium = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize8, TypographyTokens2.fontWeight8, TypographyTokens2.fontFamily8, TypographyTokens2.letterSpacing8, TypographyTokens2.lineHeight8, null, 16645977);
    titleSmall = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize9, TypographyTokens2.fontWeight9, TypographyTokens2.fontFamily9, TypographyTokens2.letterSpacing9, TypographyTokens2.lineHeight9, null, 16645977);
    // The body styles take sets 10 to 12.
    bodyLarge = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize10, TypographyTokens2.fontWeight10, TypographyTokens2.fontFamily10, TypographyTokens2.letterSpacing10, TypographyTokens2.lineHeight10, null, 16645977);
    bodyMedium = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize11, TypographyTokens2.fontWeight11, TypographyTokens2.fontFamily11, TypographyTokens2.letterSpacing11, TypographyTokens2.lineHeight11, null, 16645977);
    bodySmall = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize12, TypographyTokens2.fontWeight12, TypographyTokens2.fontFamily12, TypographyTokens2.letterSpacing12, TypographyTokens2.lineHeight12, null, 16645977);
    // The label styles take sets 13 to 15, ending the stored fields.
    labelLarge = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize13, TypographyTokens2.fontWeight13, TypographyTokens2.fontFamily13, TypographyTokens2.letterSpacing13, TypographyTokens2.lineHeight13, null, 16645977);
    labelMedium = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize14, TypographyTokens2.fontWeight14, TypographyTokens2.fontFamily14, TypographyTokens2.letterSpacing14, TypographyTokens2.lineHeight14, null, 16645977);
    labelSmall = Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize15, TypographyTokens2.fontWeight15, TypographyTokens2.fontFamily15, TypographyTokens2.letterSpacing15, TypographyTokens2.lineHeight15, null, 16645977);
    // Sets 16 to 30 go through the identical copy call after the fifteen fields are assigned.
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize16, TypographyTokens2.fontWeight16, TypographyTokens2.fontFamily16, TypographyTokens2.letterSpacing16, TypographyTokens2.lineHeight16, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize17, TypographyTokens2.fontWeight17, TypographyTokens2.fontFamily17, TypographyTokens2.letterSpacing17, TypographyTokens2.lineHeight17, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize18, TypographyTokens2.fontWeight18, TypographyTokens2.fontFamily18, TypographyTokens2.letterSpacing18, TypographyTokens2.lineHeight18, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize19, TypographyTokens2.fontWeight19, TypographyTokens2.fontFamily19, TypographyTokens2.letterSpacing19, TypographyTokens2.lineHeight19, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize20, TypographyTokens2.fontWeight20, TypographyTokens2.fontFamily20, TypographyTokens2.letterSpacing20, TypographyTokens2.lineHeight20, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize21, TypographyTokens2.fontWeight21, TypographyTokens2.fontFamily21, TypographyTokens2.letterSpacing21, TypographyTokens2.lineHeight21, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize22, TypographyTokens2.fontWeight22, TypographyTokens2.fontFamily22, TypographyTokens2.letterSpacing22, TypographyTokens2.lineHeight22, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize23, TypographyTokens2.fontWeight23, TypographyTokens2.fontFamily23, TypographyTokens2.letterSpacing23, TypographyTokens2.lineHeight23, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize24, TypographyTokens2.fontWeight24, TypographyTokens2.fontFamily24, TypographyTokens2.letterSpacing24, TypographyTokens2.lineHeight24, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize25, TypographyTokens2.fontWeight25, TypographyTokens2.fontFamily25, TypographyTokens2.letterSpacing25, TypographyTokens2.lineHeight25, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize26, TypographyTokens2.fontWeight26, TypographyTokens2.fontFamily26, TypographyTokens2.letterSpacing26, TypographyTokens2.lineHeight26, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize27, TypographyTokens2.fontWeight27, TypographyTokens2.fontFamily27, TypographyTokens2.letterSpacing27, TypographyTokens2.lineHeight27, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize28, TypographyTokens2.fontWeight28, TypographyTokens2.fontFamily28, TypographyTokens2.letterSpacing28, TypographyTokens2.lineHeight28, null, 16645977);
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize29, TypographyTokens2.fontWeight29, TypographyTokens2.fontFamily29, TypographyTokens2.letterSpacing29, TypographyTokens2.lineHeight29, null, 16645977);
    // Any exception thrown in this block aborts class initialization. The first access raises
    // ExceptionInInitializerError, and later accesses raise NoClassDefFoundError.
    Modifier2.copy(
        textStyle, 0L, TypographyTokens2.fontSize30, TypographyTokens2.fontWeight30, TypographyTokens2.fontFamily30, TypographyTokens2.letterSpacing30, TypographyTokens2.lineHeight30, null, 16645977);
  }
}
