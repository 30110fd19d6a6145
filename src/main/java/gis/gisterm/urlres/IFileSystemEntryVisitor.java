/*
 * Double dispatch over entries; all File subclasses arrive at visit(File).
 */
package gis.gisterm.urlres;

public interface IFileSystemEntryVisitor {
  public void visit(File file);
  public void visit(Directory directory);
}
