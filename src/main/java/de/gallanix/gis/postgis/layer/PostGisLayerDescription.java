/*
 * Immutable PostGIS layer description. It passes all generic layer data to the abstract database
 * description and keeps only the PostGIS geometry type itself. It also supplies the typed array
 * conversion that the base class needs.
 */
package de.gallanix.gis.postgis.layer;

import com.vividsolutions.jts.geom.Envelope;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.database.attribute.Constraint;
import de.gallanix.gis.database.layer.AbstractDatabaseLayerDescription;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.geometry.PostGisGeometryType;
import de.gallanix.gis.postgis.io.IPostGisLayerConnectionDescription;

import java.util.List;
import java.util.Map;

public class PostGisLayerDescription extends AbstractDatabaseLayerDescription<IPostGisAttributeDescription, IPostGisLayerConnectionDescription> implements IPostGisLayerDescription {
  /**
   * Fixed serial version, because instances are serialized through IPostGisLayerDescription.
   */
  private static final long serialVersionUID = 1L;
  /**
   * Set once in the constructor; it can be null if the caller passes null.
   */
  private final PostGisGeometryType postGisGeometryType;

  public PostGisLayerDescription(IPostGisLayerConnectionDescription connectionDescription, GeometryType geometryType, PostGisGeometryType postGisGeometryType, int dimension,
      int srid, Envelope worldBox, Envelope nativeCRSBox, boolean isEditable, IPostGisAttributeDescription[] attributeDescriptions, Map<String, Constraint> contraints) {
    // The base class stores the geometry type, dimension, SRID, both envelopes, editability,
    // attributes and constraints.
    super(connectionDescription, geometryType, dimension, srid, worldBox, nativeCRSBox, isEditable, attributeDescriptions, contraints);
    this.postGisGeometryType = postGisGeometryType;
  }

  @Override
  public PostGisGeometryType getPostGisGeometryType() {
    return postGisGeometryType;
  }

  @Override
  protected final IPostGisAttributeDescription[] getArray(List<IPostGisAttributeDescription> managedAttributeDescriptions) {
    // Passing an array of exactly the list size lets toArray fill and return that array. An empty
    // list gives an empty array, never null.
    return managedAttributeDescriptions.toArray(new IPostGisAttributeDescription[managedAttributeDescriptions.size()]);
  }

}
