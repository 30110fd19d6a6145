/*
 * Lets users pick and configure the explosion boxes of one feature layer while editing graphics.
 * Picking reads the rendered boxes from the layer's rendering properties and computes each box's
 * world box for the current graphics. Each box whose world box the selection polygon crosses is
 * wrapped as an editable object. A single picked box can be edited in a layout dialog. Its model
 * is copied onto the box only if the dialog is not canceled, and the layer is then revalidated.
 * Boxes cannot be deleted, and the strategy offers no initial edit objects.
 */
package de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion;

import com.vividsolutions.jts.geom.Polygon;

import de.gallanix.gis.core.geometry.util.GeometryUtilities;
import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.gis.gisterm.gfx.util.WorldBoxUtilities;
import de.gallanix.gis.gisterm.map.layer.edit.IEditableGraphicsObject;
import de.gallanix.gis.gisterm.map.layer.edit.IGraphicsEditContext;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;

import gis.gisterm.gcore.IWorldGraphics;
import gis.gisterm.map.FeatureLayer;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import net.gallanix.commons.core.util.Ensure;
import net.gallanix.commons.swing.dialog.userdialog.UserDialog;

public class ExplosionBoxEditStrategy implements ILayerGraphicsEditStrategy {

  private final FeatureLayer featureLayer;

  public ExplosionBoxEditStrategy(FeatureLayer featureLayer) {
    Ensure.ensureArgumentNotNull(featureLayer);
    this.featureLayer = featureLayer;
  }

  @Override
  public IEditableGraphicsObject[] getPickedEditObjects(IWorldGraphics worldGraphics, Polygon selectionGeometry) {
    // With explosion boxes switched off, nothing is pickable, even if the set still holds boxes.
    if (!featureLayer.getLayerLegend().getRenderingProperties().isExplosionBoxRendered()) {
      return new IEditableGraphicsObject[0];
    }

    List<ExplosionBoxEditableGraphicsObject> editObjects = new ArrayList<ExplosionBoxEditableGraphicsObject>();
    ExplosionBoxSet explosionBoxSet = featureLayer.getLayerLegend().getRenderingProperties().getExplosionBoxSet();
    // Only boxes flagged as rendered are tested, and their extents use the world size stored by
    // the last layout.
    ExplosionBox[] boxes = explosionBoxSet.getAllRenderedBoxes();
    for (ExplosionBox element : boxes) {
      IWorldBox worldBox = element.getWorldBox(worldGraphics.getResolution(), worldGraphics
          .getDeviceTransformation());
      if (GeometryUtilities.crosses(selectionGeometry, WorldBoxUtilities.asGeometry(worldBox))) {
        // The world box computed here is handed over, so the edit object starts with the same
        // extent that was hit.
        editObjects.add(new ExplosionBoxEditableGraphicsObject(element, worldBox));
      }
    }
    return editObjects.toArray(new IEditableGraphicsObject[editObjects.size()]);
  }

  @Override
  public boolean isPropertiesDialogSupported(IEditableGraphicsObject[] objects) {
    // showPropertiesDialog casts element 0 without checking, so it relies on callers having passed
    // this test.
    return objects.length == 1 && objects[0] instanceof ExplosionBoxEditableGraphicsObject;
  }

  @Override
  public void showPropertiesDialog(Component parentComponent, IEditableGraphicsObject[] editObjects,
      IGraphicsEditContext context) {
    ExplosionBoxEditableGraphicsObject editObject = (ExplosionBoxEditableGraphicsObject) editObjects[0];
    ExplosionBox explosionBox = editObject.getExplosionBox();
    // The model holds a copy of the settings, so changes made in the dialog leave the box
    // untouched until the dialog is accepted.
    ExplosionBoxLayoutModel model = new ExplosionBoxLayoutModel(explosionBox);
    UserDialog dialog = new UserDialog(parentComponent, new ExplosionBoxLayoutPage(model));
    dialog.show();
    if (!dialog.isCanceled()) {
      model.applyTo(explosionBox);
      // Revalidating the layer makes the new row and column settings take effect in the next
      // layout.
      featureLayer.validateAll();
      context.cancelEdit();
    }
  }

  @Override
  public boolean isDeletable(IEditableGraphicsObject[] editObject) {
    // Callers should consult this before calling delete, which always throws.
    return false;
  }

  @Override
  public void delete(IEditableGraphicsObject[] editObject) {
    throw new UnsupportedOperationException();
  }

  @Override
  public IEditableGraphicsObject[] getInitialEditObjects() {
    return new IEditableGraphicsObject[] {};
  }
}
