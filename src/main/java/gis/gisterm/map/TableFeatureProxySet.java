/*
 * Holds two column indices named for east and north label offsets, on top of the feature proxy
 * set; the deprecated no-argument constructor sets both to -1.
 */
package gis.gisterm.map;

public final class TableFeatureProxySet extends FeatureProxySet {

  private int labelOffsetNorthColumnIndex = -1;
  private int labelOffsetEastColumnIndex = -1;

  @Deprecated
  public TableFeatureProxySet() {
    this(-1, -1);
  }

  /**
   * The arguments come east first and then north, which is the reverse of the field order above.
   */
  public TableFeatureProxySet(int eastColumnIndex,
      int northColumnIndex) {
    super();
    this.labelOffsetEastColumnIndex = eastColumnIndex;
    this.labelOffsetNorthColumnIndex = northColumnIndex;
  }

  public int getEastOffsetColumn() {
    return labelOffsetEastColumnIndex;
  }

  public int getNorthOffsetColumn() {
    return labelOffsetNorthColumnIndex;
  }
}
