/*
 * Loads a bundled asset whole into a String.
 */
package at.norvatix.a3utilities;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled in the app's assets.
 */
public final class A3Assets {

    private A3Assets() {
    }

    /**
     * The whole asset as UTF-8 text; throws if it does not exist.
     */
    public static String readString(Context context, String fileName) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Decoding once at the end keeps a multi-byte UTF-8 character that straddles two
            // 4096-byte reads intact; an empty asset yields an empty string.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
