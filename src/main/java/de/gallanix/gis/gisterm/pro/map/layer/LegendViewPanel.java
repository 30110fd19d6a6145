/*
 * Builds the Swing view of one theme's legend: a check box and title in the first row, then an
 * activity icon beside a column of legend parts. The constructor registers one listener each with
 * the theme's data providers, the theme's legend settings, the theme's legend updates and the map
 * scale. Every one of these listeners calls updateView, which refreshes the title, the icon and
 * which columns are visible. exchangeLegendParts rebuilds the parts for other map properties, and
 * setSelected recolours everything. free must be called when the view is dropped, because it
 * undoes each registration and disposes the parts.
 */
package de.gallanix.gis.gisterm.pro.map.layer;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.map.IMapViewProperties;
import de.gallanix.gis.gisterm.map.MapViewPropertiesAdapter;
import de.gallanix.gis.gisterm.map.legend.ILegendSettingsChangeListener;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.map.layer.legendpart.LegendPartUtilities;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.GenericLegendLayer;
import gis.gisterm.map.ILegendUpdateListener;
import gis.gisterm.map.LegendLayer;
import gis.gisterm.map.layer.datasource.DataProviderActivityEvent;
import gis.gisterm.map.layer.datasource.IDataProviderActivityListener;
import gis.gisterm.map.legend.ILegendMapProperties;
import gis.gisterm.map.legend.ILegendPart;

import java.awt.Color;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.color.SwingColors;
import net.gallanix.commons.swing.events.mouse.OverallMouseListeningPanel;
import net.gallanix.commons.swing.layout.grid.GridAlignment;
import net.gallanix.commons.swing.layout.grid.GridDialogLayout;
import net.gallanix.commons.swing.layout.grid.GridDialogLayoutData;
import net.gallanix.commons.swing.util.GuiUtilities;

public class LegendViewPanel {

  /**
   * Background used by setSelected when the panel is selected; otherwise the control colour is
   * used.
   */
  public static final Color SELECTED_PANEL_BACKGROUND = new Color(174, 191, 220);

  /**
   * Not final because setLegendParts replaces the array; the parts it holds are disposed by this
   * class on exchange and in free.
   */
  private ILegendPart[] legendParts;

  private final JPanel partsViewPanel;
  private final LegendTitleView titleView;
  private final ITheme theme;
  /**
   * Remembered so exchangeLegendParts can reapply the same background to newly created parts.
   */
  private boolean selected;
  private final JPanel panel;
  private final OverallMouseListeningPanel content;
  private final JComponent activityViewPanel;
  private final IMapViewProperties mapViewProperties;
  private final ThemeActivityView themeActivityView;
  private final IDataProviderActivityListener activityListener;
  /**
   * Kept from construction so free removes the activity listener from exactly the data providers
   * it was added to.
   */
  private final GenericLayer[] layers;
  private final ILegendSettingsChangeListener legendSettingsChangeListener;
  private final ILegendUpdateListener legendUpdateListener;
  private final MapViewPropertiesAdapter mapViewPropertiesListener;

  public LegendViewPanel(
      ITheme theme,
      LegendTitleView titleView,
      final IMapViewProperties mapViewProperties) {
    Ensure.ensureArgumentNotNull(theme);
    Ensure.ensureArgumentNotNull(titleView);
    Ensure.ensureArgumentNotNull(mapViewProperties);

    this.theme = theme;
    this.titleView = titleView;
    this.mapViewProperties = mapViewProperties;
    // Scale and world box are read from the map view on every call rather than copied, so parts
    // built with this object always see the current view; both flags are fixed to true.
    final ILegendMapProperties legendMapProperties = new ILegendMapProperties() {

      public double getLogicalScale() {
        return mapViewProperties.getScale();
      }

      public IWorldBox getWorldBox() {
        return mapViewProperties.getDisplayWorldBox();
      }

      public boolean isTitlePartPrinted() {
        return true;
      }

      public boolean isWorldBoxSensitive() {
        return true;
      }
    };
    legendParts = LegendPartUtilities.getAllLegendParts(theme, legendMapProperties);
    final GridDialogLayout partsViewLayout = new GridDialogLayout(1, false);
    partsViewLayout.setVerticalSpacing(0);
    this.partsViewPanel = new JPanel(partsViewLayout);
    this.panel = new JPanel();
    this.content = new OverallMouseListeningPanel(panel);
    this.panel.setBorder(
        new CompoundBorder(
            new LayerPanelBorder(),
            new EmptyBorder(0, 2, 0, 2)));
    this.panel.setOpaque(true);
    // New parts take the panel's initial background; setSelected overrides this later.
    for (int index = 0; index < legendParts.length; index++) {
      legendParts[index].setBackgroundColor(panel.getBackground());
    }
    // Two-column grid: the check box (16 px wide) and title fill row one, and the top-aligned
    // activity icon and the parts column fill row two, so the order of the add calls below sets
    // the layout.
    GridDialogLayout layout = new GridDialogLayout(2, false, 0, 0);
    panel.setLayout(layout);
    GridDialogLayoutData twoColumnsLayoutData = new GridDialogLayoutData();
    twoColumnsLayoutData.setHorizontalSpan(2);
    GridDialogLayoutData checkBoxLayoutData = new GridDialogLayoutData();
    checkBoxLayoutData.setWidthHint(16);
    panel.add(titleView.getCheckBox(), checkBoxLayoutData);
    panel.add(titleView.getLabel());
    GridDialogLayoutData topLayoutData = new GridDialogLayoutData();
    topLayoutData.setVerticalAlignment(GridAlignment.BEGINNING);
    themeActivityView = new ThemeActivityView(theme);
    this.activityViewPanel = themeActivityView.getContent();
    panel.add(activityViewPanel, topLayoutData);
    // The parts column is filled before it is added, so it appears with its parts on the first
    // layout.
    updateLegendPartsPanel();
    panel.add(partsViewPanel);

    activityListener = new IDataProviderActivityListener() {
      public void activityStateChanged(final DataProviderActivityEvent event) {
        updateView();
      }
    };

    this.layers = theme.getAllLayers();
    for (int i = 0; i < layers.length; i++) {
      layers[i].getDataProvider().addDataProviderActivityListener(activityListener);
    }
    legendSettingsChangeListener = new ILegendSettingsChangeListener() {
      public void legendSettingsChanged(GenericLegendLayer[] legendLayers) {
        updateView();
      }
    };
    theme.addLegendSettingsChangeListener(legendSettingsChangeListener);
    legendUpdateListener = new ILegendUpdateListener() {
      public void legendMightHaveToBeChangedDueToLayerContentsChanged(
          final LegendLayer legendLayer) {
        updateView();
      }
    };
    theme.addLegendUpdateListener(legendUpdateListener);
    mapViewPropertiesListener = new MapViewPropertiesAdapter() {
      @Override
      public void scaleChanged(final IMapViewProperties properties) {
        updateView();
      }
    };
    mapViewProperties.addMapViewPropertiesListener(mapViewPropertiesListener);
    // The first refresh sets the icon and visibility before any event has fired.
    updateView();
  }

