/*
 * Something shown under a display name together with a list of node labels.
 */
package gis.gisterm.dialog;

public interface RepresentableByNodes {

  public String getDisplayName();

  public String[] getNodeLabels();
}
