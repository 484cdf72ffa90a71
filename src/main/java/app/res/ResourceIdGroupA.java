/*
 * Exposes a fixed table of public static int values for other code to read: literal values under
 * letter names with numeric suffixes, then three fields copied from R.layout when the class
 * initializes. None of the fields are final, so any code can reassign them and later readers see
 * the change. Each letter has an unsuffixed field; uppercase letters add suffixes 0 and 1,
 * lowercase a to i add 0, 1 and 2, and lowercase j to z add only 0 and 1.
 */
package app.res;

import eu.syrelio.R;

public final class ResourceIdGroupA {
  /**
   * Sorted by value, the literals run through lowercase bases, uppercase bases, the 0 suffixes
   * lowercase then uppercase, the 1 suffixes the same way, then the lowercase 2 suffixes; values
   * rise strictly along that order, so no two literals here are equal. For example resIdLowerZ is
   * 2131558460 and resIdA, next in that order, is 2131558461.
   */
  public static int resIdA = 2131558461;

  /**
   * The uppercase 0 suffixes are consecutive: resIdA0 is 2131558584 and resIdZ0 is 2131558609, 25
   * steps for the 25 letters after A.
   */
  public static int resIdA0 = 2131558584;

  /**
   * The 1 suffixes are not contiguous: resIdA1 is 2131558649 but resIdB1 is 2131558651, and the
   * value between them belongs to no field here.
   */
  public static int resIdA1 = 2131558649;

  public static int resIdB = 2131558462;

  public static int resIdB0 = 2131558585;

  public static int resIdB1 = 2131558651;

  public static int resIdC = 2131558463;

  public static int resIdC0 = 2131558586;

  public static int resIdC1 = 2131558652;

  public static int resIdD = 2131558464;

  public static int resIdD0 = 2131558587;

  public static int resIdD1 = 2131558653;

  public static int resIdE = 2131558465;

  public static int resIdE0 = 2131558588;

  public static int resIdE1 = 2131558655;

  /**
   * Uppercase bases jump here, from 2131558465 at resIdE to 2131558502, so a base value cannot be
   * derived from its letter position.
   */
  public static int resIdF = 2131558502;

  public static int resIdF0 = 2131558589;

  public static int resIdF1 = 2131558656;

  public static int resIdG = 2131558503;

  public static int resIdG0 = 2131558590;

  public static int resIdG1 = 2131558657;

  public static int resIdH = 2131558505;

  public static int resIdH0 = 2131558591;

  public static int resIdH1 = 2131558658;

  public static int resIdI = 2131558506;

  public static int resIdI0 = 2131558592;

  public static int resIdI1 = 2131558659;

  public static int resIdJ = 2131558507;

  public static int resIdJ0 = 2131558593;

  public static int resIdJ1 = 2131558660;

  public static int resIdK = 2131558508;

  public static int resIdK0 = 2131558594;

  public static int resIdK1 = 2131558661;

  public static int resIdL = 2131558509;

  public static int resIdL0 = 2131558595;

  public static int resIdL1 = 2131558662;

  /**
   * Lowercase bases start at 2131558430, the smallest literal in the class, even though these
   * fields are declared after all the uppercase ones.
   */
  public static int resIdLowerA = 2131558430;

  public static int resIdLowerA0 = 2131558548;

  public static int resIdLowerA1 = 2131558610;

  /**
   * Only lowercase a to i have a 2 suffix; these run from 2131558797 here to 2131558807 at
   * resIdLowerI2, above every other literal.
   */
  public static int resIdLowerA2 = 2131558797;

  public static int resIdLowerB = 2131558431;

  public static int resIdLowerB0 = 2131558549;

  public static int resIdLowerB1 = 2131558611;

  public static int resIdLowerB2 = 2131558798;

  public static int resIdLowerC = 2131558432;

  public static int resIdLowerC0 = 2131558550;

  public static int resIdLowerC1 = 2131558612;

  public static int resIdLowerC2 = 2131558800;

  public static int resIdLowerD = 2131558433;

  public static int resIdLowerD0 = 2131558551;

  public static int resIdLowerD1 = 2131558613;

  public static int resIdLowerD2 = 2131558801;

  public static int resIdLowerE = 2131558434;

  public static int resIdLowerE0 = 2131558552;

  public static int resIdLowerE1 = 2131558614;

  public static int resIdLowerE2 = 2131558803;

  public static int resIdLowerF = 2131558435;

  public static int resIdLowerF0 = 2131558553;

  public static int resIdLowerF1 = 2131558615;

  public static int resIdLowerF2 = 2131558804;

  public static int resIdLowerG = 2131558436;

  public static int resIdLowerG0 = 2131558554;

  public static int resIdLowerG1 = 2131558616;

  public static int resIdLowerG2 = 2131558805;

  public static int resIdLowerH = 2131558437;

  public static int resIdLowerH0 = 2131558556;

  public static int resIdLowerH1 = 2131558617;

  public static int resIdLowerH2 = 2131558806;

  public static int resIdLowerI = 2131558438;

  public static int resIdLowerI0 = 2131558557;

  public static int resIdLowerI1 = 2131558618;

  public static int resIdLowerI2 = 2131558807;

  /**
   * From j onward the lowercase letters stop at suffix 1, so there is no resIdLowerJ2 or any later
   * 2 field.
   */
  public static int resIdLowerJ = 2131558439;