  /**
   * Visibility rules: if the theme is hidden, both the parts and the activity icon are hidden; if
   * it is visible, the icon is shown and the parts only in scale. Example: a visible theme outside
   * its scale range gets its parts hidden and the out-of-scale icon shown.
   */
  private void updateView() {
    GuiUtilities.invokeLaterIfNecessary(new Runnable() {
      public void run() {
        // Computed once so the icon and the parts column agree on the same scale value.
        final boolean visibleInScale = theme.isVisibleInScale(mapViewProperties.getScale());
        titleView.updateTitle();
        themeActivityView.updateIcon(visibleInScale);
        if (!theme.isVisible()) {
          partsViewPanel.setVisible(false);
          activityViewPanel.setVisible(false);
        }
        else {
          partsViewPanel.setVisible(visibleInScale);
          activityViewPanel.setVisible(true);
        }
      }
    });
  }

  private void updateLegendPartsPanel() {
    // Clearing first lets this method run again on a new array without keeping the old components.
    partsViewPanel.removeAll();
    for (int index = 0; index < legendParts.length; index++) {
      partsViewPanel.add(legendParts[index].getComponent());
    }
  }

  /**
   * Undoes each of the four registrations from the constructor and disposes the current parts.
   */
  public void free() {
    for (int i = 0; i < layers.length; i++) {
      layers[i].getDataProvider().removeDataProviderActivityListener(activityListener);
    }
    theme.removeLegendSettingsChangeListener(legendSettingsChangeListener);
    theme.removeLegendUpdateListener(legendUpdateListener);
    mapViewProperties.removeMapViewPropertiesListener(mapViewPropertiesListener);
    disposeLegendParts();
  }

  private void disposeLegendParts() {
    for (int index = 0; index < legendParts.length; index++) {
      legendParts[index].dispose();
    }
  }

  /**
   * Listeners go on the wrapping component returned by getContent, not on the inner panel.
   */
  public void initMouseListening(MouseListener listener) {
    content.addMouseListener(listener);
  }

  public void initKeyListening(KeyListener listener) {
    content.addKeyListener(listener);
  }

  public void initMouseMotionListener(MouseMotionListener listener) {
    content.addMouseMotionListener(listener);
  }

  private void setLegendParts(ILegendPart[] legendParts) {
    // Removing and re-adding the parts column keeps it as the last child, so it stays in the
    // second grid cell of row two after the activity icon.
    panel.remove(partsViewPanel);
    // The old parts are disposed before the reference to them is lost.
    disposeLegendParts();
    this.legendParts = legendParts;
    updateLegendPartsPanel();
    panel.add(partsViewPanel);
    // Children changed after the panel may already be shown, so layout and painting are requested
    // again.
    panel.revalidate();
    panel.repaint();
  }

  /**
   * New parts carry no background of their own, so the current selection state is reapplied to
   * them, and updateView re-evaluates visibility for the new column.
   */
  public void exchangeLegendParts(ILegendMapProperties properties) {
    setLegendParts(LegendPartUtilities.getAllLegendParts(theme, properties));
    // set background color
    setSelected(selected);
    updateView();
  }

  /**
   * Applies one colour to the panel, the title, the parts column and each part so the whole entry
   * looks selected or unselected.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
    Color backgroundColor = selected ?
        SELECTED_PANEL_BACKGROUND
        : SwingColors.getControlColor();
    panel.setBackground(backgroundColor);
    titleView.setBackground(backgroundColor);
    partsViewPanel.setBackground(backgroundColor);
    for (int i = 0; i < legendParts.length; i++) {
      legendParts[i].setBackgroundColor(backgroundColor);
    }
    panel.repaint();
  }

  public JComponent getContent() {
    return content;
  }

}
