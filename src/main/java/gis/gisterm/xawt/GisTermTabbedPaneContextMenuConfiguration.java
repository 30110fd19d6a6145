/*
 * Context menu settings for the map view tabs: the close action uses the remove-map-view icon, and
 * the first tab cannot be removed.
 */
package gis.gisterm.xawt;

import de.gallanix.cadenza.pro.view.tabbedpane.DefaultTabbedPaneContextMenuConfiguration;
import de.gallanix.cadenza.pro.view.tabbedpane.ITabbedPane;
import de.gallanix.gis.gisterm.GisTermIconResources;

import gis.services.MessageUtilities;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;

public class GisTermTabbedPaneContextMenuConfiguration extends
    DefaultTabbedPaneContextMenuConfiguration<JComponent> {

  @Override
  public Icon getCloseActionIcon() {
    return GisTermIconResources.REMOVE_MAP_VIEW_ICON;
  }

  @Override
  public void removeTab(ITabbedPane<JComponent> tabbedPane, int index, Component parentComponent) {
    // Index 0 is the first map view. Instead of removing it, the method shows an information
    // message and skips super.removeTab. Every other index is passed to the superclass.
    if (index == 0) {
      MessageUtilities
      .indicateStandardInformationMessage(parentComponent, "Diese Kartenansicht kann nicht entfernt werden.");
      return;
    }
    super.removeTab(tabbedPane, index, parentComponent);
  }

}
