package gis.spatialadapter.adapters.oraspatial;

import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.IFeatureId;
import gis.spatialadapter.ObjectIDFactory;

import net.gallanix.commons.core.util.Ensure;

/**
 * Die {@code OraSpatialObjectIDFactory} ist fuer die Erzeugung von 
 * {@link IFeatureId}-Objekten aus den uebergebenen {@code idData} 
 * verantwortlich.
 */
public class OraSpatialObjectIDFactory implements ObjectIDFactory {

  /**
   * Im Falle von Oracle wird eine Id durch 3 Angaben eindeutig beschrieben:
   * <ul>
   *  <li>Tabellenname</li> 
   *  <li>Spaltenname</li>
   *  <li>GID des jeweiligen Identifiers in der Tabelle</li>
   * </ul> 
   */
  @Override
  public IFeatureId createObjectID( Object idData, FeatureType featureType ) {
    // Null ID data is rejected. Other values are stored through toString(), so a numeric GID of 12
    // becomes "12".
    Ensure.ensureArgumentNotNull( idData );

    // The table and column are read from the TABLENAME and COLUMNNAME app properties of the
    // feature type's source metadata.
    String geometryTableName = ( String )featureType.getSourceMetaData().getAppProperty( "TABLENAME" );
    String geometryColumnName = ( String )featureType.getSourceMetaData().getAppProperty( "COLUMNNAME" );

    return new OraSpatialObjID( geometryTableName, geometryColumnName, idData.toString() );
  }

}
