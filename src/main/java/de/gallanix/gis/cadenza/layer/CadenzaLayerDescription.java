/*
 * Describes one map layer by adding a print name, an export flag, a sort key and a minimum and
 * maximum scale to the SDO layer description it extends. The constructor passes the connection,
 * geometry, spatial, attribute and constraint data to the parent and keeps the five extra values
 * in final fields. The class only exposes those values through getters and has no setters.
 */
package de.gallanix.gis.cadenza.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.io.ISdoLayerConnectionDescription;
import de.gallanix.gis.sdo.layer.SdoLayerDescription;

import java.util.Map;

public class CadenzaLayerDescription extends SdoLayerDescription {

  private static final long serialVersionUID = 1L;

  private final String printName;
  private final boolean isExportable;
  /**
   * Sort key for ordering layers, typed as a Comparable over a Number subtype and stored exactly
   * as passed in.
   */
  private final Comparable<? extends Number> sortOrderingElement;
  /**
   * Stored as given; the constructor does not check minScale against maxScale or against zero.
   */
  private final double minScale;
  private final double maxScale;

  public CadenzaLayerDescription(
      ISdoLayerConnectionDescription connectionDescription,
      String printName,
      GeometryType geometryType,
      SdoGeometryType sdoGeometryType,
      int dimenision,
      int srid,
      Envelope worldBox,
      Envelope envelope,
      boolean isEditable,
      ISdoAttributeDescription[] attributeDescriptions,
      Map<String, Constraint> constraints,
      boolean isExportable,
      Comparable<? extends Number> sortOrderingElement,
      double minScale,
      double maxScale) {
    // Passes every argument to the parent except printName, isExportable, sortOrderingElement,
    // minScale and maxScale, which stay in this class.
    super(
        connectionDescription,
        geometryType,
        sdoGeometryType,
        dimenision,
        srid,
        worldBox,
        envelope,
        isEditable,
        attributeDescriptions,
        constraints);
    this.printName = printName;
    this.isExportable = isExportable;
    this.sortOrderingElement = sortOrderingElement;
    this.minScale = minScale;
    this.maxScale = maxScale;
  }

  public String getPrintName() {
    return printName;
  }

  public boolean isExportable() {
    return isExportable;
  }

  /**
   * Declared final, so subclasses cannot change how the sort key is returned.
   */
  public final Comparable<? extends Number> getSortOrderingElement() {
    return sortOrderingElement;
  }

  public double getMinScale() {
    return minScale;
  }

  public double getMaxScale() {
    return maxScale;
  }
}
