/*
 * Checks whether the license feature set enables GISTERM_FEATURE. When it does not, an error
 * message is shown relative to the given component and false is returned.
 */
package gis.gisterm.license;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.license.feature.LicenseFeatureType;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class GisTermLicenseChecker {

  public static void showGisTermNotAvailableMessage(Component parentComponent) {
    SwingMessageIndicator.showMessage(parentComponent, new Message("Die Aktion kann nicht ausgeführt werden, da keine GISterm-Lizenz vorhanden ist",
        MessageType.ERROR));
  }

  /**
   * Returns the feature flag unchanged, so callers can guard an action with it; the message
   * appears only when the flag is false.
   */
  public static boolean checkGisTermAvailable(Component parentComponent, ILicenseFeatureSet features) {
    boolean gisEnabled = features.isFeatureEnabled(LicenseFeatureType.GISTERM_FEATURE);
    if (!gisEnabled) {
      showGisTermNotAvailableMessage(parentComponent);
    }
    return gisEnabled;
  }

}
