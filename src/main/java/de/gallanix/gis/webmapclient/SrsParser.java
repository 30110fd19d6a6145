/*
 * Turns system names, where one entry may hold several whitespace-separated codes, into a single
 * flat array, keeping the input order.
 */
package de.gallanix.gis.webmapclient;

import de.gallanix.gis.core.srs.Srs;
import de.gallanix.gis.core.srs.SrsUtilities;
import de.gallanix.lib.tools.ArrayUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.collections.Transformer;

public class SrsParser {

  /**
   * Input ["A B", "C"] yields three systems, A, B and C, in that order.
   */
  public static Srs[] parseFromNamesPotentiallyContainingMultipleSpaceSeparatedValues(String[] names) {
    List<Srs> srses = new ArrayList<Srs>();
    for (int i = 0; i < names.length; i++) {
      srses.addAll(Arrays.asList(parseSrs(names[i])));
    }
    return srses.toArray(new Srs[srses.size()]);
  }

  private static Srs[] parseSrs(String name) {
    // Leading whitespace produces an empty first token, which is also passed to the conversion.
    String[] names = name.split("\\s+");
    return ArrayUtilities.transform(names, Srs.class, new Transformer() {
      @Override
      public Object transform(Object input) {
        return SrsUtilities.createFromStringRepresentation((String) input);
      }
    });
  }
}
