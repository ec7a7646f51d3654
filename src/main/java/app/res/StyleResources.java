/*
 * Integer IDs of style and theme resources, for code that passes them wherever Android expects a
 * style reference. The fields are static but not final, so any code can reassign them; each must
 * stay equal to the ID the app's resource table gives that style, or the lookup lands on another
 * style or none.
 */
package app.res;

/**
 * Abstract with a public constructor, so the class serves only as a holder of these fields and is
 * not created directly.
 */
public abstract class StyleResources {
   /**
    * Field order has no meaning; each ID is used by value, not by position.
    */
   public static int ApplicantsTheme = 2131951638;
   public static int CommunitySubject = 2131951910;
   public static int NewCareAppTheme_MenuItem = 2131952078;
   public static int SuccessDialog = 2131952255;
   public static int PrimaryButton_Small_white = 2131952129;
   public static int Card_Default = 2131951892;
   public static int AttributeCareCheckBox = 2131951644;
   public static int booking_status_label_style = 2131952739;
   public static int onboard_confirmation_button = 2131952886;
   public static int CollapsedTitle = 2131951908;
   public static int hoopla_drop_down = 2131952803;
   public static int onboard_confirmation_image = 2131952887;
   public static int AddPhotoItem = 2131951620;
   public static int pay_frequency = 2131952895;
   public static int table_cells_style_patternLib = 2131953011;
   public static int ExpandedTitle = 2131951932;
   public static int Card_Default_WithBorder = 2131951893;
   public static int DrawerArrowStyle = 2131951925;
   public static int table_cells_date = 2131953008;
   public static int NewCareAppTheme = 2131952075;
   public static int AttributePageBooleanText = 2131951647;
   public static int table_cells_style_no_border = 2131953010;
   public static int Stepper = 2131952254;
   public static int NewCareAppTheme_GreenLabel = 2131952077;
   public static int AttributePageSingleCheckBox = 2131951649;
   public static int booking_and_job_tab_item_expiry_time = 2131952737;
   public static int AttributeString = 2131951650;
   public static int title_small = 2131953014;
   public static int hoopla_info1_light_gray = 2131952823;
   public static int Card = 2131951891;
   public static int subtitle = 2131953004;
   public static int AttributeDateValueText = 2131951645;
   public static int AttributePageBooleanToolTipImage = 2131951648;
   public static int BottomSheetDialogWithOutDim = 2131951881;
   public static int promo_code_link_text = 2131952996;
   public static int BottomSheetDialogThemeNoFloating = 2131951880;
   public static int onboard_confirmation_text = 2131952888;
   public static int booking_respond_cta_style = 2131952738;
   public static int AttributeDropDownItem = 2131951646;
   public static int zipcode_edittext = 2131953015;
   public static int onboard_confirmation_title = 2131952889;
   public static int Theme_Transparent = 2131952465;

   public StyleResources() {
   }
}
