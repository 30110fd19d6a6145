package de.gallanix.gis.gisterm.map.layer.feature.classification;

import gis.gistermserver.abstraction.legend.ClassificationConstants;

/**
 * @deprecated Old style classification.
 */
@Deprecated
public interface Classificator extends ClassificationConstants {
}
