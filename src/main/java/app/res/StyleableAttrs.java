/*
 * Holds int arrays and small int values, first as literals, then copied from R.styleable when the
 * class initializes; each plain int taken from R.styleable is the position of an attribute in the
 * array copied just before it. All fields are public and non-final, so any caller can replace a
 * reference or overwrite array elements.
 */
package app.res;

import eu.syrelio.R;

public final class StyleableAttrs {
  /**
   * Every non-empty literal array lists its values in ascending order, for example 16842766 then
   * 16843088 here.
   */
  public static int[] styleableArrayA = new int[] { 16842766, 16843088 };

  public static int styleableA = 1;

  public static int[] styleableArrayB = new int[] { 16843088, 2130969503 };

  public static int styleableLowerB = 0;

  public static int[] styleableArrayC = new int[] { 2130968767, 2130968768, 2130968769, 2130968770 };

  public static int styleableLowerC = 1;

  public static int[] styleableArrayD = new int[] { 2130969272, 2130969276 };

  public static int styleableD = 0;

  /**
   * styleableArrayW repeats the first two values of this array, 2130968905 and 2130968906.
   */
  public static int[] styleableArrayG = new int[] { 2130968905, 2130968906, 2130968907 };

  public static int[] styleableArrayL = new int[] { 2130969061, 2130969611 };

  /**
   * Zero-length array: any index into it, even 0, throws ArrayIndexOutOfBoundsException.
   */
  public static int[] styleableArrayO = new int[] {  };

  public static int styleableLowerE = 0;

  public static int styleableLowerF = 1;

  public static int[] styleableArrayS = new int[] { 2130968629 };

  public static int styleableLowerH = 0;

  public static int styleableLowerI = 1;

  public static int styleableLowerJ = 2;

  /**
   * The literal plain ints range from 0 to 3; 3 is in bounds only for styleableArrayC, the sole
   * array here with four elements.
   */
  public static int styleableLowerK = 3;

  public static int[] styleableArrayV = new int[] { 2130969259, 2130969261 };

  public static int styleableLowerM = 0;

  public static int[] styleableArrayW = new int[] { 2130968905, 2130968906 };

  public static int styleableLowerN = 1;

  public static int styleableLowerP = 0;

  public static int styleableLowerQ = 1;

  public static int styleableLowerR = 2;

  public static int[] styleableArrayY = new int[] { 2130969483 };

  public static int styleableLowerT = 0;

  public static int styleableLowerU = 1;

  public static int styleableLowerX = 0;

  public static int styleableLowerZ = 0;

  /**
   * Array fields copy the reference, not the contents, so writing to one of these elements changes
   * R.styleable's array as well.
   */
  public static int[] ContentLoadingFrameLayout = R.styleable.ContentLoadingFrameLayout;
  /**
   * Under the R.styleable naming convention, each plain int from R is the index of its attribute
   * within the matching array; ContentLoadingFrameLayout_minShowTime indexes
   * ContentLoadingFrameLayout.
   */
  public static int ContentLoadingFrameLayout_minShowTime = R.styleable.ContentLoadingFrameLayout_minShowTime;
  public static int ContentLoadingFrameLayout_showDelay = R.styleable.ContentLoadingFrameLayout_showDelay;
  public static int[] addressInputView = R.styleable.AddressInputView;
  public static int addressInputViewEnabled = R.styleable.AddressInputView_android_enabled;
  public static int addressInputViewHint = R.styleable.AddressInputView_android_hint;
  public static int[] addressPreviewView = R.styleable.AddressPreviewView;
  public static int addressPreviewViewHint = R.styleable.AddressPreviewView_android_hint;
  public static int addressPreviewViewInitialState = R.styleable.AddressPreviewView_initialState;
  public static int[] destinationMarkerView = R.styleable.DestinationMarkerView;
  public static int destinationMarkerViewLevelTravel = R.styleable.DestinationMarkerView_levelTravel;
  public static int destinationMarkerViewPinOffset = R.styleable.DestinationMarkerView_pinOffset;
  public static int destinationMarkerViewStrokeWidth = R.styleable.DestinationMarkerView_markerStrokeWidth;
  public static int[] formButton = R.styleable.FormButton;
  public static int formButtonBackgroundTint = R.styleable.FormButton_formBackgroundTint;
  public static int formButtonValid = R.styleable.FormButton_stateValid;
  public static int[] maxHeightFrameLayout = R.styleable.MaxHeightFrameLayout;
  public static int maxHeightFrameLayoutHeightRatio = R.styleable.MaxHeightFrameLayout_heightRatio;
  public static int maxHeightFrameLayoutMaxHeight = R.styleable.MaxHeightFrameLayout_android_maxHeight;
}
