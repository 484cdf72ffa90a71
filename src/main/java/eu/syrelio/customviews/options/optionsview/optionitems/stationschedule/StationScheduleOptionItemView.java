/*
 * Declares an empty class with no fields or methods.
 */
package eu.syrelio.customviews.options.optionsview.optionitems.stationschedule;

public class StationScheduleOptionItemView
{
}
