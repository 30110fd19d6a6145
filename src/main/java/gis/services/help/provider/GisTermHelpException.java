/*
 * Checked exception raised when JavaHelp is missing or its files or help set cannot be loaded.
 * HelpService then falls back to NullHelpProvider.
 */
package gis.services.help.provider;

import de.gallanix.lib.tools.exception.DisyCheckedException;

public class GisTermHelpException extends DisyCheckedException {

  public GisTermHelpException() {
    super();
  }

  public GisTermHelpException(String message) {
    super(message);
  }

  public GisTermHelpException(Throwable nestedException) {
    super(nestedException);
  }

  public GisTermHelpException(String message, Throwable nestedException) {
    super(message, nestedException);
  }
}
