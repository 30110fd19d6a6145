package gis.spatialadapter.adapters.shape;

import de.gallanix.lib.table.QualifiedColumnName;

import gis.spatialadapter.GeometryColumnDictionary;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.GeometryColumnFormat;
import gis.spatialadapter.adapters.shape.jdbc.ShapeDBManager;

import java.sql.Connection;
import java.util.Iterator;

public class ShapeGeometryColumnDictionaryReader extends GeometryColumnDictionaryReader {
  private GeometryColumnDictionary dict = null;

  public ShapeGeometryColumnDictionaryReader() {
    super(null, null, null);
  }

  @Override
  protected GeometryColumnDictionary readDictionaryImpl(GeometryColumnDictionary dictionary, Connection conn) {

    // The dictionary is built once per reader. Later calls ignore conn and return the same
    // instance, so tables known only after the first call are not included.
    if (dict != null) {
      // the dictionary is only read once
      return dict;
    }

    Iterator tables = ShapeDBManager.getInstance().getAllTableNames().iterator();
    dict = dictionary;
    GeometryColumnFormat fmt = getVectorColumnFormat();

    // set an identical geometry column format to all tables, we only uses
    // tablename and geom-column, catalog and scheme are not necessary
    while (tables.hasNext()) {
      // Catalog and schema stay null; every table gets the same format under its GEOMETRY column.
      QualifiedColumnName columnName = new QualifiedColumnName((String) tables.next(), "GEOMETRY");
      dict.addColumnFormat(columnName, fmt);
    }
    return dict;
  }

  /** Shape geometries are read as they are, by ShapeGeometryFactory. */
  @Override
  protected GeometryColumnFormat getVectorColumnFormat() {
    return new GeometryColumnFormat(new ShapeGeometryFactory());
  }
}
