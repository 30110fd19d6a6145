/*
 * Offers an action that shows a theme's data-loading error. The static factory scans the theme's
 * layers for a data provider in the FAILED state and wraps that provider's failure message in an
 * action, or returns null when no layer failed. Executing the action displays the message relative
 * to the invoking component.
 */
package de.gallanix.gisterm.pro.layer.popup;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.theme.ITheme;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityState;

import java.awt.Component;

import javax.swing.Action;

import net.gallanix.commons.core.message.IMessage;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.message.MessageTypeUi;

public class ShowThemeErrorAction extends SmartAction {
  private final IMessage message;

  public ShowThemeErrorAction(final IMessage message) {
    super("Fehler anzeigen", MessageTypeUi.getInstance().getIcon(MessageType.ERROR));
    Ensure.ensureArgumentNotNull(message);
    this.message = message;
  }

  @Override
  protected void execute(final Component parentComponent) {
    SwingMessageIndicator.showMessage(parentComponent, message);
  }

  /**
   * Returns null rather than a disabled action, so callers must check the result before adding it
   * to a menu.
   */
  public static Action createShowThemeErrorActionIfNecessary(final ITheme selectedTheme) {
    final IMessage errorMessage = getErrorMessage(selectedTheme);
    if (errorMessage != null) {
      return new ShowThemeErrorAction(errorMessage);
    }
    return null;
  }

  private static IMessage getErrorMessage(final ITheme theme) {
    final GenericLayer[] layers = theme.getAllLayers();
    // Only the first failed layer's message is reported; with three layers where the second and
    // third failed, the second one's message is shown.
    for (int i = 0; i < layers.length; i++) {
      if (layers[i].getDataProvider().getActivityState() == DataProviderActivityState.FAILED) {
        return layers[i].getDataProvider().getFailedMessage();
      }
    }
    return null;
  }
}
