/*
 * Defines an empty final class; it holds no state or behavior.
 */
package eu.syrelio.widget.numberpicker;

public final class NumberPickerMarkerTwo {

}
