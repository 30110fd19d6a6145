/*
 * Holds a JDBC URL and an authorization inside LegacyServerConnectionParameters; every constructor
 * ends in the one that stores such an object, and the URL is null when none is given. Plain equals
 * and hashCode compare the URL and the stored authorization. The variants that take an anonymous
 * authorization substitute it for anonymous stored credentials before comparing. Serialization
 * writes the login and password as separate elements, and categorized names are returned
 * unchanged.
 */
package gis.gistermserver.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.cadenza.core.server.LegacyServerConnectionParameters;
import de.gallanix.lib.service.IAuthorization;
import de.gallanix.lib.service.IDatabaseConnectionParameters;

import net.gallanix.commons.core.util.ObjectUtilities;

import org.dom4j.Element;

public class DbConnectionParameters implements IConnectionParameters {
  private final LegacyServerConnectionParameters serverConnectionParameter;

  public DbConnectionParameters(String userName, String password) {
    // The URL stays null here; comparisons and hashing use ObjectUtilities, which handles a null
    // URL.
    this(null, userName, password);
  }

  public DbConnectionParameters(String jdbcUrl, String userName, String password) {
    this(new LegacyServerConnectionParameters(jdbcUrl, new Authorization(userName, password)));
  }

  public DbConnectionParameters(String jdbcUrl, Authorization auth) {
    this(new LegacyServerConnectionParameters(jdbcUrl, auth));
  }

  public DbConnectionParameters(Authorization auth) {
    this(null, auth);
  }

  public DbConnectionParameters(LegacyServerConnectionParameters parameters) {
    serverConnectionParameter = parameters;
  }

  public DbConnectionParameters(IDatabaseConnectionParameters parameters) {
    // The generic database parameters are converted into the legacy form so that all constructors
    // store the same type.
    serverConnectionParameter = new LegacyServerConnectionParameters(parameters);
  }

  @Override
  public Authorization getAuthorization() {
    return serverConnectionParameter.getLegacyAuthorization();
  }

  @Override
  public String getJdbcUrl() {
    return serverConnectionParameter.getJdbcUrl();
  }
  
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof DbConnectionParameters)) {
      return false;
    }
    return equals((DbConnectionParameters)other);
  }

  public boolean equals(DbConnectionParameters other) {
    // The URL may be null on either side; the authorizations are compared with their own equals.
    return ObjectUtilities.equals(getJdbcUrl(), other.getJdbcUrl()) 
      && getAuthorization().equals(other.getAuthorization());
  }

  @Override
  public boolean equals(IConnectionParameters other, IAuthorization anonymousAuthorization) {
    if (!(other instanceof DbConnectionParameters)) {
      // Only another DbConnectionParameters can be equal, never parameters of a different
      // implementation.
      return false;
    }
    DbConnectionParameters otherCon = (DbConnectionParameters)other;
    return ObjectUtilities.equals(getJdbcUrl(), other.getJdbcUrl())
    && getAuthorization(anonymousAuthorization).equals(otherCon.getAuthorization(anonymousAuthorization));
  }
  
  private IAuthorization getAuthorization(IAuthorization anonymousAuthorization) {
    // For example, when the stored credentials are anonymous and A is passed, A is used; if the
    // other object holds A explicitly, the two compare equal.
    return getAuthorization().isAnonymous() ? anonymousAuthorization : getAuthorization();
  }

  @Override
  public int hashCode() {
    return ObjectUtilities.getHashCode(serverConnectionParameter.getJdbcUrl()) + getAuthorization().hashCode();
  }
  
  @Override
  public int hashCode(IAuthorization anonymousAuthorization) {
    // Uses the same substitution as the equals variant, so objects that are equal under a given
    // anonymous authorization also hash alike under it.
    return ObjectUtilities.getHashCode(serverConnectionParameter.getJdbcUrl())
      + getAuthorization(anonymousAuthorization).hashCode();
  }

  @Override
  public String getCategorizedName(String name) {
    // These parameters have no category, so the name is not decorated.
    return name;
  }

  @Override
  public void serialize(Element parent) {
    Element loginElement = parent.addElement("login");
    loginElement.addText(getAuthorization().getUserName());
    Element passwordElement = parent.addElement("password");
    // The password is written as the plain text of its own element, next to the login element.
    passwordElement.addText(getAuthorization().getPassword());
  }
}
