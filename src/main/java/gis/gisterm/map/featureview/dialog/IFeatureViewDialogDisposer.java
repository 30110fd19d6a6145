/*
 * Declares one no-argument callback, disposeDialog, for implementers to supply.
 */
package gis.gisterm.map.featureview.dialog;

public interface IFeatureViewDialogDisposer {

   void disposeDialog();

}
