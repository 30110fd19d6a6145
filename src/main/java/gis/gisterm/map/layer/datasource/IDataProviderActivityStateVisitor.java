/*
 * Visitor with one method per activity state; each state's accept method calls the matching method
 * and passes itself.
 */
package gis.gisterm.map.layer.datasource;

public interface IDataProviderActivityStateVisitor {

  public void visitActive(DataProviderActivityState state);

  public void visitCancelled(DataProviderActivityState state);

  public void visitFinished(DataProviderActivityState state);

  public void visitFailed(DataProviderActivityState state);

}
