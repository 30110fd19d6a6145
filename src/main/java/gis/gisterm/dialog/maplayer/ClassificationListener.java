/*
 * Callback pair, notified when a classification is created or destroyed.
 */
package gis.gisterm.dialog.maplayer;

public interface ClassificationListener {

  public void classificationCreated();

  public void classificationDestroyed();

}
