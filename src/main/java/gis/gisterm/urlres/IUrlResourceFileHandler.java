package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.map.IMapModel;
import de.gallanix.gis.gisterm.map.theme.ITheme;
import de.gallanix.gis.gisterm.resources.IGisResourceRoot;

import java.awt.Component;

/**
 * Interface that may be used to
 * - show custom GIS files in GisTerm
 * - categorize GIS files in the URL Resource Root nodes
 */
public interface IUrlResourceFileHandler {

  /**
   * The method checks if a file needs to be categorized by this categorizer.
   * A recommended implementation to get the correct file name to construct
   * a specific file object is the following:
   * 
   * <pre>
   * <code>
   * File detectedFile = null;
   * if (unspecifiedFile.getUrlString().endsWith(".ext")) {
   *   StringBuffer urlBuffer = new StringBuffer(unspecifiedFile.getUrlString().substring(0, unspecifiedFile.getUrlString().length() - 4));
   *   urlBuffer.append(".ext2");
   *   String propertiesFileName = urlBuffer.toString();
   *   if (resourceRoot.getResource(propertiesFileName).getResourceExists()) {
   *     detectedFile = createExtFile(resourceRoot, unspecifiedFile);
   *   }
   * }
   * </code>
   * </pre>
   * 
   * @param unspecifiedFile the file that might be detected.
   * 
   * @return the file that represents the unspecified file. `null` if the
   * categorizer can't handle the file.
   */
  public File categorize(IGisResourceRoot resourceRoot, File unspecifiedFile);

  /**
   * checks if a file that has been categorized by the categorizer()
   * can be shown in GisTerm
   */
  public boolean supportsCategorizedFile(File file);

  /**
   * reads the file that is returned by categorize().
   * needs to return supportsCategorizedFile(file) == true
   */
  public ITheme[] readCategorizedFile(final Component parentComponent, File file, IMapModel modelToAddTo);

}
