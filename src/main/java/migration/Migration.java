/*
 * Steps take no input and return nothing, so they work only through side effects.
 */
package migration;

/**
 * One step that brings data of an older app version up to date; run once by UpdateReceiver.
 */
public interface Migration {

    void run();
}
