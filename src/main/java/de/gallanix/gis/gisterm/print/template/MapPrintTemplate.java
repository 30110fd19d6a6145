/*
 * Immutable pair of two strings, a print name and a name, set once in the constructor and exposed
 * through getters.
 */
package de.gallanix.gis.gisterm.print.template;

public class MapPrintTemplate {

  private final String printName;
  private final String name;

  public MapPrintTemplate(String printName, String name) {
    this.printName = printName;
    this.name = name;
  }

  public String getPrintName() {
    return printName;
  }

  public String getName() {
    return name;
  }
}
