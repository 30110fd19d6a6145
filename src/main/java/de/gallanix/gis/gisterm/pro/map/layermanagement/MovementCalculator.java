/*
 * Maps a drag from a panel index to a gap into the panel index it ends up at once the panel is
 * taken out.
 */
package de.gallanix.gis.gisterm.pro.map.layermanagement;

public class MovementCalculator {

  public static int getDestinationIndex(final int elementIndex, final int destinationGap) {
    // Gaps directly above (gap equals index) and directly below (gap equals index plus one) leave
    // the order unchanged. Element 3 to gap 1 gives 1; element 0 to gap 3 gives 2, because
    // removing element 0 shifts later panels up by one.
    if (elementIndex == destinationGap || elementIndex == destinationGap - 1) {
      return -1;
    }
    if (elementIndex > destinationGap) {
      return destinationGap;
    }
    return destinationGap - 1;
  }

}
