/*
 * Starts interactive geometry editing on the map. The one-argument perform asks the strategy for
 * the layer's geometry type and passes it on with the subclass's dialog configuration. The
 * three-argument perform checks the strategy's validator, then builds edit options from the snap
 * theme, a scale range, the geometry type, the strategy's geometry factory and a dialog factory.
 * It wraps them in an edit display mode action, lets the subclass prepare the edit data, and
 * attaches and activates the action on the toolbar. A true result only means the edit mode was
 * started.
 */
package de.gallanix.gis.gisterm.pro.edit.performer;

import com.vividsolutions.jts.geom.GeometryFactory;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayerAndThemeLayerId;
import de.gallanix.gis.gisterm.map.scale.IScaleRange;
import de.gallanix.gis.gisterm.map.scale.ScaleRange;
import de.gallanix.gis.gisterm.map.theme.IThemeModel;
import de.gallanix.gis.gisterm.pro.edit.layer.IFeatureLayerEditStrategy;
import de.gallanix.gis.gisterm.pro.map.layermanagement.IMapRasterDisplay;
import de.gallanix.gis.gisterm.pro.mode.edit.EditData;
import de.gallanix.gis.gisterm.pro.mode.edit.EditDisplayModeAction;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.gisterm.pro.mode.edit.EditOptions;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.DefaultEditDialogFactory;
import de.gallanix.gis.gisterm.pro.mode.edit.dialog.IEditDialogConfiguration;
import de.gallanix.gis.gisterm.pro.mode.edit.snapping.MapModelSnapLayerSelection;
import de.gallanix.gis.gisterm.pro.toolbar.IDisplayModeController;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.IDisplayToolbar;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.input.IMessageProducingValidator;

public abstract class AbstractModifyGeometryPerformer extends AbstractFeatureLayerEditPerfromer {

  /**
   * Theme model whose layers serve as snap targets while editing.
   */
  private final IThemeModel snapThemeModel;
  private final IDisplayToolbar displayToolbar;
  private final IMapRasterDisplay display;

  public AbstractModifyGeometryPerformer(
      IFeatureLayerAndThemeLayerId featureLayerSelection,
      IFeatureLayerEditStrategy editStrategy,
      IThemeModel snapThemeModel,
      IMapRasterDisplay display,
      IDisplayToolbar displayToolbar) {
    super(featureLayerSelection, editStrategy);
    Ensure.ensureArgumentNotNull(snapThemeModel);
    Ensure.ensureArgumentNotNull(display);
    Ensure.ensureArgumentNotNull(displayToolbar);
    this.snapThemeModel = snapThemeModel;
    this.display = display;
    this.displayToolbar = displayToolbar;
  }

  /**
   * If the geometry type cannot be read, an error is shown and false is returned before any
   * validation or tool setup.
   */
  public final boolean perform(Component parentComponent) {
    EditGeometryType editGeometryType;
    try {
      editGeometryType = getEditStrategy().getEditGeometryType(getFeatureLayer());
    } catch (DisyIOException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message(
          "Fehler beim Zugriff auf die Metadaten des Themas.", e)); //$NON-NLS-1$
      return false;
    }
    return perform(parentComponent, editGeometryType, createEditDialogConfiguration());
  }

  /**
   * Edits with the given geometry type and dialog configuration instead of the layer's type and
   * {@link #createEditDialogConfiguration()}.
   */
  public final boolean perform(Component parentComponent, EditGeometryType editGeometryType,
      IEditDialogConfiguration dialogConfiguration) {
    IMessageProducingValidator validator = getEditStrategy().getGeometryEditingApplicableValidator(getFeatureLayer());
    // The cast relies on the validator returning a Message or null; a message stops the edit
    // before anything is attached to the toolbar.
    Message message = (Message) validator.validate();
    if (message != null) {
      SwingMessageIndicator.showMessage(parentComponent, message);
      return false;
    }

    final EditOptions editOptions = new EditOptions(new MapModelSnapLayerSelection(snapThemeModel));
    // Editing is limited to scales from 0 up to the layer's base scale; for example, a base scale
    // of 25000 gives the range 0.0 to 25000.0.
    IScaleRange scaleRange = new ScaleRange(0.0, getFeatureLayer().getBaseScale());
    editOptions.setScaleRange(scaleRange);
    editOptions.setGeometryType(editGeometryType);

    GeometryFactory geometryFactory = getEditStrategy().getGeometryFactory(getFeatureLayer());
    editOptions.setGeometryFactory(geometryFactory);

    editOptions.setEditDialogFactory(new DefaultEditDialogFactory(dialogConfiguration));

    EditDisplayModeAction acquisition = new EditDisplayModeAction(display, displayToolbar, editOptions);
    EditData editData = acquisition.getModel().getData();
    // Runs after the action is created so that the subclass fills the action's own model data,
    // using the geometry type stored in the options just above.
    configureEditData(editData, editOptions.getEditGeometryType());

    // At most one acquisition tool may be attached to the toolbar, so this fails before a second
    // edit mode could be added.
    Ensure.ensureFalse("edit tool already attached", displayToolbar.getModel().isAcquisitionToolAttached()); //$NON-NLS-1$
    IDisplayModeController displayModeController = displayToolbar.addDisplayModeAction(acquisition);
    // Activation switches the map into the new edit mode; the method returns true right after
    // this.
    displayModeController.activateDisplayMode();

    return true;
  }

  /**
   * Called once for each one-argument perform; the three-argument perform uses the caller's
   * configuration instead.
   */
  protected abstract IEditDialogConfiguration createEditDialogConfiguration();

  /**
   * Lets subclasses prepare the edit data, for example with an existing geometry, before the mode
   * is activated.
   */
  protected abstract void configureEditData(EditData editData, EditGeometryType editGeometryType);
}
