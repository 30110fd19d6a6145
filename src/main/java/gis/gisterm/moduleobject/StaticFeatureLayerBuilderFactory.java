/*
 * Creates feature layer builders by handing each request to the module object that the
 * GIStermModule singleton returns when this factory is constructed.
 */
package gis.gisterm.moduleobject;

import gis.gisterm.GIStermModule;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilder;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;

@Deprecated
public class StaticFeatureLayerBuilderFactory implements IFeatureLayerBuilderFactory {

  private final GisTermModuleObject gisTermModuleObject;

  public StaticFeatureLayerBuilderFactory() {
    // Looked up once here, so every builder this factory creates comes from the same module
    // object.
    gisTermModuleObject = GIStermModule.getInstance().getRequiredModuleObject();
  }

  @Override
  public IFeatureLayerBuilder createFeatureLayerBuilder() {
    return gisTermModuleObject.createFeatureLayerBuilder();
  }
}
