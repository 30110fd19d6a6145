/*
 * Static helpers for feature layers stored in Oracle Spatial (SDO) tables. They decide whether a
 * layer can be edited or deleted, map SDO geometry types to edit geometry types, resolve key and
 * geometry columns, and build attribute providers for writing rows. Table and column names come
 * from the feature type's source metadata app properties. The key column comes from the metadata
 * manager's unique column dictionary for that table. The column add and drop helpers open one
 * connection per call, close it in a finally block, and wrap RemoteException and SQLException in
 * DisyIOException.
 */
package de.gallanix.gis.sdo.edit;

import de.gallanix.cadenza.core.result.IColumnAttribute;
import de.gallanix.gis.core.geometry.BaseGeometryType;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureLayer;
import de.gallanix.gis.gisterm.map.layer.feature.IFeatureProxy;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.AttributeValuePairList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.ILayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.LayerAttributeList;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.util.FeatureLayerUtilities;
import de.gallanix.gis.gisterm.pro.mode.edit.EditGeometryType;
import de.gallanix.gis.sdo.AtomicAttributeToSdoAttributeDescriptionConverter;
import de.gallanix.gis.sdo.ISdoGeometryTypeVisitor;
import de.gallanix.gis.sdo.SdoGeometryType;
import de.gallanix.gis.sdo.SdoUtilities;
import de.gallanix.gis.sdo.attribute.ISdoAttributeDescription;
import de.gallanix.gis.sdo.layer.ISdoLayerDescription;
import de.gallanix.gis.sdo.write.IObjectIdProvider;
import de.gallanix.gis.sdo.write.IOracleAttributeList;
import de.gallanix.gis.sdo.write.IOracleAttributeProvider;
import de.gallanix.lib.attribute.IAtomicAttributeDescription;
import de.gallanix.lib.db.oracle.OracleUtilities;
import de.gallanix.lib.db.sql.DbUtilities;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.table.QualifiedColumnName;

import gis.gisterm.map.FeatureLayer;
import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.GisSystem;
import gis.gistermserver.abstraction.GisSystemInterface;
import gis.gistermserver.abstraction.IAttributeMetaData;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.shared.shapefile.IArcEntity;
import gis.spatialadapter.adapters.oraspatial.meta.UniqueColumn;
import gis.spatialadapter.adapters.oraspatial.util.OracleSpatialUtilities;
import gis.spatialadapter.management.MetaDataManager;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.gallanix.commons.core.predicate.IPredicate;
import net.gallanix.commons.core.util.ArrayUtilities;
import net.gallanix.commons.core.util.ITransformer;
import net.gallanix.gis.gisterm.sdo.utilities.SdoCadenzaLayerUtilities;

public class SdoLayerEditHelper
{

  /**
   * Flattens the key values of all proxies in input order. For example, two proxies with
   * single-column keys give a two-element array, and composite keys contribute all their values,
   * proxy by proxy. An empty input gives an empty array.
   */
  public static Object[] getKeyValues (IFeatureProxy[] featureProxies)
  {
    List<Object> keyValueList= new ArrayList<Object> ();
    for (IFeatureProxy featureProxy : featureProxies)
    {
      IFeatureProxyId id= featureProxy.getId ();
      Object[] keyValues= id.getKeyValues ();
      for (Object object : keyValues)
      {
        keyValueList.add ( object );
      }
    }
    return keyValueList.toArray ( new Object[keyValueList.size ()] );
  }

