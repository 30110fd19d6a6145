/*
 * Writes the per-feature label offsets of a model as XML. One labelOffsets element holds a
 * labelOffset for each offset feature, with the offset in dx and dy attributes and one keyValue
 * child for each key value of the feature's id.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.core.offset.WorldOffset;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.label.IFeatureLabelOffsetModel;

import gis.services.persistence.layer.xml.ILabelOffsetXmlConstants;
import gis.services.persistence.layer.xml.util.ObjectValuePersister;
import gis.services.persistence.util.AbstractSerializer;

import net.gallanix.commons.core.util.Ensure;

import org.dom4j.Element;

public class LabelOffsetSerializer extends AbstractSerializer implements ILabelOffsetXmlConstants {

  private final IFeatureLabelOffsetModel labelOffsetModel;

  public LabelOffsetSerializer(IFeatureLabelOffsetModel labelOffsetModel) {
    Ensure.ensureArgumentNotNull(labelOffsetModel);
    this.labelOffsetModel = labelOffsetModel;
  }

  public void serialize(Element parentElement) {
    // When the model says persistence isn't required, nothing is written, not even an empty
    // labelOffsets element.
    if (!labelOffsetModel.isLabelOffsetPersistenceRequired()) {
      return;
    }

    Element offsetsElement = parentElement.addElement("labelOffsets");
    IFeatureProxyId[] featureProxyIds = labelOffsetModel.getOffsettedFeatureProxyIds();
    // Elements follow the order of the ids the model returns, and an empty array leaves an empty
    // labelOffsets element.
    for (int featureProxyIndex = 0; featureProxyIndex < featureProxyIds.length; featureProxyIndex++) {
      Element offsetElement = offsetsElement.addElement("labelOffset");
      IFeatureProxyId id = featureProxyIds[featureProxyIndex];
      WorldOffset offset = labelOffsetModel.getOffset(id);
      // String.valueOf writes the numbers as they are, for example dx 3.5 and dy -2.0 become "3.5"
      // and "-2.0".
      offsetElement.addAttribute("dx", String.valueOf(offset.getDx()));
      offsetElement.addAttribute("dy", String.valueOf(offset.getDy()));

      Object[] keyValues = id.getKeyValues();
      // Key values keep the order of getKeyValues, and each is written by its own
      // ObjectValuePersister.
      for (int keyIndex = 0; keyIndex < keyValues.length; keyIndex++) {
        Object keyValue = keyValues[keyIndex];
        Element keyValueElement = offsetElement.addElement("keyValue");
        new ObjectValuePersister().write(keyValueElement, keyValue);
      }
    }
  }
}
