/*
 * Builds a feature type whose theme keeps its geometry in table GEO.RIVERS and checks the SQL that
 * RipsBoundingBoxStatementFactory creates for the bounding box of object 7. The statement must
 * select the north minimum first and must read from the geometry table under alias G, filtered by
 * the object id.
 */
package gis.spatialadapter.adapters.jdbcrips.boundingbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.gis.core.geometry.GeometryType;
import de.gallanix.gis.core.geometry.SimpleGeometryType;

import gis.gistermserver.abstraction.FeatureSchema;
import gis.gistermserver.abstraction.FeatureType;
import gis.gistermserver.abstraction.FeatureTypeId;
import gis.gistermserver.abstraction.GeometryAttributeMetaData;
import gis.gistermserver.abstraction.GeometryIndexElem;
import gis.gistermserver.abstraction.ThemeIndexElem;
import gis.spatialadapter.adapters.jdbcrips.querybyobjects.DefaultDbStatementLimitations;

import java.util.Hashtable;

import org.junit.Test;

public class RipsBoundingBoxStatementFactoryTest
{
  @Test
  public void objectsBoundingBoxOfGeometryTableThemeSelectsNorthFirstFromAliasG()
  {
    Hashtable<Integer, GeometryIndexElem> geometries = new Hashtable<Integer, GeometryIndexElem>();
    // Geometry index 1 maps to table GEO.RIVERS with key column OBJECT_ID; the geometry attribute
    // below is also built with 1 as its first argument.
    geometries.put(1, new GeometryIndexElem("GEO.RIVERS", false, false, "OBJECT_ID")); //$NON-NLS-1$ //$NON-NLS-2$
    FeatureType rivers = new FeatureType(new FeatureSchema("schema"), FeatureTypeId.createNewId(), "rivers", "", false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        new ThemeIndexElem(null, null, null, geometries));
    rivers.addGeometryAttributeMetaData(new GeometryAttributeMetaData((short) 1, "SHAPE", "", "", false, true, true, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        GeometryType.LINE, SimpleGeometryType.LINESTRING));

    // A single object id is passed, and the test expects it to fit into one statement.
    String[] statements = RipsBoundingBoxStatementFactory.createObjectsBoundingBoxQueryStatements(rivers,
        new String[] { "7" }, new DefaultDbStatementLimitations(4000)); //$NON-NLS-1$

    assertEquals(1, statements.length);
    assertTrue(statements[0], statements[0].startsWith("SELECT MIN(dc_sdoquery.mbr_ymin(shape)) ymin,")); //$NON-NLS-1$
    // The expected text spells the key column Object_ID, not OBJECT_ID as it was given to the
    // index element, and wraps the IN list in parentheses.
    assertTrue(statements[0], statements[0].contains(" FROM GEO.RIVERS G WHERE (G.Object_ID IN (7))")); //$NON-NLS-1$
  }
}
