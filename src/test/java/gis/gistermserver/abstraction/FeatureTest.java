/*
 * Checks two feature rules. Features of one type with equal integer ids count as one HashSet
 * member. An attribute the type declares but the feature was never given reads as null. A helper
 * builds a fresh type in its own schema for each test.
 */
package gis.gistermserver.abstraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FeatureTest
{
  private static FeatureType createType()
  {
    return new FeatureType(new FeatureSchema("schema"), FeatureTypeId.createNewId(), "roads", "", false); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Test
  public void featuresWithEqualIdsAreOneHashSetMember()
  {
    FeatureType type = createType();
    Set<Feature> features = new HashSet<Feature>();
    features.add(new Feature(type, Integer.valueOf(7)));
    features.add(new Feature(type, Integer.valueOf(7)));
    assertEquals(1, features.size());
  }

  @Test
  public void individualAttributeNotYetAddedIsNull()
  {
    FeatureType type = createType();
    type.addAttribute(new AttributeMetaData((short) 1, "name", "", (byte) 8, null, //$NON-NLS-1$ //$NON-NLS-2$
        true, false, true, false, false, false));
    assertNull(new Feature(type, Integer.valueOf(7)).getAttributeIgnoringVisibility("name")); //$NON-NLS-1$
  }
}
