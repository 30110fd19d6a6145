package gis.spatialadapter.adapters.jdbcrips;

import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import de.gallanix.gis.core.geometry.basic.Raster;
import de.gallanix.gis.gisterm.geometry.BasicGeometryCollection;
import de.gallanix.gis.gisterm.geometry.BasicPoint;
import de.gallanix.gis.gisterm.geometry.validation.DefaultInvalidGeometryHandler;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.Attribute;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.Feature;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.RasterAttributeMetaData;
import gis.gistermserver.abstraction.SpatialAttribute;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.FeatureFactory;
import gis.spatialadapter.ObjectIDFactory;
import gis.spatialadapter.RasterGeometryFactory;
import gis.spatialadapter.SpatialResultSet;
import gis.spatialadapter.SpatialResultSetMetaData;
import gis.spatialadapter.adapters.jdbcrips.geometry.IGeometryAttributeMetaData;
import gis.spatialadapter.adapters.oraspatial.OraSpatialGeometryFactory;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.MetaDataManager;
import gis.spatialadapter.management.QueryException;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;

/**
 * Creates feature instances from sde type query result sets
 * on the UIS db
 */
public class UISFeatureFactory implements FeatureFactory, UISNames {

	/**
	 * The object id factory to use.
	 */
	final private ObjectIDFactory objIDFactory;

	/**
	 * The attribute name for the object id
	 */
	private final String explicitObjIDAttributeName;

	/**
	 * The factory creating geometries from the geometry columns.
	 */
	private final OraSpatialGeometryFactory geometryFactory;

	/**
	 * The logger to use.
	 */
	private final static Logger logger = Logging.getLogger(UISFeatureFactory.class);

	/**
	 * Creates a new Feature factory using the
	 * {@link gis.spatialadapter.adapters.jdbcrips.UISObjectIDFactory UISObjectIDFactory} 
	 * as default object id factory.
	 */
	public UISFeatureFactory() {
		// The default attribute name used to store each feature's object id.
		this(new UISObjectIDFactory(), "Objekt_ID");
	}

	/**
	 * Creates a new Feature factory using the passed object id factory.
	 *
	 * @param objIDFactory 
	 *     object ID factory to be used 
	 * @param explicitObjIDAttrName 
	 *  the name of the attribute that contains the object id	
	 */
	public UISFeatureFactory(
	        ObjectIDFactory objIDFactory, 
	        String explicitObjIDAttrName) {
		super();
		this.objIDFactory = objIDFactory;			
		this.explicitObjIDAttributeName = explicitObjIDAttrName;
		this.geometryFactory = 
			new OraSpatialGeometryFactory(new DefaultInvalidGeometryHandler());
	}

