/*
 * Checks the SQL that OraSpatialQueryTranslator builds to read the attributes of given object ids
 * when no geometry is asked for. A MetaDataManager is first built around the translator and
 * database metadata that knows no types. The translator is then asked about a roads feature type
 * with one line geometry and one NAME attribute. The result must select only NAME from the table
 * named by the theme's TABLENAME property, filtered by the GID key.
 */
package gis.spatialadapter.adapters.oraspatial;

import static org.junit.Assert.assertEquals;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;

import gis.gistermserver.abstraction.AttributeMetaData;
import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.management.DatabaseMetaInfo;
import gis.spatialadapter.management.MetaDataManager;

import java.lang.reflect.Proxy;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;

import org.junit.Test;

public class OraSpatialQueryTranslatorTest
{
  @Test
  public void objectQueryWithoutGeometryIdsSelectsAttributesOnly() throws Exception
  {
    OraSpatialQueryTranslator translator = new OraSpatialQueryTranslator(new OraSpatialSQLStatements());
    // The manager is built only for its effect on the translator; its reference is not kept.
    new MetaDataManager(new DatabaseMetaInfo(emptyMetaData()), null, translator);

    // The theme source has no geometry index entries, so table and geometry column are given
    // through its app properties instead.
    ThemeIndexElem source = new ThemeIndexElem(null, null, null, new Hashtable<Integer, GeometryIndexElem>());
    source.setAppProperty("TABLENAME", "GEO.ROADS"); //$NON-NLS-1$ //$NON-NLS-2$
    source.setAppProperty("COLUMNNAME", "GEOM"); //$NON-NLS-1$ //$NON-NLS-2$
    FeatureType roads = new FeatureType(new FeatureSchema("schema"), FeatureTypeId.createNewId(), "roads", "", false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        source);
    roads.addGeometryAttributeMetaData(new GeometryAttributeMetaData((short) 0, "GEOM", "", "", false, true, true, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        GeometryType.LINE, SimpleGeometryType.LINESTRING, new GeometryIndexElem("GEO.ROADS", false, false, "GID"))); //$NON-NLS-1$ //$NON-NLS-2$
    // NAME is the only attribute besides the geometry, so it is the only column expected in the
    // SELECT.
    roads.addAttribute(new AttributeMetaData((short) 1, "NAME", "", (byte) 8, null, true, false, true, true)); //$NON-NLS-1$ //$NON-NLS-2$

    // The null argument requests no geometry; the one object id is given as table, geometry column
    // and id value.
    String sql = translator.buildQueryAttrsAndVectorGeomsToObjIDs(roads, null,
        Collections.singletonList(new OraSpatialObjID("GEO.ROADS", "GEOM", "7"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    // The id appears as a quoted string literal inside the IN list.
    assertEquals("SELECT NAME FROM GEO.ROADS WHERE (GID IN ('7'))", sql); //$NON-NLS-1$
  }

  /** Database metadata without type information: every call answers false, 0 or an empty result. */
  private static DatabaseMetaData emptyMetaData()
  {
    // Every ResultSet method that returns a boolean answers false, so next() reports no rows; all
    // other methods answer null.
    final ResultSet noRows = (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(),
        new Class<?>[] { ResultSet.class }, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
    // Methods returning int answer 0; every other method answers the row-less ResultSet above.
    return (DatabaseMetaData) Proxy.newProxyInstance(DatabaseMetaData.class.getClassLoader(),
        new Class<?>[] { DatabaseMetaData.class },
        (proxy, method, args) -> method.getReturnType() == int.class ? Integer.valueOf(0) : noRows);
  }
}
