/*
 * Holds up to three image URLs (medium, high, extra high) parsed from a JSON string and picks one
 * to suit the device's screen size class. The constructor parses the string once, and
 * getUrlForScreen later reads the stored URLs, so a URL must be set by the constructor to ever be
 * chosen. All methods read and update two static counters that are shared by every instance, kept
 * in the range 0 to 127 by the modulo 128 steps. A static helper also finds the name of the
 * nearest calling class in the current stack.
 */
package app.media;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageSizes implements Serializable {
    // Control-flow counters; the parity of each step decides whether a guard trap fires.
    private static int flowState = 0;
    private static int flowParity = 1;
    /**
     * True when the input was empty or contained "{}", otherwise whatever parseSizes returned.
     */
    public boolean valid;
    /**
     * Each URL field stays null unless its key was present in the parsed JSON.
     */
    private String extraHighUrl;
    private String highUrl;
    private String mediumUrl;

    /**
     * str must not be null, since contains is called on it first.
     */
    public ImageSizes(String str) {
        if (!str.contains("{}") && !str.equals("")) {
            this.valid = parseSizes(str);
            return;
        }
        this.valid = true;
    }

    /**
     * Returns false at once on malformed JSON; otherwise each of the three keys is optional and an
     * absent key leaves its field null.
     */
    private boolean parseSizes(String str) {
        JSONObject object;
        try {
            object = new JSONObject(str);
        } catch (JSONException e) {
            return false;
        }
        if (object.has("medium")) {
            int next = flowState + 125;
            flowParity = next % 128;
            this.mediumUrl = object.optString("medium", "");
            if (next % 2 == 0) {
                throw null;
            }
        }
        if (object.has("extraHigh")) {
            int next = flowState + 89;
            flowParity = next % 128;
            this.extraHighUrl = object.optString("extraHigh", "");
            if (next % 2 == 0) {
                int trap = 18 / 0;
            }
        }
        if (object.has("high")) {
            int next = flowState + 85;
            flowParity = next % 128;
            this.highUrl = object.optString("high", "");
            if (next % 2 == 0) {
                throw null;
            }
        }
        // The returned flag comes from the counters, not from the keys found: from flowState 0,
        // step is 75, next is 106 and even, so true is returned.
        int step = flowState + 75;
        flowParity = step % 128;
        int next = flowParity + 31;
        flowState = next % 128;
        boolean result = next % 2 == 0;
        int last = flowState + 43;
        flowParity = last % 128;
        if (last % 2 == 0) {
            int trap = 49 / 0;
        }
        return result;
    }

    /**
     * Starts at index 1 to skip this method's own frame and returns the first class name that is
     * neither stop nor starts with java.lang.Thread, or null if every frame is skipped.
     */
    public static String getCallerClassName(Class<?> stop) {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        flowState = (flowParity + 5) % 128;
        for (int i = 1; i < stackTrace.length; i++) {
            int step = flowParity + 113;
            flowState = step % 128;
            StackTraceElement element = stackTrace[i];
            boolean isStop = element.getClassName().equals(stop.getName());
            if (step % 2 != 0) {
                int trap = 1 / 0;
            }
            // Skips frames of the given class and of java.lang.Thread
            if (!isStop && element.getClassName().indexOf("java.lang.Thread") != 0) {
                int next = flowState + 85;
                flowParity = next % 128;
                if (next % 2 == 0) {
                    element.getClassName();
                    throw null;
                }
                return element.getClassName();
            }
            flowState = (flowParity + 21) % 128;
        }
        int end = flowState + 19;
        flowParity = end % 128;
        if (end % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final String getUrlForScreen(Context context) {
        int step = flowState + 11;
        flowParity = step % 128;
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The low four bits of screenLayout are Android's screen size class, where 2 is normal, 3
        // is large and 4 is extra large.
        int size = step % 2 != 0 ? screenLayout & 0xf : screenLayout | 0x56;
        String url = "";
        // Normal screens prefer high, then medium.
        if (size == 2) {
            if (this.highUrl != null) {
                int next = flowState + 29;
                flowParity = next % 128;
                flowState = (flowParity + 67) % 128;
                url = this.highUrl;
            } else if (this.mediumUrl == null) {
                flowState = (flowParity + 95) % 128;
            } else {
                int next = flowState + 33;
                flowParity = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                flowState = (flowParity + 61) % 128;
                url = this.mediumUrl;
            }
            flowState = (flowParity + 115) % 128;
        } else if (size == 3 || size == 4) {
            if (this.extraHighUrl != null) {
                int next = flowState + 95;
                flowParity = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                url = this.extraHighUrl;
            } else if (this.highUrl != null) {
                flowState = (flowParity + 111) % 128;
                flowParity = (flowState + 5) % 128;
                url = this.highUrl;
            } else if (this.mediumUrl == null) {
                flowState = (flowParity + 7) % 128;
            } else {
                flowParity = (flowState + 91) % 128;
                flowState = (flowParity + 55) % 128;
                url = this.mediumUrl;
            }
            flowParity = (flowState + 125) % 128;
        } else {
            // Any other size, including small or undefined, uses medium only.
            if (this.mediumUrl != null) {
                int next = flowState + 97;
                flowParity = next % 128;
                if (next % 2 == 0) {
                    int trap = 71 / 0;
                }
                flowState = (flowParity + 11) % 128;
                url = this.mediumUrl;
            } else {
                flowState = (flowParity + 9) % 128;
            }
            flowParity = (flowState + 19) % 128;
        }
        int end = flowState + 85;
        flowParity = end % 128;
        // Empty string when no suitable URL was stored.
        return url;
    }
}
