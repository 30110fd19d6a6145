/*
 * Fills a geometry column dictionary for Oracle Spatial by registering a LABEL_POS column with the
 * vector column format. That format is built on the geometry factory taken once from the vector
 * provider at construction, while the base reader gets both providers. The overridden
 * readDictionaryImpl does not use the connection and adds only that one entry.
 */
package gis.spatialadapter.adapters.oraspatial;

import de.gallanix.lib.table.QualifiedColumnName;

import gis.spatialadapter.GeometryColumnDictionary;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.GeometryColumnFormat;
import gis.spatialadapter.IGeometryFactory;
import gis.spatialadapter.RasterGeometryFactory;
import gis.spatialadapter.adapters.jdbc.IGeometryFactoryProvider;

import java.sql.Connection;

import net.gallanix.commons.core.util.Ensure;

/**
 * Initialisiert ein GeometryColumnDictionary
 */
public class OraSpatialGeometryColumnDictionaryReader extends GeometryColumnDictionaryReader {

  private static final String LABEL_POS = "LABEL_POS";

  private final IGeometryFactory vectorGeometryFactory;


  public OraSpatialGeometryColumnDictionaryReader( OraSpatialSQLStatements sqlStats, IGeometryFactoryProvider<?extends IGeometryFactory> vectorGeometryFactoryProvider, IGeometryFactoryProvider<RasterGeometryFactory> rasterGeometryFactoryProvider ) {
    super( sqlStats, vectorGeometryFactoryProvider, rasterGeometryFactoryProvider );
    // Taking the factory once here means every GeometryColumnFormat made later shares this single
    // instance.
    this.vectorGeometryFactory = vectorGeometryFactoryProvider.getGeometryFactory();
  }

  @Override
  protected GeometryColumnDictionary readDictionaryImpl( GeometryColumnDictionary dictionary, Connection connection ) {
    // A null dictionary fails before any entry is added; the same instance is returned after the
    // LABEL_POS entry is put in.
    Ensure.ensureArgumentNotNull( dictionary );
    dictionary.addColumnFormat( new QualifiedColumnName( LABEL_POS ), getVectorColumnFormat() );
    return dictionary;
  }

  @Override
  protected GeometryColumnFormat getVectorColumnFormat(){
    return new GeometryColumnFormat( vectorGeometryFactory );
  }
}
