/*
 * Feature proxy that answers every attribute query from one AttributeSet supplied at construction,
 * either by index or by name. Type lookups pass codes 1 to 8 through and turn anything else, or a
 * missing attribute, into -1. The feature id is built from the set's key values unless the set is
 * empty.
 */
package gis.gisterm.map;

import de.gallanix.gis.gisterm.map.layer.feature.id.FeatureProxyId;
import de.gallanix.gis.gisterm.map.layer.feature.id.IFeatureProxyId;

import gis.gisterm.presentation.Attribute;
import gis.gisterm.presentation.AttributeSet;

import net.gallanix.commons.core.util.Ensure;

/**
 * A FeatureProxy whose attributes are backed by an AttributeSet.
 */
public class ClientFeatureProxy extends FeatureProxy {

  /**
   * Must not be null and is never reassigned, so every attribute answer comes from this one set.
   */
  private final AttributeSet m_Attributes;

  public ClientFeatureProxy (AttributeSet attributes) {
    Ensure.ensureArgumentNotNull(attributes);
    m_Attributes = attributes;
  }

  @Override
  public String[] getGeoAttributeNames() {
    return m_Attributes.getAttributeNames();
  }

  @Override
  @Deprecated
  public int getNumberOfAttributes() {
    return m_Attributes.getSize();
  }

  @Override
  public String getAttributeName(int i) {
    // Only negative indexes are rejected here; the upper bound is left to the attribute set.
    Ensure.ensureArgumentTrue("Illegal index " + i, i >= 0);
    Attribute a = m_Attributes.getAttribute(i);
    return a.getAttributeName();
  }

  @Override
  public Object getAttributeValue(String attname) {
    // A name with no matching attribute yields null rather than an exception.
    if (m_Attributes.getAttribute(attname) != null) {
      return m_Attributes.getAttribute(attname).getAttributeValue();
    }
    else
      return null;
  }

  @Override
  public Object getAttributeValue(int i) {
    if (m_Attributes.getAttribute(i) != null) {
      return m_Attributes.getAttribute(i).getAttributeValue();
    }
    else
      return null;
  }

  @Override
  public byte getAttributeType(String attname) {
    Attribute a = m_Attributes.getAttribute(attname);
    if (a == null) {
      // Unknown names share the -1 code used for unrecognized types, so callers cannot tell the
      // two cases apart.
      return (byte)-1;
    }
    return getAttributeTypeAsByte(a);
  }

  private byte getAttributeTypeAsByte(Attribute at){
    // known type codes are passed through, everything else is -1
    switch(at.getAttributeType()){
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
      case 6:
        return 6;
      case 7:
        return 7;
      case 8:
        return 8;
      default:
        return (byte)-1;
    }
  }

  @Override
  protected byte getAttributeTypeAsByte(int columnIndex) {
    // Index-based variant used by the superclass; it reuses the same code mapping as the lookup by
    // name.
    return getAttributeTypeAsByte(( m_Attributes.getAttribute(columnIndex)));
  }

  @Override
  public IFeatureProxyId getId(){
    // If the set has attributes, the id is built from its key values; an empty set falls back to
    // the superclass id.
    if (getNumberOfAttributes() != 0){
      return new FeatureProxyId(m_Attributes.getKeyValues());
    }
    return super.getId();
  }

}
