/*
 * Exposes a fixed table of public static int values: letter-named literals with numeric suffixes,
 * then fields copied from R.string when the class initializes. Every field is non-final, so any
 * code can reassign it and later readers see the new value. Every lowercase letter has an
 * unsuffixed field plus suffixes 0 to 4, every uppercase letter has suffixes 0 to 3, and only
 * resIdA adds a 4.
 */
package app.res;

import eu.syrelio.R;

public final class ResourceIdGroupD {
  /**
   * Sorted by value, the literals run through lowercase bases, uppercase bases, then for each
   * suffix from 0 to 4 the lowercase fields before the uppercase ones; values rise strictly along
   * that order, so no two literals here are equal. resIdLowerZ at 2131886316 sits just below
   * resIdA at 2131886321.
   */
  public static int resIdA = 2131886321;

  /**
   * resIdA0 at 2131886462 directly follows resIdLowerZ0 at 2131886461, where the 0 suffixes pass
   * from lowercase to uppercase.
   */
  public static int resIdA0 = 2131886462;

  /**
   * resIdA1 is 2131886732, one above resIdLowerZ1 at 2131886731.
   */
  public static int resIdA1 = 2131886732;

  /**
   * resIdA2 at 2131886831 begins the uppercase 2 suffixes, above resIdLowerZ2 at 2131886828.
   */
  public static int resIdA2 = 2131886831;

  /**
   * resIdA3 at 2131886947 begins the uppercase 3 suffixes, above resIdLowerZ3 at 2131886943.
   */
  public static int resIdA3 = 2131886947;

  /**
   * No other uppercase field has a 4 suffix; at 2131887058 this is the largest literal in the
   * class, one above resIdLowerZ4 at 2131887057.
   */
  public static int resIdA4 = 2131887058;

  /**
   * Uppercase bases step unevenly: resIdB is 2131886331, ten above resIdA, while resIdC is only
   * one above resIdB.
   */
  public static int resIdB = 2131886331;

  public static int resIdB0 = 2131886463;

  public static int resIdB1 = 2131886733;

  public static int resIdB2 = 2131886833;

  public static int resIdB3 = 2131886948;

  public static int resIdC = 2131886332;

  public static int resIdC0 = 2131886465;

  public static int resIdC1 = 2131886734;

  public static int resIdC2 = 2131886834;

  public static int resIdC3 = 2131886949;

  /**
   * resIdD jumps to 2131886376 from 2131886332 at resIdC, so a base value cannot be derived from
   * its letter position.
   */
  public static int resIdD = 2131886376;

  public static int resIdD0 = 2131886468;

  public static int resIdD1 = 2131886735;

  public static int resIdD2 = 2131886839;

  public static int resIdD3 = 2131886951;

  public static int resIdE = 2131886381;

  public static int resIdE0 = 2131886469;

  public static int resIdE1 = 2131886736;

  public static int resIdE2 = 2131886843;

  public static int resIdE3 = 2131886959;

  public static int resIdF = 2131886382;

  public static int resIdF0 = 2131886472;

  public static int resIdF1 = 2131886737;

  public static int resIdF2 = 2131886844;

  public static int resIdF3 = 2131886965;

  public static int resIdG = 2131886383;

  public static int resIdG0 = 2131886473;

  public static int resIdG1 = 2131886743;

  public static int resIdG2 = 2131886855;

  public static int resIdG3 = 2131886970;

  public static int resIdH = 2131886384;

  public static int resIdH0 = 2131886476;

  public static int resIdH1 = 2131886747;

  public static int resIdH2 = 2131886856;

  public static int resIdH3 = 2131886971;

  /**
   * resIdI at 2131886392 follows resIdH at 2131886384; from here through resIdR the bases run one
   * apart, ending at 2131886401.
   */
  public static int resIdI = 2131886392;

  public static int resIdI0 = 2131886477;

  public static int resIdI1 = 2131886748;

  public static int resIdI2 = 2131886857;

  public static int resIdI3 = 2131886972;

  public static int resIdJ = 2131886393;

  public static int resIdJ0 = 2131886482;

  public static int resIdJ1 = 2131886749;

  public static int resIdJ2 = 2131886858;

  public static int resIdJ3 = 2131886973;

