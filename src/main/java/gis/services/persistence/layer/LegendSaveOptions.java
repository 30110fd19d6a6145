package gis.services.persistence.layer;

/**
 * Default Optionen zum Speichern einer Legende.
 */
@Deprecated
public class LegendSaveOptions implements ILegendSaveOptions {
}
