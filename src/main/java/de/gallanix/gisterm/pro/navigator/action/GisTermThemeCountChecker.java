/*
 * Guards theme additions by a configured upper bound. It sums the themes already in the
 * destination model with the themes about to be added, and it throws a warning MessageException
 * when that sum exceeds the limit given at construction.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.gis.gisterm.file.open.IThemeAddExecutionChecker;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;

public class GisTermThemeCountChecker implements IThemeAddExecutionChecker {

  private final int maxThemesRestriction;

  public GisTermThemeCountChecker(final int maxThemesRestriction) {
    this.maxThemesRestriction = maxThemesRestriction;
  }

  @Override
  public void checkExecutionAllowed(final IThemeModel themesToAddThemeModel,
      final IThemeModel destinationThemeModel)
      throws MessageException {
    final int themeCountAfterAdding = destinationThemeModel.getThemeCount()
        + themesToAddThemeModel.getThemeCount();
    // The limit itself is allowed because the test is strictly greater. With a limit of 10 and 8
    // themes present, adding 2 gives 10 and passes. Adding 3 gives 11 and throws the warning,
    // which includes the limit in its text.
    if (themeCountAfterAdding > maxThemesRestriction) {
      throw new MessageException(
          new Message(
              "Beschr\u00e4nkte Themenanzahl",
              "Die maximale Anzahl Themen in einer Karte wurde \u00fcberschritten. Mit der aktuellen Konfiguration d\u00fcrfen nicht mehr als "
                  + maxThemesRestriction + " Themen in eine Karte geladen werden.",
              MessageType.WARNING));
    }

  }
}
