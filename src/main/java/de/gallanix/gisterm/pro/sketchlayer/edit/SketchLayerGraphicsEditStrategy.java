/*
 * Connects a sketch layer's shared object list to the layer edit framework. Picking runs
 * SketchObjectPickVisitor over every list entry and collects the
 * SketchObjectEditableGraphicsObject wrappers it produces. The properties dialog is offered only
 * for selections whose sketch objects share one properties type. Text objects qualify only when
 * selected singly, and image objects never qualify. The dialog and deletion unwrap the selected
 * objects back to their sketch objects, and deletion removes them from the same list that picking
 * reads.
 */
package de.gallanix.gisterm.pro.sketchlayer.edit;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.gisgraphics.GisGraphicsObjectList;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.IGraphicsEditContext;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.object.ISketchObject;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsProperties;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.ISketchGraphicsPropertiesTypeVisitor;
import de.gallanix.gis.gisterm.map.layer.sketch.properties.SketchGraphicsPropertiesType;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.IImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.sketchlayer.properties.SketchGraphicsPropertiesEditor;

import gis.gisterm.gcore.IWorldGraphics;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;

public class SketchLayerGraphicsEditStrategy implements
    ILayerGraphicsEditStrategy {

  /**
   * Shared with the layer: read when picking, modified by delete, and passed to the properties
   * editor.
   */
  private final GisGraphicsObjectList objectList;

  /**
   * Used only when opening the properties editor.
   */
  private final IImagedSignatureEditConfiguration pointEditConfiguration;

  public SketchLayerGraphicsEditStrategy(GisGraphicsObjectList objectList,
      IImagedSignatureEditConfiguration pointEditConfiguration) {
    Ensure.ensureArgumentNotNull(objectList);
    Ensure.ensureArgumentNotNull(pointEditConfiguration);
    this.pointEditConfiguration = pointEditConfiguration;
    this.objectList = objectList;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics,
      Polygon selectionGeometry) {
    List<IEditableGraphicsObject> pickedSketchObjects = new ArrayList<IEditableGraphicsObject>();
    // One visitor serves all objects; it keeps its last hit, so it is reset before each object.
    SketchObjectPickVisitor visitor = new SketchObjectPickVisitor(selectionGeometry, worldGraphics);
    for (int i = 0; i < objectList.getGraphicsObjectCount(); i++) {
      // Every list entry must be an ISketchObject; any other entry causes a ClassCastException
      // here.
      ISketchObject sketchObject = (ISketchObject) objectList.getGraphicsObject(i);
      visitor.reset();
      sketchObject.accept(visitor);
      IEditableGraphicsObject pickedEditableObject = visitor.getPickedEditableObject();
      if (pickedEditableObject != null) {
        pickedSketchObjects.add(pickedEditableObject);
      }
    }
    // Hits keep list order; an empty array means nothing was hit.
    return pickedSketchObjects
        .toArray(new IEditableGraphicsObject[pickedSketchObjects.size()]);
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    // No objects are preselected when editing starts.
    return new IEditableGraphicsObject[0];
  }

  private boolean isSketchEditObject(IEditableGraphicsObject editObject) {
    return editObject instanceof SketchObjectEditableGraphicsObject;
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject editObjects[]) {
    // The first element decides the properties type. For example, two line objects give true, a
    // line with a surface gives false, and two texts give false because text requires exactly one
    // object.
    if (editObjects.length == 0) {
      return false;
    }
    if (!isSketchEditObject(editObjects[0])) {
      return false;
    }
    SketchObjectEditableGraphicsObject sketchEditObject = (SketchObjectEditableGraphicsObject) editObjects[0];
    final ISketchObject sketchObject = sketchEditObject.getSketchObject();
    // A one-element array lets the anonymous visitor set the result.
    final boolean[] editable = new boolean[1];
    sketchObject.getProperties().getPropertiesType().accept(new ISketchGraphicsPropertiesTypeVisitor() {
      @Override
      public void visitTextType() {
        editable[0] = editObjects.length == 1;
      }

      @Override
      public void visitLineType() {
        editable[0] = isHomogenousCollection(editObjects);
      }

      @Override
      public void visitSurfaceType() {
        editable[0] = isHomogenousCollection(editObjects);
      }

      @Override
      public void visitPointType() {
        editable[0] = isHomogenousCollection(editObjects);
      }

      @Override
      public void visitImageType() {
        // Not supported yet
        editable[0] = false;
      }

    });
    return editable[0];
  }

  /**
   * Requires element 0 to be a sketch wrapper, which the caller has already checked. Types are
   * compared by identity. A single element is trivially homogeneous. A later non-sketch element,
   * or one of another type, makes the collection not homogeneous.
   */
  private boolean isHomogenousCollection(IEditableGraphicsObject[] editObjects) {
    if (editObjects.length == 1) {
      return true;
    }
    SketchObjectEditableGraphicsObject firstSketchEditObject = (SketchObjectEditableGraphicsObject) editObjects[0];
    SketchGraphicsPropertiesType firstPropertiesType = firstSketchEditObject
        .getSketchObject()
        .getProperties()
        .getPropertiesType();
    for (int index = 1; index < editObjects.length; index++) {
      if (!isSketchEditObject(editObjects[index])) {
        return false;
      }
      SketchObjectEditableGraphicsObject sketchEditObject = (SketchObjectEditableGraphicsObject) editObjects[index];
      if (sketchEditObject.getSketchObject().getProperties().getPropertiesType() != firstPropertiesType) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObjects) {
    // Any selection is accepted for deletion, including an empty one.
    return true;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent,
      IEditableGraphicsObject[] editObject, IGraphicsEditContext context) {
    SketchGraphicsPropertiesEditor.execute(
        parentComponent,
        objectList,
        getGraphicsProperties(editObject),
        pointEditConfiguration);
  }

  /**
   * Returns the selected objects' properties in the same order and count. Every element must be a
   * SketchObjectEditableGraphicsObject, or the cast fails.
   */
  private ISketchGraphicsProperties[] getGraphicsProperties(IEditableGraphicsObject[] editObject) {
    ISketchGraphicsProperties[] graphicsProperties = new ISketchGraphicsProperties[editObject.length];
    for (int index = 0; index < editObject.length; index++) {
      SketchObjectEditableGraphicsObject sketchEditObject = (SketchObjectEditableGraphicsObject) editObject[index];
      graphicsProperties[index] = sketchEditObject.getSketchObject().getProperties();
    }
    return graphicsProperties;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObjects) {
    // Each element must be a sketch wrapper. The underlying sketch object is removed, not the
    // wrapper.
    for (int i = 0; i < editObjects.length; i++) {
      SketchObjectEditableGraphicsObject sketchEditObject = (SketchObjectEditableGraphicsObject) editObjects[i];
      ISketchObject sketchObject = sketchEditObject.getSketchObject();
      objectList.remove(sketchObject);
    }
  }
}
