/*
 * Supplies the factories from which display toolbar actions are built.
 */
package gis.gisterm.moduleobject;

public interface IDisplayToolbarActionFactoryProvider {

  public IDisplayToolbarActionFactory[] getActionFactories();

}
