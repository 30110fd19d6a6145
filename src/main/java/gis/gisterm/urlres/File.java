/*
 * A leaf entry for any single resource; subclasses tag specific GIS formats, and visitors dispatch
 * to visit(File) for all of them.
 */
package gis.gisterm.urlres;

import de.gallanix.gis.gisterm.resources.IGisResource;

import java.net.MalformedURLException;
import java.net.URL;

public class File extends FileSystemEntry {

  private String comment;

  public File(IGisResource resource) {
    super(resource);
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  @Override
  public String toString() {
    String name;
    if (comment == null) {
      name = getPrintName();
    }
    else {
      name = getPrintName() + " " + comment;
    }
    return name;
  }

  @Override
  public boolean isDirectory() {
    return false;
  }

  @Override
  public void accept(IFileSystemEntryVisitor visitor) {
    visitor.visit(this);
  }

  /**
   * The def file shares the resource's base name, the same pairing that categorizeFile checks for
   * shapefiles.
   */
  @Override
  protected URL getDefFileUrl() throws MalformedURLException {
    String defname = ".def";
    return new URL(getUrlStringWithoutExtension() + ".def");
  }
}
