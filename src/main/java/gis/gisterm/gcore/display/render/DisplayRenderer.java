/*
 * Counts repaint requests, repaints and rendering passes. When debug output is on, it prints all
 * three counters to standard error after every increment.
 */
package gis.gisterm.gcore.display.render;

public class DisplayRenderer {

  private int rendering;
  private int repaint;
  private int repaintRequest;

  /**
   * Fixed at construction; when false the counters still advance but nothing is printed.
   */
  private final boolean debugOutputEnabled;

  public DisplayRenderer(boolean debugOutputEnabled) {
    this.debugOutputEnabled = debugOutputEnabled;
  }

  public void repaintRenderingInvoked() {
    rendering++;
    dump();
  }

  public void repaintInvoked() {
    repaint++;
    dump();
  }

  public void repaintRequested() {
    repaintRequest++;
    dump();
  }

  private void dump() {
    if (!debugOutputEnabled) {
      return;
    }
    System.err.println("Requests: " + repaintRequest + " repaints: " + repaint + " renderings: " + rendering);
  }
}
