/*
 * Serializable holder for the name of the attribute that carries an image for feature info.
 * Equality, hash code and string form all come from reflection over the fields, so a field added
 * later takes part in them automatically. adaptTo copies another configuration's value into this
 * one.
 */
package de.gallanix.gis.gisterm.map.layer.feature.info;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeatureInfoConfiguration implements Serializable {

  private String imageAttributeName;

  public void setImageAttributeName(String imageAttributeName) {
    this.imageAttributeName = imageAttributeName;
  }

  public String getImageAttributeName() {
    return imageAttributeName;
  }

  @Override
  public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  /**
   * Dereferences the argument, so passing null throws NullPointerException.
   */
  public void adaptTo(FeatureInfoConfiguration configuration) {
    setImageAttributeName(configuration.getImageAttributeName());
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}
