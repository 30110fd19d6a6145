/*
 * Turns the row a JDBC result set currently points at into a PostGIS feature for one layer. The
 * constructor binds an attribute factory to the layer's SRID and to the basic geometry type mapped
 * from the layer's PostGIS geometry type. createFeature then reads every attribute the layer
 * describes from that row, picks the identifier attributes out of them to build the feature id,
 * and bundles id, layer description and attributes into the feature.
 */
package de.gallanix.gis.postgis.io;

import de.gallanix.gis.postgis.attribute.IPostGisAttribute;
import de.gallanix.gis.postgis.attribute.IPostGisAttributeDescription;
import de.gallanix.gis.postgis.feature.IPostGisFeature;
import de.gallanix.gis.postgis.feature.PostGisFeature;
import de.gallanix.gis.postgis.feature.PostGisFeatureAttributeFactory;
import de.gallanix.gis.postgis.layer.IPostGisLayerDescription;
import de.gallanix.gis.postgis.util.PostGisUtilities;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class PostGisFeatureFactory {

  private final IPostGisLayerDescription layerDescription;
  private final PostGisFeatureAttributeFactory featureAttributeFactory;
  private final PostGisFeatureIdFactory featureIdFactory = new PostGisFeatureIdFactory();

  public PostGisFeatureFactory(IPostGisLayerDescription layerDescription) {
    this.layerDescription = layerDescription;
    this.featureAttributeFactory = new PostGisFeatureAttributeFactory(layerDescription.getSrid(), PostGisUtilities
        .getBasicGeometryTypeByPostGisGeometryType(layerDescription.getPostGisGeometryType()));

  }

  /**
   * Reads only the row the cursor is already on and never moves it, so the caller must have
   * advanced the result set first.
   */
  public IPostGisFeature createFeature(ResultSet resultSet) throws SQLException {
    IPostGisAttributeDescription[] identifierAttributeDescriptions = layerDescription
        .getIdentifierAttributeDescriptions();
    List<IPostGisAttribute> attributes = featureAttributeFactory.createAttributes(Arrays.asList(layerDescription
        .getAttributeDescriptions()), resultSet);
    return new PostGisFeature(featureIdFactory.createFeatureId(identifierAttributeDescriptions, attributes),
        layerDescription, attributes);
  }
}
