/*
 * Supplies the graphics edit strategy for sketch layers. isApplicableTo accepts only SketchLayer
 * instances. createFor builds a SketchLayerGraphicsEditStrategy over the layer's graphics object
 * list, with an imaged-signature edit configuration bound to the session given at construction.
 */
package de.gallanix.gisterm.pro;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategy;
import de.gallanix.gis.gisterm.map.layer.edit.ILayerGraphicsEditStrategyFactory;
import de.gallanix.gis.gisterm.map.layer.sketch.SketchLayer;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.DefaultImagedSignatureEditConfiguration;
import de.gallanix.gisterm.pro.sketchlayer.edit.SketchLayerGraphicsEditStrategy;

import gis.gisterm.gcore.GenericLayer;

public final class SketchLayerEditStrategyFactory implements ILayerGraphicsEditStrategyFactory {

  private final ISession cadenzaModel;

  public SketchLayerEditStrategyFactory(ISession cadenzaModel) {
    this.cadenzaModel = cadenzaModel;
  }

  @Override
  public boolean isApplicableTo(GenericLayer layer) {
    return layer instanceof SketchLayer;
  }

  @Override
  public ILayerGraphicsEditStrategy createFor(GenericLayer layer) {
    // The cast throws ClassCastException for any layer that is not a SketchLayer, so callers must
    // check isApplicableTo first.
    SketchLayer sketchLayer = (SketchLayer) layer;
    return new SketchLayerGraphicsEditStrategy(
        sketchLayer.getGraphicsObjectList(),
        new DefaultImagedSignatureEditConfiguration(cadenzaModel));
  }

}
