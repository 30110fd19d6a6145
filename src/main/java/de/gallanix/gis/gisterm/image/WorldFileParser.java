/*
 * Reads a world file as text, one number per non-empty line, and builds WorldFileContents from
 * exactly six values. Too few numbers, too many, or an unparsable line each raise
 * WorldFileFormatException.
 */
package de.gallanix.gis.gisterm.image;

import de.gallanix.lib.io.IOUtilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class WorldFileParser {

  public static IWorldFileContents parse(Reader reader) throws IOException, WorldFileFormatException {
    double[] values = readDoubleValues(reader);
    return new WorldFileContents(values);
  }

  private static double[] readDoubleValues(Reader reader) throws IOException,
      WorldFileFormatException {
    double[] values = new double[6];
    int i = 0;
    BufferedReader bufferedReader = null;
    try {
      bufferedReader = new BufferedReader(reader);

      String line = null;
      while ((line = bufferedReader.readLine()) != null) {
        // Only truly empty lines are skipped; a line of spaces trims to an empty string, fails to
        // parse and is reported as illegal characters.
        if (line.length() < 1) {
          continue;
        }
        // Checked before parsing, so a seventh non-empty line fails on its count even if it is not
        // a number.
        if (i >= 6) {
          throw new WorldFileFormatException("World file contains more than six numbers."); //$NON-NLS-1$
        }
        try {
          values[i++] = Double.parseDouble(line.trim());
        }
        catch (NumberFormatException e) {
          throw new WorldFileFormatException("World file contains illegal characters."); //$NON-NLS-1$
        }
      }
    }
    finally {
      // Closed through IOUtilities even when parsing throws, so the wrapped reader is not left
      // open.
      IOUtilities.close(bufferedReader);
    }
    if (i < 6) {
      throw new WorldFileFormatException("WorldFile file contains not enough parameters: " + i //$NON-NLS-1$
          + ", 6 expected."); //$NON-NLS-1$
    }
    return values;
  }

}
