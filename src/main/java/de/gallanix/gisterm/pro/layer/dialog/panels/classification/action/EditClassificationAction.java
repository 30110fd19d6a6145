/*
 * Opens a style editor for one legend class and writes the result back into a table cell. execute
 * gets the class's graphics context for the stored geometry type. createStyleEditDialog then picks
 * a point, line or surface dialog configuration by visiting that type. Each configuration wraps
 * sketch properties built from that same graphics context, an edit model and a signature
 * configuration built on the model from GisTerm.getModel(). When the dialog's show call returns,
 * the edit model's original properties are written into the graphics context, and the context is
 * handed to the cell.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.action;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.IGeometryTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.table.ITableCell;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStylePreviewPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.DefaultImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointSignatureEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointSignatureStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointStylePreviewPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.style.AbstractStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface.SurfaceStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface.SurfaceStyleEditModel;

import gis.gisterm.GisTerm;
import gis.gisterm.gcore.GraphicsContext;
import gis.gistermserver.abstraction.legend.LegendClass;

import java.awt.Component;

import net.gallanix.commons.swing.action.SmartAction;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

/**
 * Swing action bound to one legend class, its table cell and a geometry type; each run of execute
 * edits the same graphics context of that class.
 */
public class EditClassificationAction extends SmartAction {

  /**
   * Cell whose value is set to the edited graphics context after the dialog.
   */
  private final ITableCell cell;
  private final LegendClass legendClass;
  /**
   * Chooses which graphics context of the legend class is edited and which dialog kind is built;
   * types that have no dialog make execute throw.
   */
  private final GeometryType geometryType;

  /**
   * Only stores the targets of the edit; nothing is read from the legend class until execute runs.
   */
  public EditClassificationAction(
      Component explicitParentComponent,
      LegendClass legendClass,
      ITableCell cell,
      GeometryType geometryType) {
    this.cell = cell;
    this.legendClass = legendClass;
    this.geometryType = geometryType;
    setExplicitParentComponent(explicitParentComponent);
  }

  @Override
  protected void execute(Component parentComponent) {
    // One context object is fed to the dialog, updated after it and passed to the cell, so all
    // three steps work on the same instance.
    GraphicsContext graphicsContext = legendClass.getGraphicsContext(geometryType);
    final AbstractStyleEditDialogConfiguration styleDialog = createStyleEditDialog(graphicsContext);
    // Kept from the configuration so its original properties can be written back once show
    // returns.
    AbstractStyleEditModel editModel = styleDialog.getEditModel();
    final UserDialog dialog = new UserDialog(parentComponent, styleDialog);
    dialog.show();
    // Apply changes.
    editModel.getOriginalProperties().updateGraphicsContext(graphicsContext);
    // Inform the model that values have been updated.
    cell.setValue(graphicsContext);
  }