  /**
   * The checks run in order and return false at the first one that fails. The layer needs a
   * feature type with an Oracle Spatial adapter schema and an SDO description that is editable and
   * two-dimensional. It needs exactly one unique column, and that column must be the primary key.
   * No non-nullable column other than the key is allowed. Last, its geometry type must map to an
   * edit type.
   */
  @SuppressWarnings ( "unchecked" )
  public static boolean isApplicable (IFeatureLayer featureLayer)
  {
    FeatureType featureType= FeatureLayerUtilities.getFeatureType ( featureLayer );
    if ( featureType == null )
    {
      return false;
    }
    FeatureSchema featureSchema= featureType.getOwnerSchema ();
    if ( featureSchema == null
        || !OracleSpatialUtilities.isOracleSpatialAdapterSchema ( featureSchema ) )
    {
      return false;
    }
    ISdoLayerDescription sdoMetaData= getSdoLayerDescription ( featureType );
    if (sdoMetaData == null || !sdoMetaData.isEditable() || sdoMetaData.getDimension() != 2)
    {
      return false;
    }
    Vector<UniqueColumn> uniqueColumns= getUniqueColumns ( featureLayer );
    // A composite key or a non-primary unique column rejects the layer. Later helpers read only
    // uniqueColumns.get(0).
    if ( uniqueColumns.size () != 1
        || !uniqueColumns.get ( 0 ).isPrimaryKey () )
    {
      return false;
    }

    Enumeration<IAttributeMetaData> allAttributes= featureType
        .getAllAttributes ();
    while ( allAttributes.hasMoreElements () )
    {
      AttributeMetaData attributeMetaData= (AttributeMetaData) allAttributes
          .nextElement ();
      // Only the key column may be NOT NULL. For example, a table with primary key ID and a NOT
      // NULL column NAME is rejected.
      if ( !attributeMetaData.isNullValueAllowed ()
          && !uniqueColumns.get ( 0 ).getColumnName ().equals ( attributeMetaData.getName () ) )
      {
        return false;
      }
    }
    // Collection and unknown SDO geometry types map to null, so these layers are rejected.
    return getEditGeometryType ( featureLayer ) != null;
  }

  /**
   * The layer's SDO geometry type is preferred. Without an SDO description, or without a geometry
   * type in it, the method falls back to the multi edit type derived from the layer's base
   * geometry type.
   */
  public static EditGeometryType getEditGeometryType (
      IFeatureLayer featureLayer)
  {
    ISdoLayerDescription sdoMetaData= getSdoLayerDescription ( featureLayer );
    if ( sdoMetaData == null || sdoMetaData.getSdoGeometryType() == null)
    {

      BaseGeometryType baseGeometryType= featureLayer
          .getBaseGeometryType ();
      return EditGeometryType.getEditGeometryTypeMulti (  baseGeometryType );
    }
    return getEditGeometryType (  sdoMetaData.getSdoGeometryType () );
  }

  public static EditGeometryType getEditGeometryType (
      SdoGeometryType sdoGeometryType)
  {
    // Each visit callback stores the matching edit type in the visitor's field, and getResult
    // reads it after accept returns. Collections and unknown types leave null.
    final ISdoGeometryTypeVisitor<EditGeometryType, RuntimeException> visitor= new ISdoGeometryTypeVisitor<EditGeometryType, RuntimeException> () {

      private EditGeometryType editGeometryType;

      public void visitPolygon (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.POLYGON;
      }

      public void visitPoint (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.POINT;
      }

      public void visitMultiPolygon (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.MULTI_POLYGON;
      }

      public void visitMultiPoint (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.MULTI_POINT;
      }

      public void visitMultiCurve (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.MULTI_LINE;
      }

      public void visitCurve (SdoGeometryType type)
      {
        editGeometryType= EditGeometryType.LINE;
      }

      public void visitCollection (SdoGeometryType type)
      {
        editGeometryType= null;
      }

      public EditGeometryType getResult ()
      {
        return editGeometryType;
      }

      public void visitUnkown (SdoGeometryType type)
      {
        editGeometryType= null;
      }

    };
    sdoGeometryType.accept ( visitor );
    return visitor.getResult ();
  }

