/*
 * Checks group behaviour. An empty group is not picked, and attaching a scaled subgroup or subtree
 * leaves a managed root's own transformation identical. Moving or transforming a root carries
 * nested groups and their lines along while each nested scale stays.
 */
package gis.gisterm.gcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GPgroupTest
{
  @Test
  public void emptyGroupIsNotPicked()
  {
    assertFalse(new GPgroup().isPicked(0, 0, new WorldBox(0, 10, 10, 0)));
  }

  @Test
  public void addingScaledGroupKeepsParentTransformation()
  {
    GPgroup root = new GPgroup();
    root.manage(null, new Transformation());
    new GPgroup(new Transformation(2, 2, 0, 0), root);
    assertTrue(root.t.isIdentical());
  }

  @Test
  public void changeSubtreeWithScaledGroupKeepsTransformation()
  {
    GPgroup sub = new GPgroup();
    new GPgroup(new Transformation(2, 2, 0, 0), sub);
    GPgroup root = new GPgroup();
    root.manage(null, new Transformation());
    root.changeSubtree(sub);
    assertTrue(root.t.isIdentical());
  }

  @Test
  public void movingGroupKeepsNestedGroupTransformation()
  {
    GPgroup root = new GPgroup(new Transformation(1, 1, 5, 0), new GraphicsContext());
    GPgroup nested = new GPgroup(new Transformation(2, 2, 0, 0), root);
    GPline line = new GPline(0, 0, 1, 1, nested);
    root.manage(null, new Transformation());
    root.move(10, 0);
    assertEquals(2, nested.t.scaleDoubleX(1), 0);
    // Line start x 0 scaled by the nested 2 stays 0, then root offset 5 plus the move of 10 gives
    // 15.
    assertEquals(15, line.getBBox().getUlx(), 0);
  }

  @Test
  public void transformingGroupTransformsNestedGroup()
  {
    GPgroup root = new GPgroup(new Transformation(1, 1, 5, 0), new GraphicsContext());
    GPgroup nested = new GPgroup(new Transformation(2, 2, 0, 0), root);
    GPline line = new GPline(0, 0, 1, 1, nested);
    root.manage(null, new Transformation());
    root.transform(new Transformation(3, 3, 0, 0));
    // Line end x 1 becomes 2 through the nested scale, 7 through the root offset 5, then 21
    // through the new scale 3, so the new transformation applies after the existing chain.
    assertEquals(21, line.getBBox().getLrx(), 0);
  }
}