	/**
	 * Creates a feature from each row of a <code>SpatialResultSet</code>. Each
	 * method call reads exactly one row and will try to determine the involved
	 * {@link gis.gistermserver.abstraction.FeatureType FeatureType}
	 * representing the read <code>Feature</code>.
	 * <p>
	 * In a <code>SpatialResultSet</code> a feature can be described in a
	 * relational data structure of several rows. This must be transformed into
	 * a tree-like <code>Feature</code> data structure defined by the
	 * <code>FeatureType</code>. Each row can contain:
	 * <ul>
	 * <li>Geometry information about aggregates already created and/or
	 * <li>some or none attribute values about features already created and/or
	 * <li>object id of features already created and/or
	 * <li>object id's of new features and/or
	 * <li>new geometry information
	 * </ul>
	 * As a result a single row can result in creating a new <code>Feature</code>
	 * or adding geometry information to the lastly created <code>Feature</code>.
	 * So the method returns the created <code>Feature</code>
	 * or the lastly created <code>Feature</code> if only
	 * geometry information was added.
	 *
	 * @param resultSet
	 *     the result set with geometry information
	 * @param featureType
	 *     the type of features inside the result set
	 * @return
     *     the created feature
	 * @throws QueryException
	 *      if an error occurs during reading the result set
	 */
	@Override
	public Feature createFeature(SpatialResultSet resultSet, FeatureType featureType)
		throws QueryException {
		
		try {
			SpatialResultSetMetaData resMetaData = resultSet.getMetaData();
			int nCols = resMetaData.getColumnCount();

			// The cache is built on the first row and stored as application data on the metadata.
			// Later rows of the same result set reuse it.
			UISMetaDataCache appData = (UISMetaDataCache)
					resMetaData.getApplicationData();
			if (appData == null) {
				appData = getAttributeTypes(resMetaData, featureType);
			}
			IGeometryAttributeMetaData attrGeometryType = appData.getGeometryType();
			IAttributeMetaData[] attrTypes = appData.getAttributeTypes();
			int[] sqlFieldTypes = appData.getFieldTypesArray();
			// specialCols maps a role code (1-14) to a column index. specialColsInv maps a column
			// index to its role: 1 object id, 2 GEOMETRY_ID, 3-6 bounding box, 7 Hochwert, 8
			// Rechtswert, 9-14 raster fields, -1 ordinary.
			int[] specialCols = appData.getSpecialColumns0();
			int[] specialColsInv = appData.getSpecialColumns1();

			int objIDAttrPos = specialCols[1];
			if (objIDAttrPos  == -1) {
				// the ObjektID is not specified in the QueryResult. We
				// assume that the first attribute is the needed key
				objIDAttrPos = 0;
				// as the ObjektID is only needed for identification of the
				// Features at an internal level (and not returned to the
				// caller) we take the first column
				specialCols[1] = objIDAttrPos;
				// The fallback is written into the arrays taken from the cache, so later calls see
				// column 0 as the id column.
				specialColsInv[objIDAttrPos] = 1;
				// we set the type to be a BIGINT
				sqlFieldTypes[objIDAttrPos] = Types.BIGINT;
			}
			Object lastObjID = appData.getLastObjectID();
			Feature lastFeature = appData.getLastFeature();
			// read row
			Object[] row = JDBCUtil.readRow(resultSet, false, sqlFieldTypes);
			
			// The id column must hold a non-null Number. Null raises QueryException, and a
			// non-number fails in the Long conversion below.
			Object actObjID = row[objIDAttrPos];
			Feature feature = null;
			Object attrGeomNorthCoord = null;
			Object attrGeomEastCoord = null; 

			if (actObjID == null) {
			    throw new QueryException(
			            "Object with object id == null not allowed");
			}
			
			// if the actual object id differs from the last one, create
			// a new feature and add it as the result
			if (!actObjID.equals(lastObjID)) {
				feature = new Feature(
					featureType, 
					objIDFactory.createObjectID(actObjID, featureType));
			    IAttributeMetaData objIDAttrType = 
			        featureType.getAttribute(explicitObjIDAttributeName);
			    Attribute attr = 
			        new Attribute(objIDAttrType, new Long(((Number)actObjID).longValue()));
			    feature.addAttribute(attr);
			    for (int i = 0; i < nCols; i++) {
			        // Attributes with specialColInv[i] equal to 7 or 8 (Hochwert and Rechtswert)
			        // are also remembered to build a point geometry
                    if (  (specialColsInv[i] <= 1 
    			            || specialColsInv[i] == 7 || specialColsInv[i] == 8)
    			        && attrTypes[i] != null 
    			        && !resMetaData.isGeometryColumn(i + 1)) {
    					Object attrValue = row[i];
    					Attribute attribute = createAttribute(attrValue, attrTypes[i]);
    					if (attribute != null) {		
    					    if (specialColsInv[i] == 7) 
    					        attrGeomNorthCoord = attrValue;
    					    else if (specialColsInv[i] == 8) 
    					        attrGeomEastCoord = attrValue;
    						feature.addAttribute(attribute);
    					}
    				}
    			}
		    } else {
				// A continuation row adds no attributes, only geometry for the feature started
				// earlier.
				feature = lastFeature;
			}
			
			// loop again over all columns of the data row
			// and set additional values
			// The default geometryID is the smallest short value 
			int geomID = Short.MIN_VALUE;
			int planeID = -1;
            int tileID = -1;
            int nRows = 0;
            int nColumns = 0;
            int nGrayLevels = 0;

            double[] bBoxCoords = null;
			for (int i = 0; i < nCols; i++) {
				// Roles are read in column order within the same loop that builds rasters. A
				// raster therefore gets only the box, plane, tile and size values from columns to
				// its left.
				if (specialColsInv[i] >= 1) {
					switch (specialColsInv[i]) {
					    case 1 : // 1 (Object-ID)
					        break; // already set above
					    case 2: geomID = ((Number)row[i]).intValue(); 
					            break;
					    case 3:   
                                // Layout is [0] LL easting, [1] LL northing, [2] UR easting, [3]
                                // UR northing. A corner missing from the row stays 0.
                                if (bBoxCoords == null) bBoxCoords = new double[4];
   					            bBoxCoords[1] = ((Number)row[i]).doubleValue();
  					            break;
					    case 4:   
                                if (bBoxCoords == null) bBoxCoords = new double[4];
                                bBoxCoords[0] = ((Number)row[i]).doubleValue();
                                break;
					     // the coordinates are stored in the order x1, y1, x2, y2
					    case 5:  // UR_NORTHING
			 	                if (bBoxCoords == null) bBoxCoords = new double[4];
					            bBoxCoords[3] = ((Number)row[i]).doubleValue();
					            break;
					    case 6: // UR_EASTING
   			 	                if (bBoxCoords == null) bBoxCoords = new double[4];
		 		                bBoxCoords[2] = ((Number)row[i]).doubleValue();
		 		                break;
					    case 9: planeID = ((Number)row[i]).intValue(); 
					            break;
					    case 10: tileID = 
					        ((Number)row[i]).intValue(); 
					        break;
					    case 11: nRows = ((Number)row[i]).intValue(); 
					             break;
					    case 12: nColumns = ((Number)row[i]).intValue(); 
					             break;
					    case 13: nGrayLevels = ((Number)row[i]).intValue(); 
					             break;
					    // IMAGE_FORMAT (14) is detected but not used here.
					    default:;
				    } 
				} else if (resMetaData.isGeometryColumn(i + 1)) {
					// The geometry field is set if the treated field is the geometry field and
					// if the corresponding geometry has been defined in the featureType.
                    IGeometryAttributeMetaData geomType = 
						featureType.getGeometryAttributeMetaData();
					if (geomType != null) {
						if (geomType instanceof RasterAttributeMetaData){
							// This is a raster geometry; the RasterGeometryFactory
							// creates a Raster geometry from the column value.
							RasterGeometryFactory rasterGeometryFactory = new RasterGeometryFactory();
							rasterGeometryFactory.setImageType((byte) 3);
							Raster geom = (Raster)rasterGeometryFactory.createGeometry(row[i], null);
        			        Envelope bBox = null;
        			        if (bBoxCoords != null) 
        			        	bBox = new Envelope(bBoxCoords[0], bBoxCoords[2], bBoxCoords[1], bBoxCoords[3]);
        			        // Reset so that a later raster column in the same row does not reuse
        			        // this box.
        			        bBoxCoords = null;
							if (bBox != null) geom.setEnvelope(bBox);  
							// -1 means the column was absent. The size fields are set even when
							// they are 0.
							if (planeID != -1) geom.setPlaneID(planeID);
							if (tileID  != -1) geom.setTileID(tileID);
							geom.setNumberOfRows(nRows);
							geom.setNumberOfColumns(nColumns);
							geom.setNumberOfGrayLevels(nGrayLevels);

							// Tiles with the same GEOMETRY_ID across rows collect into one
							// collection. An existing attribute under that id must hold a
							// BasicGeometryCollection.
							SpatialAttribute geomAttr =
								feature.getSpatialAttributeById((short)geomID);
        			        BasicGeometryCollection tileColl;
        			        if (geomAttr == null) {
								tileColl = new BasicGeometryCollection(new Geometry[0]);
								geomAttr = new SpatialAttribute(geomType, tileColl);
								feature.addGeometryAttribute(geomAttr);
							} else {
								tileColl = (BasicGeometryCollection)geomAttr.getGeometry();							
							}
							tileColl.addGeometry(geom);
						} else {
							// The row contains geometry information
							Geometry geom = geometryFactory.createGeometry(row[i]);						
							SpatialAttribute geomAttr = new SpatialAttribute(geomType, geom);
							feature.addGeometryAttribute(geomAttr);
						}
					}
				}
			}
			// Remembered so the next row can tell a continuation from a new feature.
			appData.setLastObjectID(actObjID);
			appData.setLastFeature(feature);
			
			// The point is built only on a feature's first row, because the coordinates are
			// captured only there. It is built only if no geometry of that type exists yet. x is
			// Rechtswert and y is Hochwert. A failure is logged and the feature is still returned.
			if (   attrGeometryType != null 
				&& feature.getSpatialAttributeById(attrGeometryType.getID()) == null
			    && attrGeomNorthCoord != null 
			    && attrGeomEastCoord != null) {
			    try {
				    Geometry attrGeom = new BasicPoint(((Number)attrGeomEastCoord).doubleValue(), 
				                                       ((Number)attrGeomNorthCoord).doubleValue());
				    SpatialAttribute geom = new SpatialAttribute(attrGeometryType, attrGeom);
				    feature.addGeometryAttribute(geom);
			    } catch (Exception ex) {
  	                logger.error(ex);
			    }
			}
			return feature;
            
        } catch (SQLException exc) {
            logger.error(exc.getMessage());
            // SQL errors reach the caller as QueryException. Row state already stored in the cache
            // is kept.
            throw new QueryException(exc);
        }
	}

