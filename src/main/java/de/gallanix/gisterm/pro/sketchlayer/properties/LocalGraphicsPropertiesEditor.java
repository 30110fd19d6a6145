/*
 * Edits the style of a single sketch object in the dialog that matches its kind. editProperties
 * dispatches on the runtime type of the properties object through the visitor. Each handler wraps
 * that same object in an edit model and shows a UserDialog built from a kind-specific
 * configuration. When the user confirms, it fires a change event on the object list and passes
 * that properties object as the new shared prototype for its kind. Image properties have no dialog
 * and are left unchanged.
 */
package de.gallanix.gisterm.pro.sketchlayer.properties;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchPropertiesPrototypes;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsPropertiesVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ImageSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.LineSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.PointSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SurfaceSketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.TextSketchGraphicsProperties;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStyleEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.line.LineStylePreviewPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointSignatureEditModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointSignatureStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.PointStylePreviewPanel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface.SurfaceStyleDialogConfiguration;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.surface.SurfaceStyleEditModel;
import de.gallanix.gisterm.pro.sketchlayer.properties.text.TextStyleDialogConfiguration;
import de.gallanix.gisterm.pro.sketchlayer.properties.text.TextStyleEditModel;

import java.awt.Component;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class LocalGraphicsPropertiesEditor {

  /**
   * Passed to the line, point and surface dialogs; the text dialog does not receive it.
   */
  private final IImagedSignatureEditConfiguration signatureEditConfiguration;

  public LocalGraphicsPropertiesEditor(IImagedSignatureEditConfiguration signatureEditConfiguration) {
    Ensure.ensureArgumentNotNull(signatureEditConfiguration);
    this.signatureEditConfiguration = signatureEditConfiguration;
  }

  private void editLineProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      LineSketchGraphicsProperties lineProperties) {
    // The model is built directly on the object being edited, and the preview panel is built from
    // the same model.
    LineStyleEditModel model = new LineStyleEditModel(lineProperties);
    LineStylePreviewPanel previewPanel = new LineStylePreviewPanel(model);
    UserDialog userDialog = new UserDialog(
        parentComponent,
        new LineStyleDialogConfiguration(model, previewPanel, signatureEditConfiguration));
    userDialog.show();
    // Cancel returns before the event and before the prototype call, so both stay as they were.
    if (userDialog.isCanceled()) {
      return;
    }
    // Listeners are notified before the prototype is replaced.
    objectList.fireChangeEvent();
    // The edited object itself is passed as the new line prototype. The bulk editor differs: it
    // writes values into the existing prototype.
    SketchPropertiesPrototypes.getInstance().setLinePropertiesPrototype(lineProperties);
  }

  private void editPointProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      PointSketchGraphicsProperties pointProperties) {
    // Point styles also get a preview panel, passed as the last argument of the configuration.
    PointSignatureEditModel model = new PointSignatureEditModel(pointProperties);
    PointStylePreviewPanel previewPanel = new PointStylePreviewPanel(model);
    UserDialog userDialog = new UserDialog(
        parentComponent,
        new PointSignatureStyleDialogConfiguration(
            model,
            signatureEditConfiguration,
            previewPanel));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    objectList.fireChangeEvent();
    SketchPropertiesPrototypes.getInstance().setPointPropertiesPrototype(pointProperties);
  }

  public void editProperties(
      final Component parentComponent,
      final GisGraphicsObjectList objectList,
      ISketchGraphicsProperties properties) {
    // Each visit method receives the properties already typed as its concrete class, so the
    // handlers need no casts.
    properties.accept(new ISketchGraphicsPropertiesVisitor() {

      // No dialog exists for image properties, so the call does nothing.
      public void visitImageProperties(ImageSketchGraphicsProperties imageProperties) {
      }

      public void visitLineProperties(LineSketchGraphicsProperties lineProperties) {
        editLineProperties(parentComponent, objectList, lineProperties);
      }

      public void visitPointProperties(PointSketchGraphicsProperties pointProperties) {
        editPointProperties(parentComponent, objectList, pointProperties);
      }

      public void visitSurfaceProperties(SurfaceSketchGraphicsProperties surfaceProperties) {
        editSurfaceProperties(parentComponent, objectList, surfaceProperties);
      }

      public void visitTextProperties(TextSketchGraphicsProperties textProperties) {
        editTextProperties(parentComponent, objectList, textProperties);
      }
    });
  }

  private void editSurfaceProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      SurfaceSketchGraphicsProperties surfaceProperties) {
    // The surface dialog has no preview panel, unlike the line and point dialogs.
    SurfaceStyleEditModel model = new SurfaceStyleEditModel(surfaceProperties);
    UserDialog userDialog = new UserDialog(
        parentComponent,
        new SurfaceStyleDialogConfiguration(model, signatureEditConfiguration));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    objectList.fireChangeEvent();
    SketchPropertiesPrototypes.getInstance().setSurfacePropertiesPrototype(surfaceProperties);
  }

  private void editTextProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      TextSketchGraphicsProperties textProperties) {
    // Text uses its own configuration, which takes only the model.
    TextStyleEditModel model = new TextStyleEditModel(textProperties);
    UserDialog userDialog = new UserDialog(
        parentComponent,
        new TextStyleDialogConfiguration(model));
    userDialog.show();
    if (userDialog.isCanceled()) {
      return;
    }
    objectList.fireChangeEvent();
    // The bulk editor has no text case, so within these editors this is the only place that sets
    // the text prototype.
    SketchPropertiesPrototypes.getInstance().setTextPropertiesPrototype(textProperties);
  }
}
