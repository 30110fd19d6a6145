/*
 * Observable map from an SDO target attribute to the shapefile attribute that feeds it. Each
 * mutator fires a change event, which the mapping panel passes on as its own change signal;
 * readers get an unmodifiable view.
 */
package de.gallanix.gis.sdo.management.layer.interchange.wizard.attributemapping;

import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.shapefile.layer.IShapefileAttributeDescription;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.gallanix.commons.core.model.AbstractChangeableModel;

public class AttributeMappingModel extends AbstractChangeableModel {

  private final Map<ISdoAttributeDescription, IShapefileAttributeDescription> attributeMapping;

  public AttributeMappingModel() {
    super();
    attributeMapping = new HashMap<ISdoAttributeDescription, IShapefileAttributeDescription>();
  }

  public Map<ISdoAttributeDescription, IShapefileAttributeDescription> getUnmodifiableMapping() {
    // A live read-only view: later changes show through it, and callers cannot alter the map.
    return Collections.unmodifiableMap(attributeMapping);
  }

  public void addMapping(
      ISdoAttributeDescription sdoAttributeDescription,
      IShapefileAttributeDescription shapefileAttributeDescription) {
    // Keys are matched by equals and hashCode of the SDO description; mapping the same key again
    // overwrites the value.
    this.attributeMapping.put(sdoAttributeDescription, shapefileAttributeDescription);
    fireChangeEvent();
  }

  public void clearMapping() {
    this.attributeMapping.clear();
    fireChangeEvent();
  }

  public boolean isMapped(ISdoAttributeDescription value) {
    return attributeMapping.containsKey(value);
  }

  public void removeMapping(ISdoAttributeDescription sdoAttributeDescription) {
    attributeMapping.remove(sdoAttributeDescription);
    // Fires an event even when the attribute was not mapped.
    fireChangeEvent();
  }
}
