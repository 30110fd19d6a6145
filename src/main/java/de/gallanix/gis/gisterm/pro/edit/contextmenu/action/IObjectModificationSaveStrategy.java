/*
 * Declares the one operation that saves an object modification with a list of attribute/value
 * pairs. Its signature lets callers handle transaction, geometry validation, save and I/O failures
 * separately.
 */
package de.gallanix.gis.gisterm.pro.edit.contextmenu.action;

import de.gallanix.gis.gisterm.geometry.validation.GeometryValidationException;
import de.gallanix.gis.gisterm.map.layer.feature.attribute.IAttributeValuePairList;
import de.gallanix.gis.gisterm.pro.edit.layer.FeatureSaveException;
import de.gallanix.gis.gisterm.pro.edit.layer.TransactionFailedException;

import java.io.IOException;

public interface IObjectModificationSaveStrategy {

  void saveWith(IAttributeValuePairList attributes) throws TransactionFailedException, GeometryValidationException,
      FeatureSaveException, IOException;

}
