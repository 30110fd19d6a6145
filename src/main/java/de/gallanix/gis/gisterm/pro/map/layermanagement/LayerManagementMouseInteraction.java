/*
 * Turns mouse drags on the layer manager panel into a reorder of one theme panel. A drag starts
 * only when exactly one theme is selected and the pointer lies on a panel. While dragging, it
 * tracks the nearest gap and repaints so the panel can draw a drop marker. A release commits the
 * move through LayerManagerPanel.moveThemePanel, and a meta drag cancels it.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class LayerManagementMouseInteraction extends MouseAdapter {

  private final LayerManagerPanel panel;

  /**
   * True only between a successful startDragging and the next release or cancel; while false, the
   * two indices below hold stale values.
   */
  private boolean dragging = false;

  /**
   * Gap between panels: gap 0 lies above the first panel and gap n lies below the last of n
   * panels.
   */
  private int destinationGapIndex;

  private int themePanelIndex;

  public LayerManagementMouseInteraction(final LayerManagerPanel panel) {
    this.panel = panel;
  }

  /**
   * Converts from the event's source component into the panel's coordinates, so the y value fits
   * the panel's child bounds wherever the event came from.
   */
  private int getLayerPanelY(final MouseEvent e) {
    final MouseEvent event = SwingUtilities.convertMouseEvent((Component) e.getSource(), e, panel);
    return event.getY();
  }

  @Override
  public void mouseDragged(final MouseEvent e) {
    // A meta-down drag or a non-JComponent source cancels any drag in progress instead of starting
    // or updating one.
    if (e.isMetaDown() || !(e.getSource() instanceof JComponent)) {
      stopDragging();
    }
    else {
      if (!dragging) {
        startDragging(e);
      }
      else {
        updateDragging(e);
      }
    }
  }

  public void mouseMoved(final MouseEvent e) {
    // Nothing to do.
  }

  /**
   * Release commits the move; if no drag is running, confirmDragging does nothing.
   */
  public void mouseReleased(final MouseEvent e) {
    confirmDragging();
  }

  public int getDestinationGapIndex() {
    // The panel's paintComponent treats -1 as no drop marker to draw.
    if (dragging) {
      return destinationGapIndex;
    }
    return -1;
  }

  private void refreshView() {
    panel.repaint();
  }

  private void updateDragging(final MouseEvent event) {
    final int y = getLayerPanelY(event);
    destinationGapIndex = panel.getNearestGapIndex(y);
    refreshView();
  }

  private void startDragging(final MouseEvent event) {
    // With zero or several selected themes no drag starts; the next drag event tries again.
    if (panel.getMapModel().getSelectionModel().getSize() != 1) {
      return;
    }

    final int y = getLayerPanelY(event);

    themePanelIndex = panel.getThemePanelIndexAt(y);
    // The press point lies between or below all panels, so there is nothing to drag.
    if (themePanelIndex == -1) {
      return;
    }

    destinationGapIndex = panel.getNearestGapIndex(y);
    dragging = true;
    refreshView();
  }

  private void stopDragging() {
    if (dragging) {
      dragging = false;
      refreshView();
    }
  }

  private void confirmDragging() {
    if (!dragging) {
      return;
    }
    // Reorders through the theme model; the panels are rearranged later by the theme move event.
    panel.moveThemePanel(themePanelIndex, destinationGapIndex);
    dragging = false;
    refreshView();
  }

}