  /**
   * Returns every column attribute of the feature type except the unique key column. This expects
   * a layer whose geometry column metadata and unique column resolve, as isApplicable checks.
   */
  public static ILayerAttributeList getEditableAttributes (
      IFeatureLayer featureLayer)
  {
    FeatureType featureType= FeatureLayerUtilities.getFeatureType ( featureLayer );
    final String uniqueColumnName= getUniqueColumnName ( featureLayer )
        .getColumnName ();
    IColumnAttribute[] columnAttributes= featureType.getAllColumnAttributes ();
    columnAttributes= ArrayUtilities.filter ( columnAttributes,
        new IPredicate<IColumnAttribute> () {

          public boolean evaluate (IColumnAttribute value)
          {
            return !value.getName ().equals ( uniqueColumnName );
          }

        } );
    return new LayerAttributeList ( columnAttributes );
  }

  /**
   * Returns null when the layer has no GIS system. Otherwise it delegates to the feature type
   * overload.
   */
  public static ISdoLayerDescription getSdoLayerDescription (
      IFeatureLayer featureLayer)
  {
    GisSystemInterface gisSystem= FeatureLayerUtilities.getGisSystem ( featureLayer );
    if ( gisSystem == null )
    {
      return null;
    }
    final FeatureType featureType= FeatureLayerUtilities
        .getFeatureType ( featureLayer );
    return getSdoLayerDescription ( featureType );
  }

  private static ISdoLayerDescription getSdoLayerDescription (
      final FeatureType featureType)
  {
    // Null without the app property LAYER_DESCRIPTION; otherwise it must hold an ISdoLayerDescription.
    return SdoCadenzaLayerUtilities.getSdoLayerDescription ( featureType );
  }

  /**
   * Combines the qualified table of the geometry column with the name of the first unique column.
   * For example, owner GIS, table ROADS and unique column ID give GIS.ROADS.ID. Returns null when
   * table or column metadata is missing. Otherwise this expects at least one unique column.
   */
  @SuppressWarnings ( "unchecked" )
  public static QualifiedColumnName getUniqueColumnName (
      IFeatureLayer featureLayer)
  {
    FeatureType featureType= FeatureLayerUtilities.getFeatureType ( featureLayer );
    QualifiedColumnName qualifiedColumnName= getGeometryColumnName ( featureType );
    if ( qualifiedColumnName == null )
    {
      return null;
    }

    Vector<UniqueColumn> uniqueColumns= getUniqueColumns ( featureLayer );
    return new QualifiedColumnName ( qualifiedColumnName
        .getQualifiedTableName (), uniqueColumns.get ( 0 ).getColumnName () );
  }

  /**
   * Returns an empty vector, not null, when there is no GIS system, no metadata manager, or no
   * geometry table and column metadata. Callers such as isApplicable can therefore check the size
   * directly.
   */
  @SuppressWarnings ( "unchecked" )
  public static Vector<UniqueColumn> getUniqueColumns (
      IFeatureLayer featureLayer)
  {
    GisSystemInterface gisSystem= FeatureLayerUtilities
        .getGisSystem ( featureLayer );
    if ( gisSystem == null )
    {
      return new Vector<UniqueColumn> ();
    }
    MetaDataManager metaDataManager= gisSystem.getMetaDataManager ( null );
    if ( metaDataManager == null )
    {
      return new Vector<UniqueColumn> ();
    }
    FeatureType featureType= FeatureLayerUtilities.getFeatureType ( featureLayer );
    QualifiedColumnName qualifiedColumnName= getGeometryColumnName ( featureType );
    if ( qualifiedColumnName == null )
    {
      return new Vector<UniqueColumn> ();
    }
    return metaDataManager.getUniqueColumnDictionary ().getUniqueColumns (
        qualifiedColumnName.getQualifiedTableName () );
  }

