package gis.spatialadapter.adapters.shape.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import java.io.File;
import java.sql.ResultSet;

import org.junit.Test;

/** Table look-ups of the shape JDBC driver on the shipped sample metadata. */
public class ShapeMetaQueryTest
{
  @Test
  public void patternWithWildcardsOnBothEndsFindsTheTable() throws Exception
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ResultSet tables = new ShapeConnection().getMetaData().getTables(null, null, "%districts%", new String[] {"TABLE"}); //$NON-NLS-1$ //$NON-NLS-2$
    assertTrue(tables.next());
    assertEquals("samples_districts", tables.getString("TABLE_NAME")); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
