/*
 * Saves the map of the GIS view currently selected in the running GisTerm, as MML with its legend,
 * to the given stream. The map is looked up at save time, not when the closure is built.
 */
package de.gallanix.gis.gisterm.persistence;

import de.gallanix.gis.gisterm.map.IMapModel;

import gis.gisterm.GisTerm;
import gis.gisterm.map.IGisView;
import gis.services.ServiceUtilities;
import gis.services.mml.MMLService;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class SaveMapClosure implements IStreamSaveClosure {

  @Override
  public void performSave(OutputStream stream) throws IOException {
    GisTerm gisTerm = ServiceUtilities.getGisTerm();
    IGisView gisview = gisTerm.getSelectedGisView();
    IMapModel mapModel = gisview.getMapModel();
    // OutputStreamWriter without a charset encodes with the platform default.
    Writer writer = new OutputStreamWriter(stream);
    MMLService.saveMapWithLegend(mapModel, writer);
  }

}
