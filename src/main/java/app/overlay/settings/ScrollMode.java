/*
 * Three-way switch: force right-to-left, forbid it, or follow the view's direction.
 */
package app.overlay.settings;

/** Whether the indicator follows a right-to-left layout: always, never, or as the view's direction says. */
public enum ScrollMode {
    On, Off, Auto
}
