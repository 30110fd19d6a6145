package de.gallanix.gisterm.pro.dbadapter.connection;

import static org.junit.Assert.assertNotNull;

import gis.gistermserver.management.IConnectionParameters;

import org.junit.Test;

/** The login page of the data connection wizard. */
public class DbConnectDialogPageTest
{
  @Test
  public void loginPageWithJdbcUrlBuildsItsContent()
  {
    DbConnectModel model = new DbConnectModel(new IDbConnectSetup()
    {
      @Override
      public String[] getDataSourceNames()
      {
        return new String[0];
      }

      @Override
      public IConnectionParameters createConnectionParameterForDataSource(String dataSourceName)
      {
        throw new UnsupportedOperationException();
      }

      @Override
      public String getInitialJdbcUrl()
      {
        return "jdbc:oracle:thin:@localhost:1521:orcl"; //$NON-NLS-1$
      }
    });
    assertNotNull(new DbConnectDialogPage(model).createContent());
  }
}
