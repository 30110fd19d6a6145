/*
 * Decides whether themes may be added to a map by comparing the combined theme count against a
 * fixed limit. When the limit would be exceeded, it shows a warning next to the given parent
 * component and refuses the addition.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.file.open.IGisTermAddThemesCheckExecutionExtension;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class GisTermThemeCountCheckExecutionExtension implements IGisTermAddThemesCheckExecutionExtension {

  /**
   * Highest number of themes a destination map may hold after the addition; the limit itself is
   * still allowed.
   */
  private final int maxThemesRestriction;

  public GisTermThemeCountCheckExecutionExtension(int maxThemesRestriction) {
    this.maxThemesRestriction = maxThemesRestriction;
  }

  @Override
  public boolean checkExecutionAllowed(Component parentComponent, IThemeModel themesToAddThemeModel, IThemeModel destinationThemeModel) {
    // Both models' counts are summed: with 8 themes in the map, 3 to add and a limit of 10, the
    // total is 11, so the warning is shown and false is returned; with a total of exactly 10 the
    // check passes.
    final int themeCountAfterAdding = destinationThemeModel.getThemeCount() + themesToAddThemeModel.getThemeCount();
    if (themeCountAfterAdding <= maxThemesRestriction) {
      return true;
    }
    SwingMessageIndicator.showMessage(parentComponent, new Message("Die maximale Anzahl Themen in einer Karte wurde überschritten." +
        " Mit der aktuellen Konfiguration dürfen nicht mehr als " + maxThemesRestriction + " Themen in eine Karte geladen werden.",
           MessageType.WARNING));
    return false;
  }
}