  public static int resIdK = 2131886394;

  public static int resIdK0 = 2131886487;

  public static int resIdK1 = 2131886750;

  public static int resIdK2 = 2131886859;

  public static int resIdK3 = 2131886974;

  public static int resIdL = 2131886395;

  public static int resIdL0 = 2131886488;

  public static int resIdL1 = 2131886751;

  public static int resIdL2 = 2131886860;

  public static int resIdL3 = 2131886975;

  /**
   * resIdLowerA at 2131886171 is the smallest literal in the class, though it is declared after
   * the uppercase A to L fields.
   */
  public static int resIdLowerA = 2131886171;

  public static int resIdLowerA0 = 2131886425;

  public static int resIdLowerA1 = 2131886547;

  public static int resIdLowerA2 = 2131886786;

  /**
   * resIdLowerA3 and resIdLowerA4 start the lowercase 3 and 4 series, at 2131886887 and
   * 2131886995.
   */
  public static int resIdLowerA3 = 2131886887;

  public static int resIdLowerA4 = 2131886995;

  /**
   * Lowercase bases also step unevenly: resIdLowerB is 2131886173, two above resIdLowerA, and
   * resIdLowerC is four above that.
   */
  public static int resIdLowerB = 2131886173;

  public static int resIdLowerB0 = 2131886426;

  public static int resIdLowerB1 = 2131886550;

  public static int resIdLowerB2 = 2131886787;

  public static int resIdLowerB3 = 2131886888;

  public static int resIdLowerB4 = 2131886996;

  public static int resIdLowerC = 2131886177;

  public static int resIdLowerC0 = 2131886427;

  public static int resIdLowerC1 = 2131886552;

  public static int resIdLowerC2 = 2131886788;

  public static int resIdLowerC3 = 2131886889;

  public static int resIdLowerC4 = 2131886997;

  public static int resIdLowerD = 2131886178;

  public static int resIdLowerD0 = 2131886428;

  /**
   * The lowercase 1 suffixes jump here, from 2131886552 at resIdLowerC1 to 2131886566.
   */
  public static int resIdLowerD1 = 2131886566;

  public static int resIdLowerD2 = 2131886789;

  public static int resIdLowerD3 = 2131886893;

  public static int resIdLowerD4 = 2131886999;

  public static int resIdLowerE = 2131886185;

  public static int resIdLowerE0 = 2131886429;

  public static int resIdLowerE1 = 2131886569;

  public static int resIdLowerE2 = 2131886800;

  public static int resIdLowerE3 = 2131886896;

  public static int resIdLowerE4 = 2131887000;

  public static int resIdLowerF = 2131886186;

  public static int resIdLowerF0 = 2131886432;

  public static int resIdLowerF1 = 2131886570;

  public static int resIdLowerF2 = 2131886804;

  public static int resIdLowerF3 = 2131886900;

  public static int resIdLowerF4 = 2131887001;

  public static int resIdLowerG = 2131886187;

  public static int resIdLowerG0 = 2131886433;

  public static int resIdLowerG1 = 2131886571;

  public static int resIdLowerG2 = 2131886805;

  public static int resIdLowerG3 = 2131886901;

  public static int resIdLowerG4 = 2131887002;

  public static int resIdLowerH = 2131886190;

  public static int resIdLowerH0 = 2131886436;

  public static int resIdLowerH1 = 2131886572;

  public static int resIdLowerH2 = 2131886806;

  public static int resIdLowerH3 = 2131886905;

  public static int resIdLowerH4 = 2131887003;

  public static int resIdLowerI = 2131886192;

  public static int resIdLowerI0 = 2131886437;

  public static int resIdLowerI1 = 2131886573;

  public static int resIdLowerI2 = 2131886807;

  public static int resIdLowerI3 = 2131886906;

  public static int resIdLowerI4 = 2131887004;

  public static int resIdLowerJ = 2131886193;

  public static int resIdLowerJ0 = 2131886441;

  public static int resIdLowerJ1 = 2131886574;

  public static int resIdLowerJ2 = 2131886808;

  public static int resIdLowerJ3 = 2131886911;

  public static int resIdLowerJ4 = 2131887005;

  public static int resIdLowerK = 2131886195;

