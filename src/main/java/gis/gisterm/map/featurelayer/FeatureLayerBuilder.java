/*
 * Collects the parts of a feature layer through chainable setters and passes them to the
 * FeatureLayer constructor in buildFeatureLayer. Every part has a default: an empty proxy set, the
 * name "unknown", an empty attribute list, a standard legend and a new data provider. This means a
 * layer can be built without calling any setter. The setters overwrite fields without a null
 * check. The builder can build more than once, and each layer then receives the same field
 * instances.
 */
package gis.gisterm.map.featurelayer;

import de.gallanix.gis.gisterm.map.layer.feature.attribute.EmptyLayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;

import gis.gisterm.IFeatureLayerRenderProperties;
import gis.gisterm.gcore.ILegendRenderable;
import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.FeatureProxySet;
import gis.gisterm.map.featurelayer.configuration.IFeatureLayerConfiguration;
import gis.gisterm.map.layer.datasource.FeatureLayerDataProvider;
import gis.gisterm.map.layer.datasource.IFeatureLayerDataProvider;
import gis.gisterm.map.legend.StandardLegendFactory;
import gis.services.ServiceUtilities;

public class FeatureLayerBuilder implements IFeatureLayerBuilder {

  private final IFeatureLayerConfiguration layerConfiguration;
  private FeatureProxySet featureProxySet = new FeatureProxySet();
  private String name = "unknown";
  private ILayerAttributeList attributeList = new EmptyLayerAttributeList();
  /**
   * The legend is created once per builder, by passing null to the standard legend factory.
   */
  private ILegendRenderable legendRenderable = StandardLegendFactory.createLegendLayer(null);
  private IFeatureLayerDataProvider dataProvider = new FeatureLayerDataProvider();

  public FeatureLayerBuilder(final IFeatureLayerRenderProperties renderProperties) {
    // Label scaling comes from the render properties, the null text from ServiceUtilities.
    this(new IFeatureLayerConfiguration() {
      @Override
      public boolean isScaleLabelsByDefaultEnabled() {
        // The flag is read from renderProperties on every call, not captured once, so later
        // changes to those properties show through.
        return renderProperties.isScaleLabelsByDefaultEnabled();
      }

      @Override
      public String getNullValueDisplayText() {
        return ServiceUtilities.getNullValueDisplayText();
      }
    });
  }

  /**
   * The configuration is stored without a null check and handed unchanged to every layer this
   * builder makes.
   */
  public FeatureLayerBuilder(IFeatureLayerConfiguration featureLayerConfiguration) {
    layerConfiguration = featureLayerConfiguration;
  }


  @Override
  public IFeatureLayerBuilder setLayerName(String name) {
    this.name = name;
    return this;
  }

  @Override
  public IFeatureLayerBuilder setFeatureProxySet(FeatureProxySet featureProxySet) {
    // Replaces the default empty set; a null value is passed on to the layer as is.
    this.featureProxySet = featureProxySet;
    return this;
  }

  @Override
  public IFeatureLayerBuilder setAttributes(ILayerAttributeList attributeList) {
    this.attributeList = attributeList;
    return this;
  }

  @Override
  public IFeatureLayerBuilder setLegendRenderable(ILegendRenderable legendRenderable) {
    this.legendRenderable = legendRenderable;
    return this;
  }

  @Override
  public IFeatureLayerBuilder setDataProvider(IFeatureLayerDataProvider dataProvider) {
    this.dataProvider = dataProvider;
    return this;
  }

  @Override
  public FeatureLayer buildFeatureLayer() {
    // Uses whatever the fields hold at this moment, whether defaults or values from the setters.
    return new FeatureLayer(featureProxySet, name, legendRenderable, dataProvider, layerConfiguration,
        attributeList);
  }
}
