/*
 * Plain mutable holder for one line-string delete context; getDeleteContext returns whatever was
 * last set, including null, and null before any set.
 */
package de.gallanix.gis.gisterm.pro.mode.edit.strategy;

import de.gallanix.gis.gisterm.pro.mode.edit.strategy.context.ILineStringDeleteContext;

public class DeleteContextSniffer implements IDeleteContextSniffer {

  private ILineStringDeleteContext deleteContext;

  public DeleteContextSniffer() {
  }

  @Override
  public ILineStringDeleteContext getDeleteContext() {
    return deleteContext;
  }

  @Override
  public void setDeleteContext(ILineStringDeleteContext deleteContext) {
    this.deleteContext = deleteContext;
  }

}
