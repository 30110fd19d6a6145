/*
 * Keeps a set of Swing actions enabled exactly when the map view's current theme selection
 * resolves to a single feature layer. The constructor subscribes to theme selection changes on the
 * view container. Each change re-evaluates the selection and pushes the result to every registered
 * action. Actions added later get the current state at once, so registration order relative to
 * selection changes does not matter. The same selection lookup is also used by export helpers to
 * fetch the layer itself.
 */
package gis.services.officeintegration.util;

import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.pro.gisview.IGisTermThemeSelectionListener;
import de.gallanix.gis.gisterm.pro.gisview.IGisViewContainer;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.model.MapModelUtilities;
import gis.gisterm.view.GisTermView;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

/**
 * Enables registered actions only while exactly one feature layer is selected.
 */
@Deprecated
public class FeatureLayerSelectedEnabler {

  /**
   * Guarded by this object's lock; only read through a copy.
   */
  private final List actions = new ArrayList();
  /**
   * Resolved once at construction from the view singleton, so the view must exist before an
   * instance is created.
   */
  private final IGisViewContainer gisViewContainer = GisTermView.getInstance()
      .getGisViewContainer();

  public FeatureLayerSelectedEnabler() {
    this.gisViewContainer.addThemeSelectionListener(new IGisTermThemeSelectionListener() {

      @Override
      public void themesSelected(ITheme[] selectedThemes) {
        // The selected themes passed in are ignored; the state is re-read from the container by
        // getSelectedFeatureLayer.
        updateEnabled();
      }
    });
  }

  private final void updateEnabled() {
    final boolean enabled = getSelectedFeatureLayer() != null;
    // Iterating a copy lets setEnabled callbacks run outside the lock while addAction may append
    // concurrently.
    final List clonedList = cloneActionList();
    for (int i = 0; i < clonedList.size(); i++) {
      final Action action = (Action) clonedList.get(i);
      action.setEnabled(enabled);
    }
  }

  private synchronized List cloneActionList() {
    return new ArrayList(actions);
  }

  public synchronized void addAction(final Action actionToEnable) {
    actions.add(actionToEnable);
    actionToEnable.setEnabled(getSelectedFeatureLayer() != null);
  }

  /**
   * Returns the currently selected <code>FeatureLayer</code> or returns <code>null</code> if no
   * layer is selected or if more than one layer is selected.
   * 
   * @return The currently selected <code>FeatureLayer</code> or <code>null</code>.
   */
  public final FeatureLayer getSelectedFeatureLayer() {
    // Themes are flattened into their layers. For example, two selected themes with one layer each
    // give length 2 and therefore null, as does one theme holding two layers.
    final GenericLayer[] selectedLayers = MapModelUtilities.getAllLayers(gisViewContainer
        .getSelectedThemes());
    if (selectedLayers.length != 1) {
      return null;
    }
    if (!(selectedLayers[0] instanceof FeatureLayer)) {
      return null;
    }
    return (FeatureLayer) selectedLayers[0];
  }
}
