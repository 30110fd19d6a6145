package gis.services.persistence.layer.xml.load.mapchart;

import de.gallanix.gis.gisterm.gfx.render.IRenderContext;

import gis.gisterm.map.layer.datasource.AbstractLayerDataProvider;

import net.gallanix.commons.core.message.Message;

public class DefectiveLoadedLayerDataProvider extends AbstractLayerDataProvider {

  private static final String TYPE = "DefectiveLoadedLayerDataProvider";

  public DefectiveLoadedLayerDataProvider(final Exception exception) {
    setFailed(new Message("Das Thema konnte nicht korrekt geladen werden.", exception));
  }

  @Override
  protected void updateRenderContext(final IRenderContext renderContext) {
    // nothing to do
  }

  public String getType() {
    return TYPE;
  }

  public void loadInitialData() {
    // nothing to do.
  }

  public void cancelRunningQueries() {
    // nothing to do.
  }

}
