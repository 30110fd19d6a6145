/*
 * Base Swing action that exports a feature layer to a shapefile the user picks. execute asks a
 * subclass for the layer, suggests a cleaned file name from the layer name, and lets the user pick
 * the file and whether only the selection is exported. It then passes the features, geometry type
 * and visible column attributes to ShapefileIOUtilities while an activity indicator runs, and
 * turns the checked export failures into messages.
 */
package gis.services.shapefile.actions;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.file.GisFileTypeFilters;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxySet;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.set.FeatureProxySetUtilities;
import de.gallanix.gisterm.pro.file.util.SelectionExportAccessory;
import de.gallanix.gisterm.pro.file.util.SelectionExportFileChooserConfiguration;
import de.gallanix.gisterm.pro.file.util.SelectionExportOutput;
import de.gallanix.lib.io.FileUtilities;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;
import gis.services.MessageUtilities;
import gis.services.ServiceUtilities;
import gis.services.shapefile.LayerNotExportableException;
import gis.services.shapefile.ShapefileIOUtilities;
import gis.shared.shapefile.ArcShapeException;

import java.awt.Component;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.swing.action.SmartAction;

public abstract class AbstractShapefileExportAction extends SmartAction {

  /**
   * Always false, so exports use the visible attributes only.
   */
  private final boolean exportInvisibleAttributes = false;

  /**
   * Uses the same resource text, M661, as the file chooser title.
   */
  public AbstractShapefileExportAction() {
    super(GIStermResources.getInstance().getString("M661"));
  }

  @Override
  protected final void execute(Component parent) {
    // getLayerToExport must not return null, since its name is read on the next line.
    FeatureLayer featureLayer = getLayerToExport();
    String fileNameSuggestion = FileUtilities.cleanFileName(featureLayer.getName());

    SelectionExportOutput output = getShapeSelectionOutput(parent, fileNameSuggestion);

    // A null output ends the action without exporting or showing a message.
    if (output == null)
      return;

    String filePath = output.getFile().getAbsolutePath();
    // Example: roads.SHP matches case-insensitively and becomes roads, while roads.dbf keeps its
    // full path.
    if (".shp".equalsIgnoreCase("." + net.gallanix.commons.core.io.FileUtilities.getExtension(output.getFile())))
      filePath = FileUtilities.removeExtension(filePath);

    IFeatureAttributeConfiguration attributeConfiguration = featureLayer.getAttributeConfiguration();
    IColumnAttribute[] columnAttributes =
        this.exportInvisibleAttributes ? attributeConfiguration.getAllColumnAttributes() : attributeConfiguration.getVisibleAttributes();

    // A selection-only export takes a fixed snapshot of the selected features, carrying the
    // layer's geometry type.
    IFeatureProxySet proxySet =
        output.isOnlySelection()
            ? StaticFeatureProxySet.getSelectedFeatureProxySet(featureLayer)
            : featureLayer.getFeatureProxySet();

    try {
      // Started inside the try so the finally stops it, whatever the export outcome.
      ServiceUtilities.getActivityVisualizer().startActivity();
      ShapefileIOUtilities.exportShapes(parent, FeatureProxySetUtilities.getAllFeatureProxies(proxySet), proxySet.getGeometryType(),
          columnAttributes, filePath);

    } catch (ArcShapeException ex) {

      // These two exceptions arrive unwrapped from ShapefileIOUtilities; other export failures are
      // already shown there.
      SwingMessageIndicator.showMessage(parent, new Message("Konnte Shapefile nicht schreiben", ex));
    } catch (LayerNotExportableException e) {
      MessageUtilities.indicateStandardKeyErrorMessage(parent, "M655", new String[]{ e.getMessage() });
    } finally {
      ServiceUtilities.getActivityVisualizer().stopActivity();
    }
  }

  /**
   * Supplies the layer to export; it is called once per execute.
   */
  protected abstract FeatureLayer getLayerToExport();

  private static SelectionExportOutput getShapeSelectionOutput(Component parent, String fileNameSuggestion) {
    String title = GIStermResources.getInstance().getString("M661");
    return SelectionExportAccessory.getExportSelectionOutput(
        parent,
        fileNameSuggestion,
        new SelectionExportFileChooserConfiguration(
            title,
            GisFileTypeFilters.SHAPE_FILE_FILTER));
  }
}