  /**
   * Only the table and column names are required, so the owner may be null in the result.
   */
  public static QualifiedColumnName getGeometryColumnName (
      FeatureType featureType)
  {
    ThemeIndexElem sourceMetaData= featureType.getSourceMetaData ();
    String ownerName= (String) sourceMetaData
        .getAppProperty ( "OWNERNAME" ); //$NON-NLS-1$
    String tableName= (String) sourceMetaData
        .getAppProperty ( "TABLENAME" ); //$NON-NLS-1$
    String columnName= (String) sourceMetaData
        .getAppProperty ( "COLUMNNAME" ); //$NON-NLS-1$
    if ( tableName == null || columnName == null )
    {
      return null;
    }
    return new QualifiedColumnName (
        ownerName, tableName, columnName );
  }

  /**
   * Opens a new connection from the system's connection spec, and the caller must close it.
   */
  public static Connection getConnection (GisSystem gisSystem)
      throws SQLException, RemoteException
  {
    return SdoCadenzaLayerUtilities.getConnection ( gisSystem );
  }

  /**
   * Builds one provider per attribute name. Each value is read from the pair list only when
   * getAttributeValue is called, so later changes to the list are seen. The entity and id provider
   * arguments are ignored.
   */
  public static IOracleAttributeProvider[] getOracleImportAttributes (final AttributeValuePairList attributes)
  {
    List<IOracleAttributeProvider> attributeProviderList= new ArrayList<IOracleAttributeProvider> ();
    String[] attributeNames= attributes.getAttributeNames ();
    for (final String name : attributeNames)
    {
      attributeProviderList.add ( new IOracleAttributeProvider () {

        public String getOracleAttributeName ()
        {
          return name;
        }

        public Object getAttributeValue (IArcEntity entity,
            IObjectIdProvider objectIdProvider)
        {
          return convertToRightSqlType ( attributes
              .getValue ( getOracleAttributeName () ) );
        }

      } );
    }
    return attributeProviderList
        .toArray ( new IOracleAttributeProvider[attributeProviderList.size ()] );
  }

  /**
   * Any java.util.Date, including its subclasses, is rebuilt as a java.sql.Date from its
   * millisecond value. Every other value is returned unchanged, including null.
   */
  private static Object convertToRightSqlType (Object value)
  {
    if(value instanceof Date){
      Date date= (Date) value;
      return new java.sql.Date ( date.getTime () );
    }
    return value;
  }

  /**
   * Builds one provider for each layer column, reading values lazily from the pair list, plus a
   * final provider for the key column. The key value comes from the object id provider at write
   * time, not from the attributes.
   */
  public static IOracleAttributeList getOracleImportAttributes (
      final ILayerAttributeList layerAttributeList,
      final AttributeValuePairList attributes,
      final QualifiedColumnName uniqueColumnName)
  {
    final List<IOracleAttributeProvider> oracleImportAttributeProviderList= new ArrayList<IOracleAttributeProvider> ();
    IColumnAttribute[] allColumnAttributes= layerAttributeList
        .getAllColumnAttributes ();
    for (final IColumnAttribute columnAttribute : allColumnAttributes)
    {
      oracleImportAttributeProviderList.add ( new IOracleAttributeProvider () {

        public String getOracleAttributeName ()
        {
          return columnAttribute.getName ();
        }

        public Object getAttributeValue (IArcEntity entity,
            IObjectIdProvider objectIdProvider)
        {
          return convertToRightSqlType (attributes
              .getValue ( getOracleAttributeName () ));
        }

      } );
    }
    // The key provider is always appended last. Paired with getEditableAttributes, which leaves
    // the key column out, the key is listed only once.
    oracleImportAttributeProviderList.add ( new IOracleAttributeProvider () {

      public String getOracleAttributeName ()
      {
        return uniqueColumnName.getColumnName ();
      }

      public Object getAttributeValue (IArcEntity entity,
          IObjectIdProvider objectIdProvider) throws SQLException
      {
        return objectIdProvider.getObjectId ();
      }

    } );
    // The provider list is built once. Each call to getAttributeProviders copies it into a new
    // array.
    IOracleAttributeList attributList= new IOracleAttributeList () {

      public IOracleAttributeProvider[] getAttributeProviders ()
      {
        return oracleImportAttributeProviderList
            .toArray ( new IOracleAttributeProvider[oracleImportAttributeProviderList.size ()] );
      }

    };
    return attributList;
  }

