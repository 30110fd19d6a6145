/*
 * Base navigator action that adds the themes of the selected GIS-term visualizables to a target
 * map model. Subclasses choose the target model, whether the loaded extent is transferred, and
 * what happens to the view extent afterwards. execute is the template: it checks the license,
 * stages themes in a MapModelThemeAdder's own map model, applies them to getMapModel(), then shows
 * the GIS term view and calls zoomToExtent. The visualizable array and context are fixed at
 * construction, and subclasses read the array through getGisTermVisualizables.
 */
package de.gallanix.gisterm.pro.navigator.action;

import de.gallanix.cadenza.core.license.feature.ILicenseFeatureSet;
import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.repository.categories.DataSourceCategory;
import de.gallanix.gis.gisterm.file.open.IMapModelThemeAddContext;
import de.gallanix.gis.gisterm.file.open.MapModelThemeAdder;
import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.lfu.navigator.DisyNavigatorAction;

import gis.gisterm.dialog.ThemeNavigator;
import gis.gisterm.license.GisTermLicenseChecker;
import gis.gisterm.urlres.IGisTermVisualizable;

import java.awt.Component;

import javax.swing.Icon;

import net.gallanix.commons.core.exception.MessageException;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.action.ActionGroupId;

public abstract class AbstractAddToGisViewNodeAction extends DisyNavigatorAction
    implements
      ISwingProcess {

  /**
   * Held as passed; getGisTermVisualizables returns this same array, and each execute iterates it
   * in order.
   */
  private final IGisTermVisualizable[] gisTermVisualizables;
  private final ILicenseFeatureSet features;
  private final IMapModelThemeAddContext mapModelThemeAddContext;

  /**
   * All three collaborators are checked for null before any field is set; description and icon go
   * to the base action unchecked, and the action is filed under ActionGroupId.OTHER.
   */
  public AbstractAddToGisViewNodeAction(
      final ILicenseFeatureSet features,
      final IGisTermVisualizable[] gisTermVisualizables,
      final String description,
      final Icon icon,
      final IMapModelThemeAddContext mapModelThemeAddContext) {
    super(description, icon, ActionGroupId.OTHER);
    Ensure.ensureArgumentNotNull(features);
    Ensure.ensureArgumentNotNull(gisTermVisualizables);
    Ensure.ensureArgumentNotNull(mapModelThemeAddContext);
    this.features = features;
    this.gisTermVisualizables = gisTermVisualizables;
    this.mapModelThemeAddContext = mapModelThemeAddContext;
  }

  /**
   * Final, so subclasses vary behaviour only through the three abstract hooks; a failed license
   * check ends the call with no changes.
   */
  @Override
  public final void execute(final Component parentComponent) {
    if (!GisTermLicenseChecker.checkGisTermAvailable(parentComponent, features)) {
      return;
    }
    // A fresh adder per call; its own map model is the staging area the visualizables are added to
    // before anything reaches the target.
    final MapModelThemeAdder themeAdder = new MapModelThemeAdder(mapModelThemeAddContext);
    // When a subclass reports false, the adder is told to ignore the suggested world box before
    // themes are staged, which is the case for adding to the current view.
    if (!isLoadedExtentTransferredToTarget()) {
      themeAdder.ignoreSuggestedWorldbox();
    }
    addVisualizablesToMapModel(parentComponent, themeAdder.getMapModel());
    // If applying throws a MessageException, its message is shown and the method returns early, so
    // the GIS term view is not shown and zoomToExtent is not called; for a new view this means no
    // view is created.
    try {
      themeAdder.applyChangesIfAllowed(getMapModel());
    }
    catch (final MessageException ex) {
      SwingMessageIndicator.showMessage(parentComponent, ex.getMessageObject());
      return;
    }
    ThemeNavigator.getInstance().showGisterm();
    zoomToExtent();
  }

  /**
   * Decides whether the adder keeps the suggested world box of the loaded data (true) or ignores
   * it (false).
   */
  protected abstract boolean isLoadedExtentTransferredToTarget();

  /**
   * Called last, only after the themes were applied successfully.
   */
  protected abstract void zoomToExtent();

  /**
   * Asks each visualizable to add itself to the staging map model, then renames every returned
   * theme with the visualizable's display category decoration; a null category leaves names
   * unchanged, and an empty theme array leaves nothing to rename.
   */
  private void addVisualizablesToMapModel(
      final Component parentComponent,
      final IMapModel mapModel) {
    for (int index = 0; index < gisTermVisualizables.length; index++) {
      final IGisTermVisualizable visualizable = gisTermVisualizables[index];
      final ITheme[] themes = visualizable.addToMapModel(parentComponent, mapModel);
      for (int themeIndex = 0; themeIndex < themes.length; themeIndex++) {
        final ITheme theme = themes[themeIndex];
        final DataSourceCategory category = visualizable.getDisplayCategory();
        if (category != null) {
          final String name = category.getDecoratedItemName(theme.getName());
          theme.setName(name);
        }
      }
    }
  }

  /**
   * The target model that the staged themes are applied to; execute reads it only after staging.
   */
  protected abstract IMapModel getMapModel();

  public IGisTermVisualizable[] getGisTermVisualizables() {
    return gisTermVisualizables;
  }
}
