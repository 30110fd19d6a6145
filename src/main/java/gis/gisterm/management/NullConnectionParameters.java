/*
 * Stands in for connection parameters when there is no real connection: it yields no JDBC URL,
 * writes nothing when serialized, passes names through unchanged and hands out a new Authorization
 * on each call.
 */
package gis.gisterm.management;

import de.gallanix.cadenza.core.authorization.Authorization;
import de.gallanix.lib.service.IAuthorization;

import gis.gistermserver.management.IConnectionParameters;

import org.dom4j.Element;

public class NullConnectionParameters implements IConnectionParameters {

  public NullConnectionParameters() {
    super();
  }

  @Override
  public int hashCode(IAuthorization authorization) {
    // The hash is fixed and ignores the authorization, which matches equals treating every
    // NullConnectionParameters instance as equal.
    return 107;
  }

  @Override
  public boolean equals(IConnectionParameters parameters, IAuthorization authorization) {
    // The authorization argument is ignored; only the runtime type of the parameters decides.
    return (parameters instanceof NullConnectionParameters);
  }

  @Override
  public String getCategorizedName(String baseName) {
    return baseName;
  }

  @Override
  public void serialize(Element parent) {
    // nothing to do
  }

  @Override
  public String getJdbcUrl() {
    return null;
  }

  @Override
  public IAuthorization getAuthorization() {
    return new Authorization();
  }
}
