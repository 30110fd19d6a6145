/*
 * Lets a delete context be stored and read back through one get and set pair.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;

public interface IDeleteContextSniffer {

  public abstract void setDeleteContext(ILineStringDeleteContext deleteContext);

  public abstract ILineStringDeleteContext getDeleteContext();

}
