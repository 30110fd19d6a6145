/*
 * Stores the repository item chosen as the default map as an XML file named "defaultMap.xml" in
 * the root repository. The item's name goes into a DefaultMapDescription, which
 * DefaultMapDescriptionWriter serializes into an in-memory string. The string is encoded to bytes
 * and handed to the repository persistence. Any failure during this sequence is reported to the
 * user in a Swing message owned by the caller's component.
 */
package de.gallanix.gisterm.pro.repositorymanager.defaultmml;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.cadenza.core.repository.IRepositoryItemDescription;
import de.gallanix.cadenza.core.repository.management.ICadenzaRepositoryPersistence;
import de.gallanix.cadenza.core.repository.repositories.ICadenzaRepositoryMap;
import de.gallanix.cadenza.repositorymanager.save.IRepositoryManagerSaveProcessor;
import de.gallanix.gis.gisterm.map.defaultmap.DefaultMapDescription;
import de.gallanix.gis.gisterm.map.defaultmap.persistence.DefaultMapDescriptionWriter;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.xml.dom4j.DocumentUtilities;

import java.awt.Component;
import java.io.StringWriter;

import net.gallanix.commons.core.message.Message;

public class DefaultMmlSaveProcessor implements IRepositoryManagerSaveProcessor {

  /**
   * Registry key for this processor, taken from the fully qualified class name;
   * DefineDefaultMmlAction registers instances under it.
   */
  public static final String PROCESSOR_TYPE = DefaultMmlSaveProcessor.class.getName();

  private final ICadenzaRepositoryPersistence persistence;
  /**
   * Item whose name becomes the default map when a save is performed.
   */
  private final IRepositoryItemDescription mapDescription;

  public DefaultMmlSaveProcessor(ICadenzaRepositoryPersistence persistence,
      IRepositoryItemDescription mapDescription) {
    this.persistence = persistence;
    this.mapDescription = mapDescription;
  }

  @Override
  public void savePerformed(Component parentComponent) {
    final StringWriter writer = new StringWriter();
    try {
      final String MapItem = mapDescription.getItemKey().getItemName();
      DefaultMapDescription defaultMapDescription = new DefaultMapDescription(MapItem);

      new DefaultMapDescriptionWriter().writeDefaultMap(defaultMapDescription, writer);
      writer.flush();
      final String rootRepositoryName = ICadenzaRepositoryMap.ROOT_REPOSITORY_NAME;
      final String fileName = "defaultMap.xml";
      // The path array holds only the file name, so the file lands directly inside the root
      // repository, encoded with the library's default document encoding.
      persistence.saveToRepository(
          rootRepositoryName,
          writer.toString().getBytes(DocumentUtilities.DEFAULT_ENCODING),
          new String[]{ fileName });
    }
    catch (Exception e) {
      // Any exception from building, serializing, encoding or storing ends up here and is shown to
      // the user instead of being rethrown.
      final String text = "Beim Speichern der Standardkarte ist ein Fehler aufgetreten."; //$NON-NLS-1$
      SwingMessageIndicator.showMessage(
          parentComponent,
          new Message(text, e));
    }
    finally {
      // Runs on success and failure alike.
      IOUtilities.close(writer);
    }
  }
}
