package de.gallanix.gis.sdo.io;

import de.gallanix.gis.database.io.AbstractDatabaseConnectionDescription;

import de.gallanix.lib.server.db.ConnectionSpec;

import java.net.URI;
import java.net.URISyntaxException;
import java.rmi.RemoteException;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;

/**
 * Reads every value from the ConnectionSpec once, in the constructor, and only returns those
 * values afterwards.
 */
public class SdoConnectionDescription extends AbstractDatabaseConnectionDescription implements ISdoConnectionDescription {
  private String driverName;
  private String jdbcURL;
  private String host;
  private int port;
  private String userName;
  private String passWord;

  public SdoConnectionDescription(ConnectionSpec connectionSpec) {
    try {
      this.driverName = connectionSpec.getDriverName();
      this.jdbcURL = connectionSpec.getJdbcURL();
      // The JDBC URL must parse as a URI, or construction fails unchecked. An opaque URI is read
      // again from the address after "@" or "//", so "jdbc:oracle:thin:@host:1521:SID" is read as
      // "jdbc://host:1521/SID"; host is null when no address can be found.
      URI uri = new URI(this.jdbcURL);
      String address = this.jdbcURL.replaceFirst("^[^@]*@(//)?|^[^@/]*//", "//");
      if (uri.isOpaque() && !address.equals(this.jdbcURL)) {
        uri = new URI(uri.getScheme() + ":" + address.replaceFirst("^(//[^:/]*(:\\d+)?+):", "$1/"));
      }
      this.host = uri.getHost();
      // fall back to the Oracle listener default port
      this.port = uri.getPort() == -1 ? 1521 : uri.getPort();
      this.userName = connectionSpec.getUserName();
      this.passWord = connectionSpec.getPassWord();
    }
    catch (RemoteException e) {
      throw new UnreachableCodeReachedException(e);
    }
    catch (URISyntaxException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public String getDriverName() {
    return this.driverName;
  }

  @Override
  public String getJdbcUrl() {
    return this.jdbcURL;
  }

  @Override
  public String getHost() {
    return this.host;
  }

  @Override
  public int getPort() {
    return this.port;
  }

  @Override
  public String getPassWord() {
    return this.passWord;
  }

  @Override
  public String getUserName() {
    return this.userName;
  }
}
