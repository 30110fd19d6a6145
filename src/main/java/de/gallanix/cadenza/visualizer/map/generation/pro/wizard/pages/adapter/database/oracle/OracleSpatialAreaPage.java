/*
 * Wizard page for the Oracle Spatial map display: the inherited area page supplies the page
 * behaviour, and this class only sets the title and default prompt and picks which spatial content
 * type the inherited save routine writes into.
 */
package de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.oracle;

import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.ISpatialVisualizationWizardPageManager;
import de.gallanix.cadenza.visualizer.map.generation.pro.wizard.pages.adapter.database.GenericAreaPage;
import de.gallanix.cadenza.visualizer.spatial.generation.model.SpatialVisualizationModel;
import de.gallanix.cadenza.visualizer.spatial.generation.model.genericdb.OracleSpatialDbContent;

import net.gallanix.commons.core.message.BasicMessage;
import net.gallanix.commons.core.message.IBasicMessage;

public class OracleSpatialAreaPage extends GenericAreaPage {

  private static final IBasicMessage DEFAULT_MESSAGE = new BasicMessage(
      "Konfigurieren Sie die Oracle Spatial Kartendarstellung.");

  public OracleSpatialAreaPage(ISpatialVisualizationWizardPageManager pageManager, SpatialVisualizationModel data) {
    super(pageManager, data, "Oracle Spatial Kartendarstellung", DEFAULT_MESSAGE);
  }

  @Override
  protected void saveDataToModel() {
    // The model template's spatial content must already be an OracleSpatialDbContent when the page
    // saves; any other content type makes this cast throw ClassCastException.
    final OracleSpatialDbContent content = (OracleSpatialDbContent) getModel().getTemplate().getSpatialContent();
    saveDataToModel(content);
  }
}
