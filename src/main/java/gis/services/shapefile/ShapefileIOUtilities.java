/*
 * Exports a feature layer or an array of features to a shapefile inside a progress dialog. The
 * layer overload picks either all or only the visible column attributes and delegates to the array
 * overload. That overload runs GisTermShapefileExport, rethrows its two checked failure kinds to
 * the caller and shows any other failure as a message.
 */
package gis.services.shapefile;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IFeatureAttributeConfiguration;
import de.gallanix.gis.gisterm.map.layer.feature.set.FeatureProxySetUtilities;

import gis.gisterm.GIStermResources;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.services.shapefile.export.GisTermShapefileExport;
import gis.shared.shapefile.ArcShapeException;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.message.MessageType;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

public class ShapefileIOUtilities {

  /**
   * Static helpers only; the constructor throws, so no instance can be created, even by
   * reflection.
   */
  private ShapefileIOUtilities() {
    throw new UnreachableCodeReachedException();
  }

  public static void exportShapes(Component parent, FeatureLayer featureLayer, String filename, boolean exportInvisibleAttributes)
      throws LayerNotExportableException, ArcShapeException {
    // A null layer raises no exception: an error message keyed M642 is shown and nothing is
    // written.
    if (featureLayer == null) {
      final String message = GIStermResources.getInstance().getString("M642");
      SwingMessageIndicator.showMessage(parent, new Message(message, MessageType.ERROR));
      return;
    }

    IFeatureAttributeConfiguration attributeConfiguration = featureLayer.getAttributeConfiguration();
    FeatureProxySet featureProxySet = featureLayer.getFeatureProxySet();

    exportShapes(
        parent,
        FeatureProxySetUtilities.getAllFeatureProxies(featureProxySet),
        featureProxySet.getGeometryType(),
        exportInvisibleAttributes ? attributeConfiguration.getAllColumnAttributes() : attributeConfiguration.getVisibleAttributes(),
        filename);
  }

  public static void exportShapes(
      Component parentComponent,
      IFeatureProxy[] features,
      GeometryType layerGeometryType,
      IColumnAttribute[] allColumnAttributes,
      String filePath) throws LayerNotExportableException, ArcShapeException {
    try {
      // filePath is handed over unchanged; the export action strips a .shp extension before
      // calling.
      INonInterruptableRunnableWithProgress runnable =
          new GisTermShapefileExport(features, layerGeometryType, allColumnAttributes, filePath);
      new ProgressMonitorDialog(parentComponent, "Shapefile Export ...").run(runnable);
    } catch (InvocationTargetException invocationTargetException) {
      final Throwable cause = invocationTargetException.getCause();
      // The dialog wraps failures from the runnable; unwrapping these two lets callers show their
      // own messages for them.
      if (cause instanceof ArcShapeException) {
        throw (ArcShapeException) cause;
      }
      if (cause instanceof LayerNotExportableException) {
        throw (LayerNotExportableException) cause;
      }
      // Any other cause is shown here and the method returns normally, so callers cannot tell this
      // failure from success.
      final String messageText = cause.getMessage() == null ? "Error writing Layer." : cause.getMessage();
      SwingMessageIndicator.showMessage(parentComponent, new Message(messageText, cause));
    }
  }
}
