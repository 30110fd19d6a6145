/*
 * Copies the map of the container's current GIS view to the system clipboard as a
 * screen-resolution image. The rendering, the progress dialog and the error messages are all
 * handled by CopyMapToClipboardPerformer.
 */
package de.gallanix.gisterm.pro.print.action;

import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;
import de.gallanix.gisterm.pro.print.copy.CopyMapToClipboardPerformer;
import de.gallanix.gisterm.pro.print.wizard.CopyToClipboardSourceType;
import de.gallanix.gisterm.pro.util.GisViewListeningUtilities;
import de.gallanix.lib.gui.resources.BasicActionIconResources;
import de.gallanix.lib.image.ImageResolution;

import gis.gisterm.map.IGisView;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;

public class CopyMapToClipboardAction extends SmartAction {

  private final IGisViewContainer gisViewContainer;

  public CopyMapToClipboardAction(IGisViewContainer gisViewContainer) {
    super("In die Zwischenablage kopieren", BasicActionIconResources.COPY);
    this.gisViewContainer = gisViewContainer;
    // Links this action to the container's GIS view selection in the constructor, so the link
    // exists before the action can first run.
    GisViewListeningUtilities.connectToGisViewSelection(gisViewContainer, this);
  }

  @Override
  protected void execute(final Component parentComponent) {
    // The view is read when the action runs, not stored, so the copy uses whichever view the
    // container holds at that moment.
    final IGisView gisView = gisViewContainer.getGisView();
    CopyMapToClipboardPerformer.performCopyMapToClipboard(parentComponent, gisView,
        CopyToClipboardSourceType.MAP, ImageResolution.SCREEN);
  }

}
