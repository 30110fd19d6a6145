/*
 * Keeps a Swing action enabled exactly while the container holds a GIS view. A listener
 * re-evaluates this on each view change, and connecting also applies the current state at once.
 */
package de.gallanix.gisterm.pro.util;

import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gis.gisterm.pro.gisview.event.IGisViewContainerListener;

import javax.swing.Action;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

public class GisViewListeningUtilities {

  /**
   * Throws, so the class cannot be instantiated, not even reflectively.
   */
  private GisViewListeningUtilities() {
    throw new UnreachableCodeReachedException();
  }

  public static void connectToGisViewSelection(
      final IGisViewContainer gisViewContainer,
      final Action action) {
    gisViewContainer.addGisViewContainerListener(new IGisViewContainerListener() {
      @Override
      public void gisViewChanged() {
        updateEnabledToGisViewSelection(gisViewContainer, action);
      }
    });
    // Applies the current state now instead of waiting for the first change notification.
    updateEnabledToGisViewSelection(gisViewContainer, action);
  }

  private static void updateEnabledToGisViewSelection(final IGisViewContainer gisViewContainer, final Action action) {
    action.setEnabled(gisViewContainer.getGisView() != null);
  }
}
