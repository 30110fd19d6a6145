/*
 * Enables an action only when exactly one theme is selected, that theme has exactly one layer, and
 * that layer is a FeatureLayer. On execution it wraps that theme and layer into a
 * FeatureLayerSelection, identified by a ThemeLayerId built from the theme id and the layer id,
 * and hands this to the subclass.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.action;

import de.gallanix.gis.gisterm.map.layer.feature.FeatureLayerSelection;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.map.theme.ThemeLayerId;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.map.FeatureLayer;

import java.awt.Component;

import javax.swing.Icon;

public abstract class AbstractSingleFeatureLayerEnabledAction extends AbstractSelectedThemesDependentEnabledAction {

  public AbstractSingleFeatureLayerEnabledAction(IGisViewContainer gisViewContainer, String name, Icon icon) {
    super(gisViewContainer, name, icon);
  }

  public AbstractSingleFeatureLayerEnabledAction(IGisViewContainer gisViewContainer, String name) {
    super(gisViewContainer, name);
  }

  @Override
  protected boolean isEnabledForSelection(ITheme[] selectedThemes) {
    return isFeatureLayerSelected(selectedThemes);
  }

  private boolean isFeatureLayerSelected(ITheme[] selectedThemes) {
    // Example: one selected theme with two layers fails the second test, and two selected themes
    // fail the first.
    return selectedThemes.length == 1
        && selectedThemes[0].getAllLayers().length == 1
        && selectedThemes[0].getAllLayers()[0] instanceof FeatureLayer;
  }

  @Override
  protected final void execute(Component parentComponent, ITheme[] selectedThemes) {
    // Indexing at zero relies on the enablement rule: while the action is enabled, the selection
    // holds one theme with one feature layer.
    final ITheme theme = selectedThemes[0];
    final IFeatureLayer layer = (IFeatureLayer) theme.getAllLayers()[0];
    execute(parentComponent, new FeatureLayerSelection(new ThemeLayerId(theme.getId(), layer.getId()), layer));
  }

  protected abstract void execute(Component parentComponent, IFeatureLayerAndThemeLayerId layerAndTheme);

}
