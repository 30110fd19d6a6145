/*
 * One callback per GisTermApplicationMode constant; each constant's accept calls exactly its own
 * method and passes itself.
 */
package de.gallanix.gis.gisterm;

public interface IGisTermApplicationModeVisitor {

  public void visitServer(GisTermApplicationMode applicationMode);

  public void visitCadenzaExternal(GisTermApplicationMode applicationMode);

  public void visitCadenzaInternal(GisTermApplicationMode applicationMode);

  public void visitEmbedded(GisTermApplicationMode applicationMode);

  public void visitStandalone(GisTermApplicationMode applicationMode);

}
