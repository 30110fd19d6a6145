package de.gallanix.gisterm.pro.featurelayer.label;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import gis.gisterm.map.FeatureLayer;
import gis.gisterm.map.featurelayer.IFeatureLayerBuilderFactory;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import net.gallanix.commons.core.util.Ensure;

/**
 * Label settings for data that is not yet a map layer: the options are edited on a feature layer
 * built from the visible attributes, in tabs for appearance, position and, where allowed, the map
 * tip.
 */
public class FeatureLabelPanel {

  private final JTabbedPane content = new JTabbedPane();

  public FeatureLabelPanel(
      IFeatureLabelPropertiesPanelConfiguration configuration,
      FeatureLabelPanelModel panelModel,
      IFeatureLayerBuilderFactory featureLayerBuilderFactory) {
    Ensure.ensureArgumentNotNull(configuration);
    Ensure.ensureArgumentNotNull(panelModel);
    Ensure.ensureArgumentNotNull(featureLayerBuilderFactory);
    FeatureLayer featureLayer = featureLayerBuilderFactory.createFeatureLayerBuilder()
        .setLayerName("Beschriftung") //$NON-NLS-1$
        .setAttributes(new LayerAttributeList(getVisibleColumnAttributes(configuration)))
        .buildFeatureLayer();
    FeatureLabelPropertiesPanelModel model =
        new FeatureLabelPropertiesPanelModel(panelModel.getData(), featureLayer);
    content.addTab("Darstellung", new FeatureLabelBasicOptionsPanel(model).getContent()); //$NON-NLS-1$
    content.addTab("Position", new FeatureLabelPositionOptionsPanel( //$NON-NLS-1$
        model,
        configuration.getImagedSignatureEditConfiguration()).getContent());
    if (configuration.isMapTipAttributeSelectable()) {
      content.addTab("Map-Tip", new MapTipPanel(model).getContent()); //$NON-NLS-1$
    }
  }

  private static IColumnAttribute[] getVisibleColumnAttributes(
      IFeatureLabelPropertiesPanelConfiguration configuration) {
    ITableAttributeDescription[] visibleAttributes =
        configuration.getAttributeConfiguration().getVisibleAttributes();
    IColumnAttribute[] attributes = new IColumnAttribute[visibleAttributes.length];
    for (int index = 0; index < attributes.length; index++) {
      // The attributes of table results are column attributes of the core result model.
      attributes[index] = (IColumnAttribute) configuration.getAttributeConfiguration()
          .getAttribute(visibleAttributes[index].getName());
    }
    return attributes;
  }

  public JComponent getContent() {
    return content;
  }
}
