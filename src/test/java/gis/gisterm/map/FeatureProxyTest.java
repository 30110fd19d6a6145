package gis.gisterm.map;

import static org.junit.Assert.assertTrue;

import gis.gisterm.presentation.Attribute;
import gis.gisterm.presentation.AttributeSet;

import org.junit.Test;

/** The search for a value in the attributes of a feature. */
public class FeatureProxyTest
{
  @Test
  public void searchInAllAttributesPassesOverEmptyValues()
  {
    AttributeSet attributes = new AttributeSet();
    attributes.putAttribute(new Attribute("STREET", (byte) 8, null)); //$NON-NLS-1$
    attributes.putAttribute(new Attribute("CITY", (byte) 8, "Berlin")); //$NON-NLS-1$ //$NON-NLS-2$
    ClientFeatureProxy feature = new ClientFeatureProxy(attributes);
    new FeatureProxySet().addFeatureProxy(feature);

    assertTrue(feature.hasAttributeValue(null, "Berl*")); //$NON-NLS-1$
  }
}