  /**
   * Chooses the dialog through a visitor. Surfaces, surface web maps and the none type get a
   * surface dialog, lines and line web maps a line dialog, and points and point web maps a point
   * signature dialog. Web map services, raster web maps, complex, text and raster types throw
   * IllegalStateException.
   */
  private AbstractStyleEditDialogConfiguration createStyleEditDialog(
      final GraphicsContext graphicsContext) {
    final IGeometryTypeVisitor<AbstractStyleEditDialogConfiguration, RuntimeException> visitor =
        new IGeometryTypeVisitor<AbstractStyleEditDialogConfiguration, RuntimeException>() {
          // Set by whichever visit method runs; it stays null only when that visit throws, and
          // then getResult is never reached.
          private AbstractStyleEditDialogConfiguration result;

          @Override
          public void visitWebMapService(GeometryType visitedGeometryType) {
            // The message uses the action's geometryType field, not the visited argument.
            throw new IllegalStateException("Unsupported geometry type " + geometryType); //$NON-NLS-1$
          }

          @Override
          public void visitRasterWebMap(GeometryType visitedGeometryType) {
            throw new IllegalStateException("Unsupported geometry type " + geometryType); //$NON-NLS-1$
          }

          @Override
          public void visitSurfaceWebMap(GeometryType visitedGeometryType) {
            result = createSurfaceStyleDialogConfiguration();
          }

          @Override
          public void visitLineWebMap(GeometryType visitedGeometryType) {
            result = createLineStyleDialogConfiguration();
          }

          @Override
          public void visitPointWebMap(GeometryType visitedGeometryType) {
            result = createPointSignatureStyleDialogConfiguration();
          }

          @Override
          public void visitComplex(GeometryType visitedGeometryType) {
            throw new IllegalStateException("Unsupported geometry type " + geometryType); //$NON-NLS-1$
          }

          @Override
          public void visitText(GeometryType visitedGeometryType) {
            throw new IllegalStateException("Unsupported geometry type " + geometryType); //$NON-NLS-1$
          }

          @Override
          public void visitRaster(GeometryType visitedGeometryType) {
            throw new IllegalStateException("Unsupported geometry type " + geometryType); //$NON-NLS-1$
          }

          @Override
          public void visitSurface(GeometryType visitedGeometryType) {
            result = createSurfaceStyleDialogConfiguration();
          }

          @Override
          public void visitLine(GeometryType visitedGeometryType) {
            result = createLineStyleDialogConfiguration();
          }

          @Override
          public void visitPoint(GeometryType visitedGeometryType) {
            result = createPointSignatureStyleDialogConfiguration();
          }

          // Builds point sketch properties from the graphics context and passes one edit model to
          // both the preview panel and the configuration.
          private PointSignatureStyleDialogConfiguration createPointSignatureStyleDialogConfiguration() {
            final PointSketchGraphicsProperties properties =
                PointSketchGraphicsProperties.createPointProperties(graphicsContext);
            final PointSignatureEditModel model = new PointSignatureEditModel(properties);
            final PointStylePreviewPanel previewPanel = new PointStylePreviewPanel(model);
            return new PointSignatureStyleDialogConfiguration(
                model, createSignatureEditConfiguration(), previewPanel);

          }

          // Follows the point pattern, but the line configuration takes the preview panel before
          // the signature configuration.
          private LineStyleDialogConfiguration createLineStyleDialogConfiguration() {
            final LineSketchGraphicsProperties properties =
                LineSketchGraphicsProperties.createLineProperties(graphicsContext);
            final LineStyleEditModel model = new LineStyleEditModel(properties);
            final LineStylePreviewPanel previewPanel = new LineStylePreviewPanel(model);
            return new LineStyleDialogConfiguration(
                model,
                previewPanel,
                createSignatureEditConfiguration());
          }

          // Surface configurations get no preview panel; only the edit model and the signature
          // configuration are passed.
          private SurfaceStyleDialogConfiguration createSurfaceStyleDialogConfiguration() {
            final SurfaceSketchGraphicsProperties properties =
                SurfaceSketchGraphicsProperties.createSurfaceProperties(graphicsContext);
            return new SurfaceStyleDialogConfiguration(
                new SurfaceStyleEditModel(properties), createSignatureEditConfiguration());

          }

          // Builds the same surface configuration as createSurfaceStyleDialogConfiguration,
          // written out inline, so the none type is edited as a surface.
          @Override
          public void visitNone(GeometryType visitedGeometryType) {
            final SurfaceSketchGraphicsProperties properties =
                SurfaceSketchGraphicsProperties.createSurfaceProperties(graphicsContext);
            result =
                new SurfaceStyleDialogConfiguration(
                    new SurfaceStyleEditModel(properties), createSignatureEditConfiguration());
          }

          @Override
          public AbstractStyleEditDialogConfiguration getResult() {
            return result;
          }

        };
    // accept dispatches to the visit method for this type, so either result is set or an
    // IllegalStateException leaves this method.
    geometryType.accept(visitor);
    return visitor.getResult();
  }

  /**
   * Each call builds a new configuration, so signature configurations are not shared between
   * dialogs.
   */
  private DefaultImagedSignatureEditConfiguration createSignatureEditConfiguration() {
    return new DefaultImagedSignatureEditConfiguration(GisTerm.getModel().getCadenzaModel());
  }

}
