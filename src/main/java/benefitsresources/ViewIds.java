/*
 * Gives the benefits packages one place to reach layout ids from the app's resource class. The
 * benefits hub, for example, shows or hides its cards through them. The fields are static but not
 * final, so each takes the R.id value the app build assigned when this class loads. They are not
 * compile-time constants, so Java cannot use them as switch case labels.
 */
package benefitsresources;

/**
 * The enterprise-benefits view ids, one static field per name; each reads the app's R.id.
 */
public abstract class ViewIds {
  public static int btnSave = com.drarivia.android.careview.R.id.btnSave;
  public static int btn_career = com.drarivia.android.careview.R.id.btn_career;
  public static int btn_education = com.drarivia.android.careview.R.id.btn_education;
  public static int btn_emotional = com.drarivia.android.careview.R.id.btn_emotional;
  public static int btn_finance = com.drarivia.android.careview.R.id.btn_finance;
  public static int btn_house = com.drarivia.android.careview.R.id.btn_house;
  public static int btn_legal = com.drarivia.android.careview.R.id.btn_legal;
  public static int btn_parenting = com.drarivia.android.careview.R.id.btn_parenting;
  public static int btn_pet = com.drarivia.android.careview.R.id.btn_pet;
  public static int btn_senior = com.drarivia.android.careview.R.id.btn_senior;
  public static int btn_travel = com.drarivia.android.careview.R.id.btn_travel;
  public static int btn_wellness = com.drarivia.android.careview.R.id.btn_wellness;
  /**
   * BaseBenefitsActivity treats cl_benefit_h as the specialists card, cl_benefit_j as the articles
   * card and cl_benefit_i as the specialised support card. It hides each one when none of its
   * modules is on; for example, if every article flag is false, cl_benefit_j is gone.
   */
  public static int cl_benefit_b = com.drarivia.android.careview.R.id.cl_benefit_b;
  public static int cl_benefit_c = com.drarivia.android.careview.R.id.cl_benefit_c;
  public static int cl_benefit_h = com.drarivia.android.careview.R.id.cl_benefit_h;
  public static int cl_benefit_i = com.drarivia.android.careview.R.id.cl_benefit_i;
  public static int cl_benefit_j = com.drarivia.android.careview.R.id.cl_benefit_j;
  public static int cl_benefit_k = com.drarivia.android.careview.R.id.cl_benefit_k;
  public static int cl_benefit_l = com.drarivia.android.careview.R.id.cl_benefit_l;
  public static int cl_breastfeeding = com.drarivia.android.careview.R.id.cl_breastfeeding;
  public static int cl_college = com.drarivia.android.careview.R.id.cl_college;
  public static int cl_family = com.drarivia.android.careview.R.id.cl_family;
  public static int cl_mental = com.drarivia.android.careview.R.id.cl_mental;
  public static int cl_tax = com.drarivia.android.careview.R.id.cl_tax;
  public static int cl_tutoring = com.drarivia.android.careview.R.id.cl_tutoring;
  /**
   * The fields are sorted by name, not by position on screen, so inputThree comes before inputTwo.
   */
  public static int inputOne = com.drarivia.android.careview.R.id.inputOne;
  public static int inputThree = com.drarivia.android.careview.R.id.inputThree;
  public static int inputTwo = com.drarivia.android.careview.R.id.inputTwo;
  public static int ivBack = com.drarivia.android.careview.R.id.ivBack;
  public static int tvHeader = com.drarivia.android.careview.R.id.tvHeader;
  public static int tvPrivacyPolicy = com.drarivia.android.careview.R.id.tvPrivacyPolicy;
}
