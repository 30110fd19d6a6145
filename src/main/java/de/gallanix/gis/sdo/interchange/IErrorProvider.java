/*
 * Exposes errors found during an interchange as iterable shapefile entities, with a flag telling
 * whether any occurred; neither method uses the type parameter I.
 */
package de.gallanix.gis.sdo.interchange;

import de.gallanix.gis.core.layer.interchange.IIterableEntities;
import de.gallanix.gis.shapefile.layer.interchange.IIterableShapefileEntities;

public interface IErrorProvider <I extends IIterableEntities<?>>{

	public IIterableShapefileEntities getErrors();

	public boolean isErrorOccured();
}
