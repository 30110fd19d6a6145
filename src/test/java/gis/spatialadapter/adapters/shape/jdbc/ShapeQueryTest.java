/*
 * Starts the framework from the config directory and runs a SELECT of the NAME column on the
 * sample table through the shape JDBC driver; the first row must read North West, the same first
 * district that the shapefile reader returns.
 */
package gis.spatialadapter.adapters.shape.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.gallanix.cadenza.core.config.ConfigurationSettings;
import de.gallanix.gis.gisterm.GisTermStarter;

import java.io.File;
import java.sql.ResultSet;

import org.junit.Test;

/** Queries of the shape JDBC driver on the shipped sample table. */
public class ShapeQueryTest
{
  @Test
  public void selectedColumnIsReadByItsName() throws Exception
  {
    GisTermStarter.initFramework(new File("config").getAbsoluteFile().toURI().toString(), new ConfigurationSettings()); //$NON-NLS-1$
    ResultSet resultSet = new ShapeConnection().createStatement().executeQuery("SELECT NAME FROM samples_districts"); //$NON-NLS-1$
    assertTrue(resultSet.next());
    // Column index 1 is the first selected column, because JDBC counts columns from 1.
    assertEquals("North West", resultSet.getString(1)); //$NON-NLS-1$
  }
}
