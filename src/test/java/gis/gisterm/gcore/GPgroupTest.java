package gis.gisterm.gcore;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class GPgroupTest
{
  @Test
  public void emptyGroupIsNotPicked()
  {
    assertFalse(new GPgroup().isPicked(0, 0, new WorldBox(0, 10, 10, 0)));
  }
}
