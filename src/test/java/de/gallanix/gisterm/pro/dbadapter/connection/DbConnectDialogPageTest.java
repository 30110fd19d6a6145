/*
 * Builds the login page of the connection wizard on a model whose setup offers no data sources and
 * a fixed initial JDBC URL, and checks that the password field of the new content starts disabled.
 * findPasswordField locates the field by searching the content's component tree depth-first.
 */
package de.gallanix.gisterm.pro.dbadapter.connection;

import static org.junit.Assert.assertFalse;

import gis.gistermserver.management.IConnectionParameters;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

import org.junit.Test;

/** The login page of the data connection wizard. */
public class DbConnectDialogPageTest
{
  @Test
  public void loginPageStartsWithTheConnectionsUser()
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
    // Only createContent is called; the page is never shown, so the field state checked is the one
    // set while the content is built.
    JComponent content = new DbConnectDialogPage(model).createContent();

    // the user of the connection is chosen, so the password field is off
    assertFalse(findPasswordField(content).isEnabled());
  }

  /**
   * Returns the first JPasswordField among the descendants in depth-first order, or null. Only
   * children are checked, not the container passed in, and a null result makes the assertion above
   * throw a NullPointerException.
   */
  private static JPasswordField findPasswordField(Container container)
  {
    for (Component component : container.getComponents())
    {
      JPasswordField field = component instanceof JPasswordField ? (JPasswordField) component
          : component instanceof Container ? findPasswordField((Container) component) : null;
      if (field != null)
      {
        return field;
      }
    }
    return null;
  }
}