  /**
   * Resolves schema and table through the unique column name and maps the attributes to their
   * names. It then drops those columns in one call on a fresh connection, which the finally block
   * closes whether the drop succeeds or fails. Column order follows the set's iteration order.
   */
  public static void deleteLayerColumns (FeatureLayer featureLayer,
      Set<IColumnAttribute> columnAttributesToRemove) throws DisyIOException
  {
    Connection connection= null;
    try
    {
      connection= getConnection ( featureLayer );
      QualifiedColumnName qualifiedColumnName= SdoLayerEditHelper
          .getUniqueColumnName ( featureLayer );
      String[] columnNames= ArrayUtilities.transform (
          columnAttributesToRemove
              .toArray ( new IColumnAttribute[columnAttributesToRemove.size ()] ),
          String.class, new ITransformer<IColumnAttribute, String> () {

            public String transform (IColumnAttribute input)
            {
              return input.getName ();
            }

          } );
      OracleUtilities
          .dropTableColumns ( connection, qualifiedColumnName.getSchemaName (),
              qualifiedColumnName.getTableName (), columnNames );
    }
    catch (RemoteException e)
    {
      throw new DisyIOException ( e );
    }
    catch (SQLException e)
    {
      throw new DisyIOException ( e );
    }
    finally
    {
      DbUtilities.close ( connection );
    }

  }

  /**
   * The layer's GIS system interface is cast to GisSystem so the public connection helper can be
   * used.
   */
  private static Connection getConnection (FeatureLayer featureLayer)
      throws SQLException, RemoteException
  {
    GisSystem gisSystem= (GisSystem) FeatureLayerUtilities
        .getGisSystem ( featureLayer );
    return getConnection ( gisSystem );
  }

  /**
   * The attribute array's runtime component type must be IAtomicAttributeDescription, or the cast
   * below throws ClassCastException. The attributes are converted to SDO descriptions for the key
   * column's schema and table and then added on a fresh connection, which the finally block
   * closes.
   */
  public static void addLayerColumns (FeatureLayer featureLayer,
      IColumnAttribute[] attributes) throws DisyIOException
  {
    Connection connection= null;
    try
    {
      connection= getConnection ( featureLayer );
      QualifiedColumnName qualifiedColumnName= SdoLayerEditHelper
          .getUniqueColumnName ( featureLayer );
      ISdoAttributeDescription[] attributeDescriptions= AtomicAttributeToSdoAttributeDescriptionConverter
          .convert ( qualifiedColumnName.getSchemaName (),
              qualifiedColumnName.getTableName (),
              (IAtomicAttributeDescription[]) attributes );
      SdoUtilities.addTableColumns ( connection, qualifiedColumnName
          .getSchemaName (), qualifiedColumnName.getTableName (),
          attributeDescriptions );
    }
    catch (RemoteException e)
    {
      throw new DisyIOException ( e );
    }
    catch (SQLException e)
    {
      throw new DisyIOException ( e );
    }
    finally
    {
      DbUtilities.close ( connection );
    }
  }

  /**
   * This is looser than isApplicable. An Oracle Spatial schema and an editable SDO description are
   * enough, and dimension, key columns and geometry type are not checked.
   */
  public static boolean isDeletable (FeatureType featureType)
  {
    FeatureSchema featureSchema= featureType.getOwnerSchema ();
    if ( featureSchema == null
        || !OracleSpatialUtilities.isOracleSpatialAdapterSchema ( featureSchema ) )
    {
      return false;
    }
    ISdoLayerDescription sdoLayerDescription = getSdoLayerDescription ( featureType );
    if (sdoLayerDescription == null)
    {
    	return false;
    }
    return sdoLayerDescription.isEditable ();
  }
}
