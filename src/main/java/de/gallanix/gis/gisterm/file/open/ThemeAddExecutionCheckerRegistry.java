/*
 * Combines any number of theme-add execution checkers into one checker. Checkers run in the order
 * they were registered, and they all receive the same pair of theme models.
 */
package de.gallanix.gis.gisterm.file.open;

import de.gallanix.gis.gisterm.map.theme.IThemeModel;

import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.exception.MessageException;

public class ThemeAddExecutionCheckerRegistry implements IThemeAddExecutionChecker {

  private final List<IThemeAddExecutionChecker> executionCheckers = new ArrayList<IThemeAddExecutionChecker>();

  public void addThemeAddExecutionChecker(IThemeAddExecutionChecker themeAddExecutionChecker) {
    // Duplicates are not filtered, so a checker added twice runs twice.
    executionCheckers.add(themeAddExecutionChecker);
  }

  @Override
  public void checkExecutionAllowed(IThemeModel themesToAddThemeModel, IThemeModel destinationThemeModel)
      throws MessageException {
    // The first checker that throws a MessageException ends the loop, and later checkers are not
    // asked. With no checkers registered, the check always passes.
    for (IThemeAddExecutionChecker executionChecker : executionCheckers) {
      executionChecker.checkExecutionAllowed(themesToAddThemeModel, destinationThemeModel);
    }
  }

}
