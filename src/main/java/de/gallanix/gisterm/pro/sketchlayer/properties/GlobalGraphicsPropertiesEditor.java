/*
 * Edits the style of several sketch objects at once. performEdit picks a handler from the runtime
 * type of the first properties object. That handler seeds a change model from the first object and
 * shows a dialog page. On confirmation it applies the model to every properties object and to the
 * matching shared prototype, then fires one change event on the object list. Text and image
 * properties have no handler, so for them nothing is shown or changed.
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
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line.GlobalLineAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.line.GlobalLineAttributePage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.GlobalPointAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.point.GlobalPointAttributesPage;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface.GlobalSurfaceAttributeChangeModel;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.global.surface.GlobalSurfaceAttributePage;

import java.awt.Component;

import net.gallanix.commons.swing.dialog.userdialog.IDialogPage;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class GlobalGraphicsPropertiesEditor {

  /**
   * Returns true when the user canceled, not when the dialog was confirmed; callers stop on true.
   */
  private static boolean showUserDialog(Component parentComponent, IDialogPage page) {
    UserDialog dialog = new UserDialog(parentComponent, page);
    dialog.show();
    return dialog.isCanceled();
  }

  public void performEdit(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      ISketchGraphicsProperties[] properties) {
    // Only the first element decides the kind of edit, so every element must be of the same
    // properties class as the first. Otherwise the casts in the handlers throw ClassCastException.
    // An empty array fails here with ArrayIndexOutOfBoundsException.
    properties[0].accept(new ISketchGraphicsPropertiesVisitor() {

      // There is no bulk editor for text, so the call returns without showing a dialog.
      public void visitTextProperties(TextSketchGraphicsProperties visitedProperties) {
      }

      public void visitSurfaceProperties(SurfaceSketchGraphicsProperties visitedProperties) {
        editSurfaceProperties(parentComponent, objectList, properties);
      }

      public void visitPointProperties(PointSketchGraphicsProperties visitedProperties) {
        editPointProperties(parentComponent, objectList, properties);
      }

      public void visitLineProperties(LineSketchGraphicsProperties visitedProperties) {
        editLineProperties(parentComponent, objectList, properties);
      }

      // Images likewise have no bulk editor.
      public void visitImageProperties(ImageSketchGraphicsProperties visitedProperties) {
      }
    });
  }

  private void editLineProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      ISketchGraphicsProperties[] properties) {
    GlobalLineAttributeChangeModel model = new GlobalLineAttributeChangeModel();
    // The dialog starts from the first object's values. For example, with three lines selected,
    // the dialog shows the first line's style, and confirming writes the resulting values into all
    // three.
    model.initFromProperties((LineSketchGraphicsProperties) properties[0]);
    boolean canceled = showUserDialog(parentComponent, new GlobalLineAttributePage(model));
    if (canceled) {
      return;
    }
    for (int index = 0; index < properties.length; index++) {
      model.applyToGraphicsProperties((LineSketchGraphicsProperties) properties[index]);
    }
    // Also updating the line prototype makes newly created lines take the style just chosen.
    model.applyToGraphicsProperties(SketchPropertiesPrototypes.getInstance().getLinePropertiesPrototype());
    // A single event is fired after all updates, so listeners react once for the whole selection.
    objectList.fireChangeEvent();
  }

  private void editSurfaceProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      ISketchGraphicsProperties[] properties) {
    GlobalSurfaceAttributeChangeModel model = new GlobalSurfaceAttributeChangeModel();
    model.initFromProperties((SurfaceSketchGraphicsProperties) properties[0]);
    boolean canceled = showUserDialog(parentComponent, new GlobalSurfaceAttributePage(model));
    // On cancel, neither the selection nor the prototype is touched and no event is fired.
    if (canceled) {
      return;
    }
    for (int index = 0; index < properties.length; index++) {
      model.applyToGraphicsProperties((SurfaceSketchGraphicsProperties) properties[index]);
    }
    model.applyToGraphicsProperties(SketchPropertiesPrototypes.getInstance().getSurfacePropertiesPrototype());
    objectList.fireChangeEvent();
  }

  private void editPointProperties(
      Component parentComponent,
      GisGraphicsObjectList objectList,
      ISketchGraphicsProperties[] properties) {
    GlobalPointAttributeChangeModel model = new GlobalPointAttributeChangeModel();
    model.initFromProperties((PointSketchGraphicsProperties) properties[0]);
    boolean canceled = showUserDialog(parentComponent, new GlobalPointAttributesPage(model));
    if (canceled) {
      return;
    }
    for (int index = 0; index < properties.length; index++) {
      model.applyToGraphicsProperties((PointSketchGraphicsProperties) properties[index]);
    }
    model.applyToGraphicsProperties(SketchPropertiesPrototypes.getInstance().getPointPropertiesPrototype());
    objectList.fireChangeEvent();
  }
}
