/*
 * Checked configuration exception that HelpService throws when the configured help root cannot be
 * parsed as a URL. Its constructors only pass a message and cause to the superclass.
 */
package gis.services.help;

import de.gallanix.lib.tools.exception.configuration.CheckedConfigurationException;

public class MalformedHelpRootException extends CheckedConfigurationException {

  public MalformedHelpRootException() {
    super();
  }

  public MalformedHelpRootException(String message) {
    super(message);
  }

  public MalformedHelpRootException(Throwable nestedException) {
    super(nestedException);
  }

  public MalformedHelpRootException(String message, Throwable nestedException) {
    super(message, nestedException);
  }

}