  public static int resIdLowerK0 = 2131886442;

  /**
   * resIdLowerK1 at 2131886643 leaves a gap of 69 after 2131886574 at resIdLowerJ1.
   */
  public static int resIdLowerK1 = 2131886643;

  public static int resIdLowerK2 = 2131886809;

  public static int resIdLowerK3 = 2131886917;

  public static int resIdLowerK4 = 2131887006;

  public static int resIdLowerL = 2131886198;

  public static int resIdLowerL0 = 2131886443;

  public static int resIdLowerL1 = 2131886644;

  public static int resIdLowerL2 = 2131886812;

  public static int resIdLowerL3 = 2131886918;

  public static int resIdLowerL4 = 2131887013;

  public static int resIdLowerM = 2131886199;

  public static int resIdLowerM0 = 2131886445;

  public static int resIdLowerM1 = 2131886647;

  public static int resIdLowerM2 = 2131886813;

  public static int resIdLowerM3 = 2131886919;

  public static int resIdLowerM4 = 2131887014;

  /**
   * resIdLowerN jumps by 16, from 2131886199 at resIdLowerM to 2131886215.
   */
  public static int resIdLowerN = 2131886215;

  public static int resIdLowerN0 = 2131886446;

  public static int resIdLowerN1 = 2131886652;

  public static int resIdLowerN2 = 2131886814;

  public static int resIdLowerN3 = 2131886923;

  public static int resIdLowerN4 = 2131887024;

  public static int resIdLowerO = 2131886221;

  public static int resIdLowerO0 = 2131886447;

  public static int resIdLowerO1 = 2131886658;

  public static int resIdLowerO2 = 2131886816;

  public static int resIdLowerO3 = 2131886924;

  public static int resIdLowerO4 = 2131887025;

  public static int resIdLowerP = 2131886224;

  public static int resIdLowerP0 = 2131886448;

  public static int resIdLowerP1 = 2131886659;

  public static int resIdLowerP2 = 2131886817;

  public static int resIdLowerP3 = 2131886925;

  public static int resIdLowerP4 = 2131887026;

  public static int resIdLowerQ = 2131886225;

  public static int resIdLowerQ0 = 2131886449;

  public static int resIdLowerQ1 = 2131886662;

  public static int resIdLowerQ2 = 2131886818;

  public static int resIdLowerQ3 = 2131886926;

  public static int resIdLowerQ4 = 2131887030;

  /**
   * resIdLowerR at 2131886299 is 74 above resIdLowerQ at 2131886225, the widest step among the
   * lowercase bases.
   */
  public static int resIdLowerR = 2131886299;

  public static int resIdLowerR0 = 2131886450;

  public static int resIdLowerR1 = 2131886704;

  public static int resIdLowerR2 = 2131886819;

  public static int resIdLowerR3 = 2131886929;

  public static int resIdLowerR4 = 2131887034;

  public static int resIdLowerS = 2131886303;

  public static int resIdLowerS0 = 2131886453;

  public static int resIdLowerS1 = 2131886705;

  public static int resIdLowerS2 = 2131886820;

  public static int resIdLowerS3 = 2131886930;

  public static int resIdLowerS4 = 2131887036;

  public static int resIdLowerT = 2131886306;

  public static int resIdLowerT0 = 2131886454;

  public static int resIdLowerT1 = 2131886706;

  public static int resIdLowerT2 = 2131886821;

  public static int resIdLowerT3 = 2131886931;

  public static int resIdLowerT4 = 2131887037;

  public static int resIdLowerU = 2131886307;

  public static int resIdLowerU0 = 2131886455;

  public static int resIdLowerU1 = 2131886707;

  public static int resIdLowerU2 = 2131886822;

  public static int resIdLowerU3 = 2131886932;

  public static int resIdLowerU4 = 2131887038;

  public static int resIdLowerV = 2131886310;

  public static int resIdLowerV0 = 2131886456;

  public static int resIdLowerV1 = 2131886712;

  public static int resIdLowerV2 = 2131886824;

  public static int resIdLowerV3 = 2131886933;

  public static int resIdLowerV4 = 2131887039;

  public static int resIdLowerW = 2131886313;

  public static int resIdLowerW0 = 2131886457;

