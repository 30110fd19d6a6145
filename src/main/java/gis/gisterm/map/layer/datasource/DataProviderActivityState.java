/*
 * Activity states of a data provider. Each state dispatches to its own visitor method, and only
 * ACTIVE reports isActive as true.
 */
package gis.gisterm.map.layer.datasource;

public enum DataProviderActivityState {

  ACTIVE (true) {

    @Override
    public void accept(IDataProviderActivityStateVisitor visitor) {
      visitor.visitActive(this);
    }
  },

  FINISHED (false) {

    @Override
    public void accept(IDataProviderActivityStateVisitor visitor) {
      visitor.visitFinished(this);
    }
  },

  CANCELED (false) {

    @Override
    public void accept(IDataProviderActivityStateVisitor visitor) {
      visitor.visitCancelled(this);
    }
  },

  FAILED (false) {

    @Override
    public void accept(IDataProviderActivityStateVisitor visitor) {
      visitor.visitFailed(this);
    }
  };

  DataProviderActivityState(boolean active) {
    this.active = active;
  }

  public boolean isActive() {
    return active;
  }

  private boolean active;

  public abstract void accept(IDataProviderActivityStateVisitor visitor);

  @Deprecated
  public static final DataProviderActivityState CANCELLED = CANCELED;
}
