/*
 * Adds new columns to the layer's data source. performChangeStructure collects the editable
 * attributes and the geometry column name, then shows AddSdoAttributesPage so the user can define
 * attributes into a shared SdoAttributeProperties. On confirmation, addAttributes adds the columns
 * and reloads the owner schema's feature schema inside a progress dialog. I/O and connection
 * failures from either step are wrapped and shown to the user as an error message.
 */
package de.gallanix.gis.sdo.edit.structure;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.sdo.edit.SdoLayerEditHelper;
import de.gallanix.gis.sdo.edit.create.SdoAttributeProperties;
import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureType;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class AddSdoAttributesAction extends AbstractChangeSdoStructureAction {

  /**
   * Taken from the context at construction and used after the columns are added, to reload the
   * owner schema's feature schema.
   */
  private final FeatureSchemaRegistry featureSchemaRegistry;

  public AddSdoAttributesAction(ChangeSdoAttributeStructureContext context) {
    super("Attribute hinzufügen...", context);
    this.featureSchemaRegistry = context.getFeatureSchemaRegistry();
  }

  @Override
  protected void performChangeStructure(Component parentComponent, FeatureLayer featureLayer) {
    // The existing editable attributes go to the page, which passes them to the panel
    // configuration together with the geometry column name.
    IColumnAttribute[] columnAttributes = SdoLayerEditHelper.getEditableAttributes(featureLayer).getAllColumnAttributes();
    SdoAttributeProperties properties = new SdoAttributeProperties();

    FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
    // The geometry column name must be set before the page is built, because the page reads it
    // from these properties when it creates its panel.
    properties.setGeometryColumnName(SdoLayerEditHelper.getGeometryColumnName(featureType).getColumnName());

    UserDialog dialog = new UserDialog(parentComponent, new AddSdoAttributesPage(columnAttributes, properties));
    dialog.show();
    // On cancel nothing is written; the base class still runs the release performer afterwards.
    if (dialog.isCanceled()) {
      return;
    }

    addAttributes(parentComponent, featureLayer, properties.getAttributes());

  }

  /**
   * Both steps run in one runnable, so the schema is reloaded only after addLayerColumns returns
   * without throwing.
   */
  private void addAttributes(Component parentComponent, final FeatureLayer featureLayer, final IColumnAttribute[] attributes) {
    try {
      new ProgressMonitorDialog(parentComponent, "Attribute hinzufügen").run(new INonInterruptableRunnableWithProgress() {
        @Override
        public void run(IProgressMonitor monitor) throws InvocationTargetException {
          monitor.beginTaskWithUnknownTotalWork("Attribute hinzufügen");
          try {
            SdoLayerEditHelper.addLayerColumns(featureLayer, attributes);
            FeatureType featureType = FeatureLayerUtilities.getFeatureType(featureLayer);
            featureSchemaRegistry.reloadSingleDbFeatureSchema(featureType.getOwnerSchema(), monitor);
          }
          catch (DisyIOException e) {
            // DisyIOException and ConnectionFailedException are wrapped because run may only throw
            // InvocationTargetException; the outer catch turns either one into a message for the
            // user.
            throw new InvocationTargetException(e);
          }
          catch (ConnectionFailedException e) {
            throw new InvocationTargetException(e);
          }
        }
      });
    }
    catch (InvocationTargetException e) {
      SwingMessageIndicator.showMessage(parentComponent, new Message("Beim Hinzufügen der Attribute ist ein Fehler aufgetreten.", e));
    }
  }

}
