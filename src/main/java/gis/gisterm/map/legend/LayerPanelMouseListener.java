/*
 * Turns mouse presses on a layer panel into theme selection changes and opens the theme properties
 * dialog on a double click. Releases, and presses that set or toggle the selection, are then
 * passed on to the manager panel's mouse interaction. The last-clicked model anchors shift-click
 * range selection. Nothing at all happens when the panel has no manager panel.
 */
package gis.gisterm.map.legend;

import de.gallanix.gis.gisterm.map.selection.IThemeSelectionModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.map.layer.LayerPanel;
import de.gallanix.gis.gisterm.pro.map.layermanagement.LayerManagerPanel;
import de.gallanix.gis.gisterm.pro.map.theme.ThemePropertiesDialogFactory;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.util.GuiUtilities;

public class LayerPanelMouseListener extends MouseAdapter {

  private final LayerPanel layerPanel;
  /**
   * Holds the theme last pressed without the shift or meta-on-selected paths, and serves as the
   * anchor of a shift range.
   */
  private final ObjectModel<ITheme> lastClickedThemeModel;

  public LayerPanelMouseListener(LayerPanel layerPanel, ObjectModel<ITheme> lastClickedThemeModel) {
    Ensure.ensureArgumentNotNull(layerPanel);
    Ensure.ensureArgumentNotNull(lastClickedThemeModel);
    this.layerPanel = layerPanel;
    this.lastClickedThemeModel = lastClickedThemeModel;
  }

  @Override
  public void mousePressed(MouseEvent mouseEvent) {
    LayerManagerPanel managerPanel = layerPanel.getManagerPanel();
    if (managerPanel == null) {
      return;
    }

    IThemeSelectionModel selectionModel = layerPanel.getMapModel().getSelectionModel();

    ITheme clickedTheme = layerPanel.getTheme();
    // A meta press on an already selected theme changes nothing and is not forwarded, so the
    // current selection stays intact.
    if (mouseEvent.isMetaDown() && selectionModel.isSelected(clickedTheme)) {
      return;
    }
    else if (mouseEvent.isShiftDown() && lastClickedThemeModel.getValue() != null) {
      // Shift selects every theme from the anchor to the clicked one, both included. The anchor is
      // not moved, so further shift clicks extend from the same theme. This press is not
      // forwarded.
      ITheme[] allThemensInBetween = getAllThemensBetween(
          layerPanel.getMapModel().getThemeModel(),
          clickedTheme,
          lastClickedThemeModel.getValue());
      selectionModel.setSelectedThemes(allThemensInBetween);
      return;
    }
    // Any other press becomes the new anchor.
    lastClickedThemeModel.setValue(clickedTheme);
    // Control toggles the clicked theme in the selection; a plain press replaces the whole
    // selection with it.
    if (mouseEvent.isControlDown()) {
      if (selectionModel.isSelected(clickedTheme)) {
        selectionModel.removeTheme(clickedTheme);
      }
      else {
        selectionModel.addTheme(clickedTheme);
      }
    }
    else {
      selectionModel.setSelectedTheme(clickedTheme);
    }

    // Forwarded only after the selection has been updated.
    managerPanel.getMouseInteraction().mousePressed(mouseEvent);
  }

  private static ITheme[] getAllThemensBetween(IThemeModel themeModel, ITheme themeA, ITheme themeB) {
    // Example: indices 5 and 2 give first 2 and last 5, so the result holds four themes, 2 to 5,
    // in model order.
    int indexA = themeModel.indexOf(themeA);
    int indexB = themeModel.indexOf(themeB);
    int first = Math.min(indexA, indexB);
    int last = Math.max(indexA, indexB);

    ITheme[] result = new ITheme[last - first + 1];
    for (int i = 0; i < result.length; i++) {
      result[i] = themeModel.getTheme(first + i);
    }

    return result;
  }

  @Override
  public void mouseReleased(MouseEvent mouseEvent) {

    LayerManagerPanel managerPanel = layerPanel.getManagerPanel();
    if (managerPanel == null) {
      return;
    }
    // Popup triggers skip the dialog but still reach the forwarding below.
    if (!mouseEvent.isPopupTrigger()) {
      final ITheme theme = layerPanel.getTheme();
      // A double click opens the dialog unless control is held, the panel has no theme, or the
      // event came from a check box.
      if (!mouseEvent.isControlDown()
          && mouseEvent.getClickCount() == 2
          && theme != null
          && !(mouseEvent.getSource() instanceof JCheckBox)) {
        ThemePropertiesDialogFactory.showPropertiesDialog(theme, GuiUtilities.getWindowForComponent(mouseEvent), layerPanel
            .getMapModel());
      }
    }
    // Every release that gets past the manager panel check is forwarded, whether or not a dialog
    // opened.
    managerPanel.getMouseInteraction().mouseReleased(mouseEvent);
  }

}