  public static int resIdLowerW1 = 2131886728;

  public static int resIdLowerW2 = 2131886825;

  public static int resIdLowerW3 = 2131886934;

  public static int resIdLowerW4 = 2131887041;

  public static int resIdLowerX = 2131886314;

  public static int resIdLowerX0 = 2131886458;

  public static int resIdLowerX1 = 2131886729;

  public static int resIdLowerX2 = 2131886826;

  public static int resIdLowerX3 = 2131886935;

  public static int resIdLowerX4 = 2131887048;

  public static int resIdLowerY = 2131886315;

  public static int resIdLowerY0 = 2131886459;

  public static int resIdLowerY1 = 2131886730;

  public static int resIdLowerY2 = 2131886827;

  public static int resIdLowerY3 = 2131886942;

  public static int resIdLowerY4 = 2131887055;

  public static int resIdLowerZ = 2131886316;

  public static int resIdLowerZ0 = 2131886461;

  public static int resIdLowerZ1 = 2131886731;

  public static int resIdLowerZ2 = 2131886828;

  public static int resIdLowerZ3 = 2131886943;

  public static int resIdLowerZ4 = 2131887057;

  public static int resIdM = 2131886396;

  public static int resIdM0 = 2131886489;

  public static int resIdM1 = 2131886754;

  public static int resIdM2 = 2131886861;

  public static int resIdM3 = 2131886976;

  public static int resIdN = 2131886397;

  public static int resIdN0 = 2131886490;

  public static int resIdN1 = 2131886755;

  public static int resIdN2 = 2131886862;

  public static int resIdN3 = 2131886977;

  public static int resIdO = 2131886398;

  /**
   * resIdO0 jumps to 2131886506 from 2131886490 at resIdN0.
   */
  public static int resIdO0 = 2131886506;

  public static int resIdO1 = 2131886757;

  public static int resIdO2 = 2131886863;

  public static int resIdO3 = 2131886978;

  public static int resIdP = 2131886399;

  public static int resIdP0 = 2131886507;

  public static int resIdP1 = 2131886758;

  public static int resIdP2 = 2131886867;

  public static int resIdP3 = 2131886979;

  public static int resIdQ = 2131886400;

  public static int resIdQ0 = 2131886508;

  public static int resIdQ1 = 2131886760;

  public static int resIdQ2 = 2131886868;

  public static int resIdQ3 = 2131886980;

  public static int resIdR = 2131886401;

  public static int resIdR0 = 2131886510;

  public static int resIdR1 = 2131886761;

  public static int resIdR2 = 2131886869;

  public static int resIdR3 = 2131886981;

  /**
   * After resIdR the uppercase bases jump to 2131886407 here and 2131886416 at resIdT, then run
   * one apart through resIdX.
   */
  public static int resIdS = 2131886407;

  public static int resIdS0 = 2131886531;

  public static int resIdS1 = 2131886764;

  public static int resIdS2 = 2131886872;

  public static int resIdS3 = 2131886982;

  public static int resIdT = 2131886416;

  public static int resIdT0 = 2131886535;

  public static int resIdT1 = 2131886765;

  public static int resIdT2 = 2131886877;

  public static int resIdT3 = 2131886983;

  public static int resIdU = 2131886417;

  public static int resIdU0 = 2131886536;

  public static int resIdU1 = 2131886769;

  public static int resIdU2 = 2131886878;

  public static int resIdU3 = 2131886984;

  public static int resIdV = 2131886418;

  public static int resIdV0 = 2131886538;

  public static int resIdV1 = 2131886770;

  public static int resIdV2 = 2131886879;

  public static int resIdV3 = 2131886985;

  public static int resIdW = 2131886419;

  public static int resIdW0 = 2131886539;

  public static int resIdW1 = 2131886773;

  public static int resIdW2 = 2131886880;

  public static int resIdW3 = 2131886986;

  public static int resIdX = 2131886420;

  public static int resIdX0 = 2131886540;

  public static int resIdX1 = 2131886775;

  public static int resIdX2 = 2131886881;

  public static int resIdX3 = 2131886987;

  public static int resIdY = 2131886423;

  public static int resIdY0 = 2131886545;

  public static int resIdY1 = 2131886777;

  public static int resIdY2 = 2131886882;