  public static int resIdLowerJ0 = 2131558558;

  public static int resIdLowerJ1 = 2131558620;

  public static int resIdLowerK = 2131558440;

  public static int resIdLowerK0 = 2131558559;

  public static int resIdLowerK1 = 2131558621;

  public static int resIdLowerL = 2131558441;

  public static int resIdLowerL0 = 2131558560;

  public static int resIdLowerL1 = 2131558622;

  public static int resIdLowerM = 2131558442;

  public static int resIdLowerM0 = 2131558561;

  public static int resIdLowerM1 = 2131558623;

  /**
   * resIdLowerN is 2131558444, skipping 2131558443 after resIdLowerM, one of several gaps in the
   * lowercase bases.
   */
  public static int resIdLowerN = 2131558444;

  public static int resIdLowerN0 = 2131558562;

  public static int resIdLowerN1 = 2131558624;

  public static int resIdLowerO = 2131558447;

  public static int resIdLowerO0 = 2131558563;

  public static int resIdLowerO1 = 2131558625;

  public static int resIdLowerP = 2131558448;

  public static int resIdLowerP0 = 2131558564;

  public static int resIdLowerP1 = 2131558626;

  public static int resIdLowerQ = 2131558450;

  public static int resIdLowerQ0 = 2131558565;

  /**
   * resIdLowerQ1 jumps to 2131558639 from 2131558626 at resIdLowerP1; the lowercase 1 suffixes
   * then continue one apart up to 2131558648 at resIdLowerZ1.
   */
  public static int resIdLowerQ1 = 2131558639;

  public static int resIdLowerR = 2131558451;

  public static int resIdLowerR0 = 2131558566;

  public static int resIdLowerR1 = 2131558640;

  public static int resIdLowerS = 2131558452;

  public static int resIdLowerS0 = 2131558567;

  public static int resIdLowerS1 = 2131558641;

  public static int resIdLowerT = 2131558453;

  public static int resIdLowerT0 = 2131558577;

  public static int resIdLowerT1 = 2131558642;

  public static int resIdLowerU = 2131558454;

  public static int resIdLowerU0 = 2131558578;

  public static int resIdLowerU1 = 2131558643;

  public static int resIdLowerV = 2131558455;

  public static int resIdLowerV0 = 2131558579;

  public static int resIdLowerV1 = 2131558644;

  public static int resIdLowerW = 2131558456;

  public static int resIdLowerW0 = 2131558580;

  public static int resIdLowerW1 = 2131558645;

  public static int resIdLowerX = 2131558457;

  public static int resIdLowerX0 = 2131558581;

  public static int resIdLowerX1 = 2131558646;

  public static int resIdLowerY = 2131558458;

  public static int resIdLowerY0 = 2131558582;

  public static int resIdLowerY1 = 2131558647;

  public static int resIdLowerZ = 2131558460;

  public static int resIdLowerZ0 = 2131558583;

  public static int resIdLowerZ1 = 2131558648;

  public static int resIdM = 2131558510;

  public static int resIdM0 = 2131558596;

  public static int resIdM1 = 2131558663;

  public static int resIdN = 2131558511;

  public static int resIdN0 = 2131558597;

  public static int resIdN1 = 2131558664;

  public static int resIdO = 2131558512;

  public static int resIdO0 = 2131558598;

  public static int resIdO1 = 2131558665;

  public static int resIdP = 2131558528;

  public static int resIdP0 = 2131558599;

  public static int resIdP1 = 2131558666;

  public static int resIdQ = 2131558529;

  public static int resIdQ0 = 2131558600;

  public static int resIdQ1 = 2131558667;

  public static int resIdR = 2131558531;

  public static int resIdR0 = 2131558601;

  /**
   * resIdR1 jumps from 2131558667 at resIdQ1 to 2131558730, the largest step among the uppercase 1
   * suffixes.
   */
  public static int resIdR1 = 2131558730;

  public static int resIdS = 2131558534;

  public static int resIdS0 = 2131558602;

  public static int resIdS1 = 2131558731;

  public static int resIdT = 2131558535;

  public static int resIdT0 = 2131558603;

  public static int resIdT1 = 2131558732;

  public static int resIdU = 2131558536;

  public static int resIdU0 = 2131558604;

  public static int resIdU1 = 2131558749;

  public static int resIdV = 2131558538;

  public static int resIdV0 = 2131558605;

  public static int resIdV1 = 2131558750;

  public static int resIdW = 2131558544;

  public static int resIdW0 = 2131558606;

  public static int resIdW1 = 2131558773;

  public static int resIdX = 2131558545;

  public static int resIdX0 = 2131558607;

  public static int resIdX1 = 2131558794;

  public static int resIdY = 2131558546;

  public static int resIdY0 = 2131558608;

  public static int resIdY1 = 2131558795;

  public static int resIdZ = 2131558547;

  public static int resIdZ0 = 2131558609;

  public static int resIdZ1 = 2131558796;

  /**
   * These three are read from the generated R.layout class during class initialization instead of
   * being written as literals, so they follow R if its values change; the literal fields above do
   * not.
   */
  public static int activitySmsCode = R.layout.activity_sms_code;
  public static int mandatoryListOptionLayout = R.layout.mandatory_list_option_layout;
  public static int mandatoryListWithInputOptionLayout = R.layout.mandatory_list_with_input_option_layout;
}
