/*
 * Shows one LayerPanel per legend-visualizable theme, stacked vertically, and keeps that stack in
 * step with the theme model. The initial scan and theme model events feed the add, remove and move
 * handlers, which change the themePanels list and the child components together so a list index
 * and a component index name the same panel. New panels go on top, so the stack shows the theme
 * model in reverse order. Drag reordering runs through LayerManagementMouseInteraction, which
 * reads gap and panel indices here and ends in moveThemePanel. That method only changes the theme
 * model, and the resulting move event reorders the panels.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.IThemeModelListener;
import de.gallanix.gis.gisterm.map.theme.ThemeModelEvent;
import de.gallanix.gis.gisterm.pro.map.layer.LayerPanel;
import de.gallanix.lib.tools.EventDispatchingThreadUtilities;

import gis.gisterm.gcore.DisplayScaleEvent;
import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.gcore.IDisplayScaleListenable;
import gis.gisterm.gcore.LayerManager;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.services.ServiceUtilities;
import gis.services.help.HelpService;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.model.ObjectModel;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.popup.IPopupMenuFactory;
import net.gallanix.commons.swing.popup.PopupMenuMouseListener;

public class LayerManagerPanel extends JPanel {

  private static final Dimension MINIMUM_SIZE = new Dimension(120, 200);

  /**
   * Kept in the same order as the child components; the mouse interaction uses component indices
   * to index this list.
   */
  private final List<LayerPanel> themePanels = new ArrayList<LayerPanel>();

  /**
   * May be null when the three-argument constructor is used; it is passed on to each LayerPanel as
   * it is.
   */
  private final IMapRasterDisplay displayAccess;

  private final LayerManager layerManager;
  private final LayerManagementMouseInteraction mouseInteraction;
  private final IMapModel mapModel;
  private final IDisplayScaleListenable displayScaleListenable;
  /**
   * One shared holder handed to every LayerPanel this panel creates.
   */
  private final ObjectModel<ITheme> lastClickedThemeModel = new ObjectModel<ITheme>();

  public LayerManagerPanel(
      final LayerManager layerManager,
      final IMapModel mapModel,
      final IDisplayScaleListenable displayScaleListenable) {
    this(layerManager, mapModel, displayScaleListenable, null);
  }

  public LayerManagerPanel(
      final LayerManager layerManager,
      final IMapModel mapModel,
      final IDisplayScaleListenable displayScaleListenable,
      final IMapRasterDisplay displayAccess) {
    Ensure.ensureArgumentNotNull(layerManager);
    Ensure.ensureArgumentNotNull(mapModel);
    Ensure.ensureArgumentNotNull(displayScaleListenable);

    this.layerManager = layerManager;
    this.mapModel = mapModel;
    this.displayScaleListenable = displayScaleListenable;
    this.displayAccess = displayAccess;

    mouseInteraction = new LayerManagementMouseInteraction(this);
    // Only legend-visualizable themes get a panel, so events for other themes are ignored here.
    layerManager.getThemeModel().addThemeModelListener(new IThemeModelListener() {

      public void themeAdded(final ThemeModelEvent event) {
        final ITheme theme = event.getTheme();
        if (theme.isLegendVisualizable()) {
          handleThemeAdded(theme);
        }
      }

      public void themeRemoved(final ThemeModelEvent event) {
        final ITheme theme = event.getTheme();
        if (theme.isLegendVisualizable()) {
          handleThemeRemoved(theme);
        }
      }

      public void themeMoved(final ThemeModelEvent event, final int fromIndex, final int toIndex) {
        final ITheme theme = event.getTheme();
        if (theme.isLegendVisualizable()) {
          // Only the target index is needed: the panel's current position is found by looking up
          // its theme.
          handleThemeMoved(theme, toIndex);
        }
      }
    });

    final GridDialogLayout layout = new GridDialogLayout(1, false);
    layout.setVerticalSpacing(2);

    setLayout(layout);

    setBorder(new EmptyBorder(2, 0, 2, 0));
    addMouseListener(createPopupMouser());
    addMouseListener(mouseInteraction);

    // Builds panels for themes that already exist; themes added later arrive through the listener
    // above.
    initLayerFromModel();
    registerToHelpService();
  }

  @Override
  public Dimension getMinimumSize() {
    return MINIMUM_SIZE;
  }

  private void initLayerFromModel() {
    final ITheme[] allThemes = MapModelUtilities.getAllThemes(mapModel.getThemeModel());
    for (int i = 0; i < allThemes.length; i++) {
      // Each theme is inserted at the top, so after the loop the last theme in the model is the
      // first panel.
      if (allThemes[i].isLegendVisualizable()) {
        handleThemeAdded(allThemes[i]);
      }
    }
  }

  private MouseListener createPopupMouser() {
    return new PopupMenuMouseListener(new IPopupMenuFactory() {
      public JPopupMenu createPopupMenu() {
        final JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(new ZoomToTotalExtentAction(mapModel));
        popupMenu.add(new RemoveAllThemesAction(mapModel));
        return popupMenu;
      }
    });
  }

  private void handleThemeMoved(final ITheme theme, final int toIndex) {
    final LayerPanel panel = findPanel(theme);
    // findPanel already throws when no panel matches, so this check only covers a found panel that
    // is not in the list.
    Ensure.ensureArgumentTrue(
        "Theme '" + theme + "' is not contained in this panel.", themePanels.contains(panel));

    final int panelToIndex = getPanelIndex(toIndex);

    // Removing before inserting keeps panelToIndex valid for the shortened list; the component is
    // moved the same way so both orders stay equal.
    themePanels.remove(panel);
    themePanels.add(panelToIndex, panel);

    remove(panel.getContent());
    add(panel.getContent(), GridDialogLayoutData.FILL_HORIZONTAL, panelToIndex);
    revalidate();
  }

  /**
   * Calculates the index this theme will be put at in the theme panel.
   *
   * @param themeIndex the index the theme has in the theme model
   * @return the index the theme will be put at in the theme panel
   */
  private int getPanelIndex(final int themeIndex) {
    // Panels show themes in reverse model order, so a theme's panel index is the number of
    // legend-visualizable themes above it in the model. With four such themes and themeIndex 1,
    // themes 2 and 3 are counted and the result is 2.
    int legendVisualizableIndex = 0;
    for (int i = themeIndex + 1; i < getMapModel().getThemeModel().getThemeCount(); i++) {
      if (getMapModel().getThemeModel().getTheme(i).isLegendVisualizable()) {
        legendVisualizableIndex++;
      }
    }
    return legendVisualizableIndex;
  }

  private void registerToHelpService() {
    final HelpService helpservice = ServiceUtilities.getHelpService();
    // Help registration is skipped when no help service is available.
    if (helpservice != null) {
      helpservice.setHelpIDString(this, "LayerManagerPanel");
    }
  }

  public LayerManager getLayerManager() {
    return layerManager;
  }

  private int getThemeCount() {
    return themePanels.size();
  }

  private LayerPanel getLayerPanelAt(final int index) {
    return themePanels.get(index);
  }

  private void handleThemeRemoved(final ITheme theme) {
    final GenericLayer[] layers = theme.getAllLayers();

    // Legend layers get prepareRemove before their panel is freed.
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] instanceof LegendLayer) {
        ((LegendLayer) layers[i]).prepareRemove();
      }
    }

    final LayerPanel panel = findPanel(theme);
    themePanels.remove(panel);
    remove(panel.getContent());
    // Unregistered before free so the freed panel gets no more scale events.
    displayScaleListenable.removeDisplayScaleListener(panel);

    panel.free();

    revalidate();
    repaint();
    doLayout();

    // Removing the selected theme's panel can leave the selection empty; the new top panel is then
    // selected.
    ensureOneLayerSelected();
  }

  private LayerPanel findPanel(final ITheme theme) {
    for (int index = 0; index < themePanels.size(); index++) {
      final LayerPanel layerPanel = themePanels.get(index);
      if (layerPanel.getTheme() == theme) {
        return layerPanel;
      }
    }
    // Every legend-visualizable theme known to the model should have a panel, so a miss is
    // reported as an error.
    throw new IllegalArgumentException("No layer panel found for layer " + theme);
  }

  /**
   * Returns the index of the child whose bounds contain y, edges included; -1 means y lies in no
   * child, for example in the spacing or below the last one.
   */
  public int getThemePanelIndexAt(final int y) {
    for (int i = 0; i < getComponentCount(); i++) {
      final Rectangle bounds = getComponent(i).getBounds();
      if (y >= bounds.y && y <= (bounds.y + bounds.height)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * A point at or above a child's vertical center belongs to the gap above that child. With
   * children spanning y 0 to 40 and 42 to 82, y 30 is past center 20 but not past center 62,
   * giving gap 1. Below every center the result is the gap after the last panel; with no panels it
   * is -1.
   */
  public int getNearestGapIndex(final int y) {
    if (getThemeCount() == 0) {
      return -1;
    }
    for (int i = 0; i < getComponentCount(); i++) {
      if (y <= getYCenterOfComponent(i)) {
        return i;
      }
    }
    return getThemeCount();
  }

  private int getYCenterOfComponent(final int index) {
    final Rectangle bounds = getComponent(index).getBounds();
    return bounds.y + (bounds.height / 2);
  }

  private void handleThemeAdded(final ITheme theme) {
    Ensure.ensureArgumentTrue("Theme must be legendvisualizable", theme.isLegendVisualizable());

    try {
      // Panel creation and component changes run on the Swing event thread, and the caller waits,
      // so the panel exists when this method returns.
      EventDispatchingThreadUtilities.invokeAndWait(new Runnable() {
        public void run() {
          final LayerPanel layerPanel =
              new LayerPanel(
                  theme,
                  LayerManagerPanel.this,
                  mapModel,
                  displayAccess,
                  lastClickedThemeModel);

          final GenericLayer[] allLayers = theme.getAllLayers();
          for (int i = 0; i < allLayers.length; i++) {
            final GenericLayer layer = allLayers[i];
            if (layer instanceof GenericLegendLayer) {
              ((GenericLegendLayer) layer).setLayerManagerPanel(
                  LayerManagerPanel.this,
                  layerPanel);
            }
          }

          themePanels.add(0, layerPanel);
          displayScaleListenable.addDisplayScaleListener(layerPanel);
          // The new panel is fed the current scale at once, because the listener only hears later
          // changes.
          layerPanel.scaleActionPerformed(new DisplayScaleEvent(
              LayerManagerPanel.this,
              displayScaleListenable.getCurrentDisplayScale()));

          // Inserted at component index 0 to match the themePanels insertion above.
          add(layerPanel.getContent(), GridDialogLayoutData.FILL_HORIZONTAL, 0);
          revalidate();
          doLayout();

          ensureOneLayerSelected();
        }
      });
    }
    catch (final InvocationTargetException e) {
      // An exception thrown inside the runnable is rethrown unwrapped.
      throw (RuntimeException) e.getCause();
    }
  }

  private void ensureOneLayerSelected() {
    // Selects the top panel's theme only when nothing is selected and at least one panel exists.
    if (layerManager.getSelectionModel().isEmpty() && getThemeCount() > 0) {
      layerManager.getSelectionModel().setSelectedTheme(getLayerPanelAt(0).getTheme());
    }
  }

  @Override
  public void paintComponent(final Graphics g) {
    super.paintComponent(g);
    final int gapIndex = mouseInteraction.getDestinationGapIndex();
    if (gapIndex == -1) {
      return;
    }

    g.setColor(Color.blue);

    final int y;
    // Gap 0 draws the marker in the 2-pixel border strip above the first child; other gaps draw it
    // right below the child before the gap.
    if (gapIndex == 0) {
      y = getComponent(0).getBounds().y - 2;
    }
    else {
      final Rectangle bounds = getComponent(gapIndex - 1).getBounds();
      y = bounds.y + bounds.height;
    }

    // Full-width bar, 2 pixels high, matching the layout's vertical spacing.
    g.fillRect(0, y, getWidth(), 2);
  }

  // called by LayerManagementMouseInteraction
  public void moveThemePanel(final int panelIndex, final int gapIndex) {
    // Panel indices are turned into a theme model index through the theme that sits at the
    // destination panel, which avoids converting between reversed orders.
    final ITheme theme = themePanels.get(panelIndex).getTheme();
    final int destinationIndex = MovementCalculator.getDestinationIndex(panelIndex, gapIndex);
    // -1 means a drop right above or right below the dragged panel, which leaves the order
    // unchanged.
    if (destinationIndex == -1) {
      return;
    }
    final ITheme toTheme = themePanels.get(destinationIndex).getTheme();
    final int mapModelToIndex = findThemeModelIndex(toTheme);
    // Only the model changes here; handleThemeMoved then reorders the panels when the model
    // reports the move.
    mapModel.getThemeModel().moveThemeTo(theme, mapModelToIndex);

  }

  private int findThemeModelIndex(final ITheme theme) {
    for (int i = 0; i < mapModel.getThemeModel().getThemeCount(); i++) {
      if (mapModel.getThemeModel().getTheme(i) == theme) {
        return i;
      }
    }
    throw new IllegalArgumentException("Theme '" + theme + "' is not contained in the mapModel");
  }

  public LayerManagementMouseInteraction getMouseInteraction() {
    return mouseInteraction;
  }

  public IMapModel getMapModel() {
    return mapModel;
  }

  /**
   * Selects the theme owning the given legend layer in the map model.
   */
  public void requestSelect(final LegendLayer layer) {
    final ITheme theme = findTheme(layer);
    getMapModel().getSelectionModel().setSelectedTheme(theme);
  }

  private ITheme findTheme(final LegendLayer layer) {
    for (int i = 0; i < themePanels.size(); i++) {
      final LayerPanel panel = themePanels.get(i);
      final ITheme theme = panel.getTheme();
      final GenericLayer[] layers = theme.getAllLayers();
      for (int j = 0; j < layers.length; j++) {
        if (layer == layers[j]) {
          return theme;
        }
      }
    }
    // Returns null when no panel's theme owns the layer.
    return null;
  }
}
