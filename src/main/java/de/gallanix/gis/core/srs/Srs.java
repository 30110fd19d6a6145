/*
 * Value object naming a spatial reference system by authority and integer code, written as
 * authority:code, such as EPSG:4326.
 */
package de.gallanix.gis.core.srs;

import net.gallanix.commons.core.util.Ensure;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class Srs implements ISrs {

  private final String authority;
  private final int code;

  public Srs(String authority, String code) {
    // The code must parse as an int, and leading zeros are lost, so "04326" becomes 4326.
    this(authority, Integer.parseInt(code));
  }

  public Srs(String authority, int code) {
    Ensure.ensureArgumentNotNull(authority);
    this.authority = authority;
    this.code = code;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality and hash code compare all fields reflectively, so authority case matters: EPSG:4326
    // differs from epsg:4326.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    return "SRS{" + getName() + "}";
  }

  public String getName() {
    return authority + ":" + code;
  }

  public String getAuthority() {
    return authority;
  }

  public int getCode() {
    return code;
  }
}
