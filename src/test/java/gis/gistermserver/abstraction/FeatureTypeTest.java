/*
 * Links a parent type to two subtypes, with the loop calling addSubType and addSuperType
 * separately for each child. It then removes the parent from the hierarchy and checks that the
 * parent has no children left and neither subtype keeps any supertype.
 */
package gis.gistermserver.abstraction;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FeatureTypeTest
{
  @Test
  public void removingParentFromHierarchyReleasesAllSubTypes()
  {
    FeatureSchema schema = new FeatureSchema("schema"); //$NON-NLS-1$
    FeatureType parent = new FeatureType(schema, FeatureTypeId.createNewId(), "parent", "", true); //$NON-NLS-1$ //$NON-NLS-2$
    FeatureType roads = new FeatureType(schema, FeatureTypeId.createNewId(), "roads", "", false); //$NON-NLS-1$ //$NON-NLS-2$
    FeatureType rivers = new FeatureType(schema, FeatureTypeId.createNewId(), "rivers", "", false); //$NON-NLS-1$ //$NON-NLS-2$
    for (FeatureType child : new FeatureType[] { roads, rivers }) {
      parent.addSubType(child);
      child.addSuperType(parent);
    }
    parent.removeFromHierarchy();
    assertEquals(0, parent.getChildCount());
    assertEquals(0, roads.getSuperTypeCount());
    assertEquals(0, rivers.getSuperTypeCount());
  }
}