    /**
     * Creates an attribute out of its value and attribute meta data.
     *
     * @param attrValue
     *     the attribute value
     * @param attrType
     *     the attribute type
     */
    private Attribute createAttribute(Object attrValue, IAttributeMetaData attrType)
            throws IllegalArgumentException {
    	// A null value gives an attribute with no value rather than no attribute.
    	if (attrValue == null) {
    		return new Attribute(attrType);
    	}
		return new Attribute(attrType, attrValue);
    }
    
	/**
	 * Returns the object id factory which is used internally by
	 * the <code>UISFeatureFactory</code>.
     *
     * @return
     *     the object id factory
	 */
	@Override
	public ObjectIDFactory getObjectIDFactory(){
		return objIDFactory;
	}

    /**
     * This method analyzes the meta data of the result set and maps
     * database types to internal appropriated attribute types. 
     *
     * @param rSetMeta
     *     the result set meta data
     * @param featureType
     *     the type to use
     */
    private UISMetaDataCache getAttributeTypes(
		SpatialResultSetMetaData rSetMeta,
		FeatureType featureType)
    throws SQLException {      
        // get the MetaDataManager
        MetaDataManager metaDataManager = 
            featureType.getOwnerSchema().getGisSystem().getMetaDataManager(null);
            
        ThemeIndexElem themeElem = featureType.getSourceMetaData();
        String objIDAttrName =
            themeElem.getFirstGeometryObjectIDAttributeName();
        int nCols = rSetMeta.getColumnCount();

        DatabaseMetaInfo dbMeta =
    	    metaDataManager.getDatabaseMetaInfo();

        IAttributeMetaData[] attrTypes = 
            new AttributeMetaData[nCols];
        int[] fieldTypes = new int[nCols];
        // 15 slots so role codes 1-14 can index the array directly. Slot 0 is unused.
        int[] specialCols = new int[15];
        // -1 marks that no object id column has been found yet.
        specialCols[1] = -1;
        int[] specialColsInv = new int[nCols];
		boolean attrGeomNorthCoord =false;
		boolean attrGeomEastCoord = false;

        for (int i = 0; i < nCols; i++) {
			
			String colName = rSetMeta.getColumnName(i + 1);
			attrTypes[i] = featureType.getAttribute(colName);
			// Known attributes take their type from the feature type. Other columns keep the
			// driver's type.
			if (attrTypes[i] != null)
		      fieldTypes[i] = 
		            dbMeta.getSQLTypeToDataType(attrTypes[i].getType());
			else
			    fieldTypes[i] = rSetMeta.getColumnType(i+1);
			if (colName.equalsIgnoreCase(objIDAttrName)) {
			    // we found the explicitely specified ObjektID.
				// As the ObjektID is only needed for identification of the
				// Features at an internal level (and not returned to the
				// caller) we take the first column found for this as default value
				if (specialCols[1] == -1) 
		      	  specialCols[1] = i;
				specialColsInv[i] = 1;
			} 
			
			else if (colName.equalsIgnoreCase("GEOMETRY_ID")) {
                specialCols[2] = i;
                specialColsInv[i] = 2;
            } else if (colName.equalsIgnoreCase("LL_NORTHING")) {
                specialCols[3] = i;
                specialColsInv[i] = 3;
            } else if (colName.equalsIgnoreCase("LL_EASTING")) {
                specialCols[4] = i;
                specialColsInv[i] = 4;
            } else if (colName.equalsIgnoreCase("UR_NORTHING")) {
                specialCols[5] = i;
                specialColsInv[i] = 5;
            } else if (colName.equalsIgnoreCase("UR_EASTING")) {
                specialCols[6] = i;
                specialColsInv[i] = 6;
            } 
			
			else if (colName.equalsIgnoreCase("Hochwert")) {
				attrGeomNorthCoord = true;
				specialCols[7] = i;
				specialColsInv[i] = 7;
			} else if (colName.equalsIgnoreCase("Rechtswert")) {
				attrGeomEastCoord = true;
				specialCols[8] = i;
				specialColsInv[i] = 8;
			}
			
			else if (colName.equalsIgnoreCase("PLANE_ID")) {
                specialCols[9] = i;
                specialColsInv[i] = 9;
            } else if (colName.equalsIgnoreCase("TILE_ID")) {
                specialCols[10] = i;
                specialColsInv[i] = 10;
            } else if (colName.equalsIgnoreCase("NUM_ROWS")) {
                specialCols[11] = i;
                specialColsInv[i] = 11;
            } else if (colName.equalsIgnoreCase("NUM_COLUMNS")) {
                specialCols[12] = i;
                specialColsInv[i] = 12;
            } else if (colName.equalsIgnoreCase("GRAYLEVELS")) {
                specialCols[13] = i;
                specialColsInv[i] = 13;
            } else if (colName.equalsIgnoreCase("IMAGE_FORMAT")) {
                specialCols[14] = i;
                specialColsInv[i] = 14;
            } 
            
			else {// this is a "normal" column
				// -1 marks an ordinary column, which the row reader copies as an attribute.
				specialColsInv[i] = -1;
			}
		}
		

		// Now we determine the default geometry attribute type
		IGeometryAttributeMetaData attrGeometryType = null;
		// Only when both Hochwert and Rechtswert are present is the first geometry type marked as
		// derived from attributes chosen. Otherwise the feature type's default geometry type is
		// used.
		if (attrGeomNorthCoord && attrGeomEastCoord) {
			// we search for a geometry type which is derived 
			// from the attributes we found
			Enumeration<IGeometryAttributeMetaData> allGeomTypes = 
				featureType.getAllGeometryAttributeMetaData();
			while (allGeomTypes.hasMoreElements()) {
				IGeometryAttributeMetaData candidateType = 
					allGeomTypes.nextElement();
				if (themeElem.isGeometryFromAttributes(
					candidateType.getID())) {
					attrGeometryType = candidateType;
					break;
				}
			}
		}
		if (attrGeometryType == null) 
			attrGeometryType = featureType.getGeometryAttributeMetaData();

			
		// Finally we create a UISMetaDataCache containing all the 
        // needed information
		UISMetaDataCache typeData =
			new UISMetaDataCache(
					attrTypes, 
					attrGeometryType, 
					specialCols,
					specialColsInv,
					fieldTypes);
		// Stored so that the next createFeature call finds the cache instead of rebuilding it.
		rSetMeta.setApplicationData(typeData);
        return typeData;			
    }
}
