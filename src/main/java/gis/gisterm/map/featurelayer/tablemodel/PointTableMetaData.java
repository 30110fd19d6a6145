/*
 * Holds the column indexes a point table uses for the east and north coordinates, the label and
 * the two label offsets, each as a plain int field with a getter and setter. Every index starts at
 * -1, meaning no column, and the setters accept any value unchecked, so a reader must test for -1
 * before using an index.
 */
package gis.gisterm.map.featurelayer.tablemodel;

import java.io.Serializable;

/**
 * Which columns of a point table hold the east and north coordinates, the label and the label
 * offsets; -1 stands for no column.
 */
public class PointTableMetaData implements Serializable {

  private static final long serialVersionUID = 1L;

  private int eastColumn = -1;

  private int northColumn = -1;

  private int labelColumn = -1;

  /**
   * The two offset columns are set independently of the label column, so either can stay -1 while
   * a label column is set.
   */
  private int labelOffsetEastColumn = -1;

  private int labelOffsetNorthColumn = -1;

  public int getEastColumn() {
    return eastColumn;
  }

  public void setEastColumn(int eastColumn) {
    this.eastColumn = eastColumn;
  }

  public int getNorthColumn() {
    return northColumn;
  }

  public void setNorthColumn(int northColumn) {
    this.northColumn = northColumn;
  }

  public int getLabelColumn() {
    return labelColumn;
  }

  public void setLabelColumn(int labelColumn) {
    this.labelColumn = labelColumn;
  }

  public int getLabelOffsetEastColumn() {
    return labelOffsetEastColumn;
  }

  public void setLabelOffsetEastColumn(int labelOffsetEastColumn) {
    this.labelOffsetEastColumn = labelOffsetEastColumn;
  }

  public int getLabelOffsetNorthColumn() {
    return labelOffsetNorthColumn;
  }

  public void setLabelOffsetNorthColumn(int labelOffsetNorthColumn) {
    this.labelOffsetNorthColumn = labelOffsetNorthColumn;
  }
}
