/*
 * Supplies phone-number metadata by opening the named file as a class-path resource through this
 * class; if the resource is missing it logs a warning and returns null.
 */
package app.resources4;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.google.i18n.phonenumbers.MetadataLoader;

public final class ResourceStreamLoader implements MetadataLoader {
  private static final Logger LOGGER = Logger.getLogger(ResourceStreamLoader.class.getName());
  
  @Override
  public InputStream loadMetadata(String fileName) {
    // A name without a leading slash resolves relative to this class's package.
    InputStream stream = ResourceStreamLoader.class.getResourceAsStream(fileName);
    if (stream == null) {
      LOGGER.log(Level.WARNING, String.format("File %s not found", new Object[] { fileName }));
    }
    return stream;
  }
}
