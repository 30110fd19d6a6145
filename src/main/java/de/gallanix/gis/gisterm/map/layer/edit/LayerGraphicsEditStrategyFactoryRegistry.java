/*
 * Picks the graphics edit strategy for a map layer by asking an ordered list of factories. Each
 * factory pairs a layer-type test with a way to build the matching strategy. A single shared
 * instance is built eagerly, and its constructor registers three built-in factories; addFactory
 * appends more, so a later factory only applies to layers that no earlier one accepts. Callers use
 * getInstance and then createLayerGraphicsEditStrategyFor, which falls back to the shared no-op
 * strategy when no factory matches.
 */
package de.gallanix.gis.gisterm.map.layer.edit;

import de.gallanix.gis.gisterm.gfx.render.layer.pointsignature.explosion.ExplosionBoxEditStrategy;
import de.gallanix.gis.gisterm.map.layer.sketch.UneditableSketchLayer;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementGraphicsEditStrategy;
import de.gallanix.gis.gisterm.pro.mode.measure.layer.MeasurementLayer;

import gis.gisterm.gcore.GenericLayer;
import gis.gisterm.map.FeatureLayer;

import java.util.ArrayList;
import java.util.List;

public class LayerGraphicsEditStrategyFactoryRegistry {

  private static LayerGraphicsEditStrategyFactoryRegistry instance = new LayerGraphicsEditStrategyFactoryRegistry();

  public static LayerGraphicsEditStrategyFactoryRegistry getInstance() {
    return instance;
  }

  /**
   * Lookup order follows insertion order, and the first factory whose test passes decides.
   */
  private final List<ILayerGraphicsEditStrategyFactory> factories = new ArrayList<>();

  private LayerGraphicsEditStrategyFactoryRegistry() {
    addFactory(new ILayerGraphicsEditStrategyFactory() {
      @Override
      public boolean isApplicableTo(GenericLayer layer) {
        return layer instanceof FeatureLayer;
      }

      @Override
      public ILayerGraphicsEditStrategy createFor(GenericLayer layer) {
        final FeatureLayer featureLayer = (FeatureLayer) layer;
        // A feature layer gets a composite of two editors: a label editor, which is given the
        // layer's display text for null values, and an explosion-box editor.
        return new CompositeGraphicsEditStrategy(new ILayerGraphicsEditStrategy[] {
            new FeatureLayerLabelEditStrategy(featureLayer, featureLayer.getNullValueDisplayText()),
            new ExplosionBoxEditStrategy(featureLayer)
        });
      }
    });
    addFactory(new ILayerGraphicsEditStrategyFactory() {
      @Override
      public boolean isApplicableTo(GenericLayer layer) {
        return layer instanceof MeasurementLayer;
      }

      @Override
      public ILayerGraphicsEditStrategy createFor(GenericLayer layer) {
        final MeasurementLayer measurementLayer = (MeasurementLayer) layer;
        return new MeasurementGraphicsEditStrategy(measurementLayer.getGraphicsObjectList());
      }
    });
    addFactory(new ILayerGraphicsEditStrategyFactory() {
      @Override
      public boolean isApplicableTo(GenericLayer layer) {
        return layer instanceof UneditableSketchLayer;
      }

      @Override
      public ILayerGraphicsEditStrategy createFor(GenericLayer layer) {
        // These sketch layers explicitly get the no-op strategy, so no factory added later can
        // claim them.
        return NullLayerGraphicsEditStrategy.getInstance();
      }
    });
  }

  public ILayerGraphicsEditStrategy createLayerGraphicsEditStrategyFor(
      GenericLayer layer) {
    // The first match wins: a FeatureLayer always gets the feature-layer composite, even if a
    // factory added later would also accept it.
    for (final ILayerGraphicsEditStrategyFactory factory : factories) {
      if (factory.isApplicableTo(layer)) {
        return factory.createFor(layer);
      }
    }
    // This fallback is reached when no test passes, for example for a null layer, since instanceof
    // is false for null in all three built-in tests.
    return NullLayerGraphicsEditStrategy.getInstance();
  }

  public void addFactory(ILayerGraphicsEditStrategyFactory factory) {
    // There is no duplicate check, so a factory added twice is simply tested twice.
    factories.add(factory);
  }
}
