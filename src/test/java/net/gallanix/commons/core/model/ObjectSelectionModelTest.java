/*
 * Checks that setSelectedValues on ObjectSelectionModel replaces the earlier selection and folds
 * duplicates, so setting a, a after a, b leaves only a.
 */
package net.gallanix.commons.core.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ObjectSelectionModelTest
{
  @Test
  public void valuesWithDuplicatesReplaceTheSelection()
  {
    final ObjectSelectionModel<String> model = new ObjectSelectionModel<String>();
    model.setSelectedValues(Arrays.asList("a", "b"));
    model.setSelectedValues(Arrays.asList("a", "a"));
    assertEquals(Collections.singleton("a"), model.getAsSet());
  }
}
