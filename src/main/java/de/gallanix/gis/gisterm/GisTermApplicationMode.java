/*
 * A closed set of five GISterm run modes, written as a type-safe enum: the private constructor
 * allows only the anonymous subclasses declared here. Each constant's accept calls its own method
 * on IGisTermApplicationModeVisitor, so code that branches on the mode implements that visitor
 * instead of comparing constants. Only CADENZA_INTERNAL and CADENZA_EXTERNAL report
 * isRunningInCadenza as true.
 */
package de.gallanix.gis.gisterm;

public abstract class GisTermApplicationMode {

  public static final GisTermApplicationMode STANDALONE = new GisTermApplicationMode("Standalone",
      false) {

    @Override
    public void accept(IGisTermApplicationModeVisitor visitor) {
      visitor.visitStandalone(this);
    }
  };

  public static final GisTermApplicationMode EMBEDDED = new GisTermApplicationMode("Embedded", false) {

    @Override
    public void accept(IGisTermApplicationModeVisitor visitor) {
      visitor.visitEmbedded(this);
    }
  };

  public static final GisTermApplicationMode CADENZA_INTERNAL = new GisTermApplicationMode(
      "Cadenza internal", true) {

    @Override
    public void accept(IGisTermApplicationModeVisitor visitor) {
      visitor.visitCadenzaInternal(this);
    }
  };

  public static final GisTermApplicationMode CADENZA_EXTERNAL = new GisTermApplicationMode(
      "Cadenza external", true) {

    @Override
    public void accept(IGisTermApplicationModeVisitor visitor) {
      visitor.visitCadenzaExternal(this);
    }
  };

  public static final GisTermApplicationMode SERVER = new GisTermApplicationMode("Server", false) {

    @Override
    public void accept(IGisTermApplicationModeVisitor visitor) {
      visitor.visitServer(this);
    }
  };

  /**
   * Used only to build the toString text, for example "GisTermApplicationMode{Server}".
   */
  private final String name;
  private final boolean isRunningInCadenza;

  private GisTermApplicationMode(String name, boolean isRunningInCadenza) {
    this.name = name;
    this.isRunningInCadenza = isRunningInCadenza;
  }

  @Override
  public String toString() {
    return "GisTermApplicationMode{" + name + "}";
  }

  public abstract void accept(IGisTermApplicationModeVisitor visitor);

  public boolean isRunningInCadenza() {
    return isRunningInCadenza;
  }

}
