package gis.services.persistence;

public interface IUnsaveable {
  // Marker interface.
}
