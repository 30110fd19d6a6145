/*
 * Contract for the options passed through an XML save: a settable world box, a legend flag, a
 * table-set serializer and a sink for error messages.
 */
package gis.services.persistence.layer.xml.save;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.services.mml.MMLService;
import gis.services.persistence.table.TableSetSerializer;

public interface ISaveOptions {

  /**
   * Interface fields are implicitly public static final, so every implementer shares this one
   * logger, which logs under the MMLService class.
   */
  Logger logger = Logging.getLogger(MMLService.class);

  void setWorldBox(IWorldBox worldBox);

  IWorldBox getWorldBox();

  /**
   * @return indicates that the legend must be saved
   */
  @Deprecated
  boolean isSaveLegend();

  TableSetSerializer getTableSetSerializer();

  void appendErrorMessage(String message);
}
