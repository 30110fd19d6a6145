/*
 * Holds the selected point signature type, starting at CIRCLE when no type is passed.
 */
package de.gallanix.gis.gisterm.pro.map.layer.feature.marker;

import de.gallanix.gis.gisterm.map.layer.feature.PointSignatureType;

import net.gallanix.commons.core.model.ObjectModel;

/**
 * The chosen point signature type, circle unless set otherwise.
 */
public class PointSignatureTypeModel extends ObjectModel<PointSignatureType> {

  public PointSignatureTypeModel() {
    this(PointSignatureType.CIRCLE);
  }

  /**
   * Starts at the given type instead of the default.
   */
  public PointSignatureTypeModel(PointSignatureType type) {
    super(type);
  }
}