  public static int resIdY3 = 2131886988;

  /**
   * resIdZ at 2131886424 is the largest base, one below resIdLowerA0 at 2131886425, where the 0
   * suffixes begin.
   */
  public static int resIdZ = 2131886424;

  public static int resIdZ0 = 2131886546;

  public static int resIdZ1 = 2131886781;

  public static int resIdZ2 = 2131886884;

  /**
   * resIdZ3 at 2131886994 sits one below resIdLowerA4 at 2131886995, where the 3 suffixes hand
   * over to the 4 suffixes.
   */
  public static int resIdZ3 = 2131886994;

  /**
   * From here on, each field is read from the generated R.string class during class initialization
   * instead of being a literal, so it follows R when R changes; the literals above stay as
   * written. Each field name matches its R.string entry exactly.
   */
  public static int choiceWithInput = R.string.choiceWithInput;
  public static int choiceWithInputText = R.string.choiceWithInputText;
  public static int creditSummary = R.string.creditSummary;
  public static int creditSummaryCovered = R.string.creditSummaryCovered;
  public static int dateNow = R.string.dateNow;
  public static int facebookAppId = R.string.facebookAppId;
  public static int fineLocationDeniedMessage = R.string.fineLocationDeniedMessage;
  public static int fineLocationDeniedNegative = R.string.fineLocationDeniedNegative;
  public static int fineLocationDeniedPositive = R.string.fineLocationDeniedPositive;
  public static int fineLocationDeniedTitle = R.string.fineLocationDeniedTitle;
  public static int fineLocationRationaleMessage = R.string.fineLocationRationaleMessage;
  public static int fineLocationRationaleTitle = R.string.fineLocationRationaleTitle;
  public static int invalidFieldsMessage = R.string.invalidFieldsMessage;
  public static int labelDayAfterTomorrow = R.string.labelDayAfterTomorrow;
  public static int labelToday = R.string.labelToday;
  public static int labelTomorrow = R.string.labelTomorrow;
  public static int locationDeniedMessage = R.string.locationDeniedMessage;
  public static int locationDeniedNegative = R.string.locationDeniedNegative;
  public static int locationDeniedPositive = R.string.locationDeniedPositive;
  public static int locationDeniedTitle = R.string.locationDeniedTitle;
  public static int locationItemSubtitle = R.string.locationItemSubtitle;
  public static int locationRationaleMessage = R.string.locationRationaleMessage;
  public static int locationRationaleTitle = R.string.locationRationaleTitle;
  public static int locationStatusCoarse = R.string.locationStatusCoarse;
  public static int locationStatusDisabled = R.string.locationStatusDisabled;
  public static int locationStatusFine = R.string.locationStatusFine;
  public static int locationStatusNone = R.string.locationStatusNone;
  public static int notificationDeniedMessage = R.string.notificationDeniedMessage;
  public static int notificationDeniedNegative = R.string.notificationDeniedNegative;
  public static int notificationDeniedPositive = R.string.notificationDeniedPositive;
  public static int notificationDeniedTitle = R.string.notificationDeniedTitle;
  public static int notificationItemSubtitle = R.string.notificationItemSubtitle;
  public static int notificationRationaleMessage = R.string.notificationRationaleMessage;
  public static int notificationRationaleTitle = R.string.notificationRationaleTitle;
  public static int notificationStatusDenied = R.string.notificationStatusDenied;
  public static int notificationStatusDisabled = R.string.notificationStatusDisabled;
  public static int notificationStatusEnabled = R.string.notificationStatusEnabled;
  public static int notificationStatusEnabledLegacy = R.string.notificationStatusEnabledLegacy;
  public static int notificationsDenied = R.string.notificationsDenied;
  public static int notificationsDisabled = R.string.notificationsDisabled;
  public static int payButtonText = R.string.payButtonText;
  public static int priceDefault = R.string.priceDefault;
  public static int priceEstimate = R.string.priceEstimate;
  public static int priceFixed = R.string.priceFixed;
  public static int priceMinimum = R.string.priceMinimum;
  public static int priceRange = R.string.priceRange;
  public static int priceUnknown = R.string.priceUnknown;
  public static int setting_language_default = R.string.setting_language_default;
}
