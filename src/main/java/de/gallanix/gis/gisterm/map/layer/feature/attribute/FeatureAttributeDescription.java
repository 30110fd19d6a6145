/*
 * Wraps a table attribute description and adds what editing needs: a preset value list factory and
 * flags for mandatory and hidden. Name, print name, type and format pattern are forwarded to the
 * wrapped description, while the extras are held here.
 */
package de.gallanix.gis.gisterm.map.layer.feature.attribute;

import de.gallanix.lib.attribute.AttributeType;
import de.gallanix.lib.attribute.ITableAttributeDescription;

import net.gallanix.commons.swing.dialog.input.text.IPresetValueListFactory;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class FeatureAttributeDescription implements IFeatureAttributeDescription {

  /**
   * Answers every naming, type and format question; it is not checked for null, so a null here
   * fails on the first forwarded call.
   */
  private final ITableAttributeDescription tableAttributeDescription;
  private final IPresetValueListFactory valueListFactory;
  private final boolean mandatory;
  private final boolean hidden;

  public FeatureAttributeDescription(
      final ITableAttributeDescription tableAttributeDescription,
      final IPresetValueListFactory valueListFactory,
      final boolean mandatory,
      final boolean hidden) {
    this.tableAttributeDescription = tableAttributeDescription;
    this.valueListFactory = valueListFactory;
    this.mandatory = mandatory;
    this.hidden = hidden;
  }

  @Override
  public String getFormatPattern() {
    return tableAttributeDescription.getFormatPattern();
  }

  @Override
  public String getPrintName() {
    return tableAttributeDescription.getPrintName();
  }

  @Override
  public String getName() {
    return tableAttributeDescription.getName();
  }

  @Override
  public AttributeType getType() {
    return tableAttributeDescription.getType();
  }

  @Override
  public IPresetValueListFactory getPresetValueListFactory() {
    return valueListFactory;
  }

  @Override
  public boolean isMandatory() {
    return mandatory;
  }

  @Override
  public boolean equals(final Object obj) {
    // equals, hashCode and toString all work by reflection over the four fields, so equal objects
    // need equal wrapped descriptions and factories, by their own equals, and matching flags.
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  @Override
  public boolean isHidden() {
    return hidden;
  }
}
