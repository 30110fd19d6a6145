/*
 * Builds Features from rows of a shape result set: the row's ENTITY_ID becomes the feature id
 * through a ShapeObjectIDFactory, its GEOMETRY column becomes the single spatial attribute, and
 * each other attribute of the feature type is read by column name. The debug flag is read once
 * from the ShapeDBManager singleton at construction and only controls extra logging.
 */
package gis.spatialadapter.adapters.shape;

import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.IFeatureId;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.shape.jdbc.ShapeDBManager;

import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Factory for creating Features from a Shape ResultSet
 */
public class ShapeFeatureFactory implements FeatureFactory {
  private static final Logger logger = Logging.getLogger(ShapeFeatureFactory.class);

  private ObjectIDFactory objectIDFactory;
  private boolean debug;

  public ShapeFeatureFactory() {
    objectIDFactory = new ShapeObjectIDFactory();
    debug = ShapeDBManager.getInstance().adapterDebugMode();
  }

  public Feature createFeature(SpatialResultSet rs, FeatureType ft) {
    Feature feature = null;
    Enumeration attributes = ft.getAllAttributes();
    // Index 0 is the one geometry column that ShapeMetaDataQueryLogic registers for each shape
    // table, so only that geometry is attached.
    IGeometryAttributeMetaData gt = ft.getGeometryAttributeMetaData((short) 0);
    try {
      Geometry geo = (Geometry) rs.getObject("GEOMETRY");

      // create a new object ID and a new Feature
      Object entity = rs.getObject("ENTITY_ID");
      // The id is made before any attribute is read; if the row read or the id factory fails here,
      // the catch below leaves feature null and null is returned.
      feature = createFeature(entity, ft);

      if (debug && geo == null)
        logger.info("Geometry is null!");

      // takes the geometry and appends it to the feature
      feature.addGeometryAttribute(new SpatialAttribute(gt, geo));

      // takes the rest of the attributes and appends it to the feature
      while (attributes.hasMoreElements()) {
        IAttributeMetaData at = (IAttributeMetaData) attributes.nextElement();
        Attribute newAtt = createAttribute(rs, at);
        // createAttribute yields null only when reading the column failed, and such attributes are
        // left off the feature.
        if (newAtt != null)
          feature.addAttribute(newAtt);
      }
    }
    catch (Exception e) {
      // Exceptions are swallowed, so a failure after the feature was created returns it with only
      // the attributes added so far.
      if (debug) {
        logger.error("ShapeFeatureFactory: " + e.getMessage());
        e.printStackTrace();
      }
    }
    return feature;
  }

  /**
   * Create one feature from an objectID
   */
  public Feature createFeature(Object objIDData, FeatureType ft) {
    IFeatureId objID = objectIDFactory.createObjectID(objIDData, ft);
    return new Feature(ft, objID);
  }

  public ObjectIDFactory getObjectIDFactory() {
    return objectIDFactory;
  }

  protected Attribute createAttribute(SpatialResultSet rs, IAttributeMetaData at) {
    Attribute newAttribute = null;
    try {
      // The column is looked up by the attribute's name, which for shape tables is the result-set
      // column name read by the metadata logic.
      newAttribute = new Attribute(at, rs.getObject(at.getName()));
    }
    catch (SQLException e) {
      logger.error(e.getMessage());
      if (debug) {
        e.printStackTrace();
      }
    }
    return newAttribute;
  }

}
