package gis.gisterm.management;

import de.gallanix.gis.gisterm.gfx.common.IWorldBox;

import java.util.Properties;

/**
 * Interface, über das Fensterabfragen an ein KeyTableModel geschickt werden.
 */
public interface KeyTableModelQueryHandler {

  /**
   * Die Zugriffkey-Eigenschaft des KeyTableModelQueryHandlers.
   * 
   * @return Schlüssel, mit dem auf die jeweilige KeyTableModelQueryHandler Instanz zugegriffen
   *         werden kann.
   */
  public String getHandlerKey();

  /**
   * Setzt die Zugriffkey-Eigenschaft des KeyTableModelQueryHandlers.
   * 
   * @param key Schlüssel, mit dem auf die jeweilige KeyTableModelQueryHandler Instanz zugegriffen
   *          werden kann.
   */
  public void setHandlerKey(String key);

  /**
   * Führt eine Fensterabfrage auf der KeyTableModelQueryHandler Instanz aus.
   * 
   * @param windowAnneh Fenster im Quellkoordinatensystem der QueryExecutable.
   * @param properties Eigenschaften der Query.
   * 
   * @return Ein Array der Länge 4: <code>[0]</code> das KeyTableModel, <code>[1]</code> der Index
   *         der East-Koordinate, <code>[2]</code> der Index der North-Koordinate und
   *         <code>[3]</code> ein weiterer Integer-Wert.
   */
  public Object[] executeWindowQuery(IWorldBox windowAnneh, Properties properties);
}
