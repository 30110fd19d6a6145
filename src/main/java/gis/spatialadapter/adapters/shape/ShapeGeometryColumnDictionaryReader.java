package gis.spatialadapter.adapters.shape;

import gis.spatialadapter.GeometryColumnDictionary;
import gis.spatialadapter.GeometryColumnDictionaryReader;
import gis.spatialadapter.GeometryColumnFormat;
import gis.spatialadapter.adapters.shape.jdbc.ShapeDBManager;

import java.sql.Connection;
import java.util.Iterator;

public class ShapeGeometryColumnDictionaryReader extends GeometryColumnDictionaryReader {
  private GeometryColumnDictionary dict = null;

  @Override
  public GeometryColumnDictionary readDictionary(Connection conn) {

    // The dictionary is built once per reader. Later calls ignore conn and return the same
    // instance, so tables known only after the first call are not included.
    if (dict != null) {
      // the dictionary is only read once
      return dict;
    }

    Iterator tables = ShapeDBManager.getInstance().getAllTableNames().iterator();
    dict = new GeometryColumnDictionary();
    GeometryColumnFormat fmt = new GeometryColumnFormat(
        true,
        "ESRI Shapefile",
        "gis.spatialadapter.adapters.shape.ShapeGeometryFactory"
        );

    // set an identical geometry column format to all tables, we only uses
    // tablename and geom-column, catalog and scheme are not necessary
    while (tables.hasNext()) {
      // Catalog and schema stay null; every table gets the same format under its GEOMETRY column.
      String columnName =
          GeometryColumnDictionary.buildColumnNameSpecification(
          null,
          null,
          (String) tables.next(),
          "GEOMETRY"
          );
      dict.setColumnFormat(columnName, fmt);
    }
    return dict;
  }
}
