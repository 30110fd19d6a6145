/*
 * Prints world boxes to standard error as Java declarations that rebuild them with new
 * WorldBox(ulx, uly, lrx, lry).
 */
package de.gallanix.gis.gisterm.gfx.debug;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

public class WorldBoxDebugging {

  public static void printDebugVariableConstruction(String variableName,
      IWorldBox worldBoxes[]) {
    System.err.print("IWorldBox[] " + variableName + " = new IWorldBox[]{");
    // Each element ends with a comma and a newline. Java accepts the trailing comma before the
    // closing brace, so two boxes print as two lines, each ending in a comma, followed by };.
    for(int i = 0; i < worldBoxes.length; i++) {
      printWorldBoxConstructor(worldBoxes[i]);
      System.err.println(",");
    }
    System.err.println("};");
  }

  public static void printDebugVariableConstruction(String variableName, IWorldBox worldBox) {
    System.err.print("IWorldBox " + variableName + " = ");
    printWorldBoxConstructor(worldBox);
    System.err.println(";");
  }

  private static void printWorldBoxConstructor(IWorldBox worldBox) {
    System.err.print ( "new WorldBox("
        + worldBox.getUlx() + ", "
        + worldBox.getUly() + ", "
        + worldBox.getLrx() + ", "
        + worldBox.getLry() + ")");
  }
}
