/*
 * Resolves the object type for a feature type through a chain of lookups. The UISOAC read from the
 * feature type supplies an FfcOac key, ripsObjectTypes maps that key to a type name, and the
 * object type list turns the name into a type reference. If any step finds nothing, the result is
 * null and a debug message is logged.
 */
package de.gallanix.gis.gisterm.map.layer.feature;

import de.gallanix.cadenza.core.businessobject.ICadenzaObjectTypeList;
import de.gallanix.cadenza.core.businessobject.IGenericCadenzaObjectType;
import de.gallanix.gis.gisterm.map.layer.rips.FfcOac;
import de.gallanix.gis.gisterm.map.layer.rips.RipsObjectTypes;
import de.gallanix.lib.logging.Logger;
import de.gallanix.lib.logging.Logging;

import gis.gistermserver.abstraction.FeatureType;
import gis.spatialadapter.adapters.jdbcrips.UISOAC;

import net.gallanix.commons.core.util.Ensure;

public class FeatureLayerCadenzaObjectTypeProvider {

  private static final Logger logger = Logging.getLogger(FeatureLayerCadenzaObjectTypeProvider.class);

  private final ICadenzaObjectTypeList cadenzaObjectTypeList;
  private final RipsObjectTypes ripsObjectTypes;

  public FeatureLayerCadenzaObjectTypeProvider(
      RipsObjectTypes ripsObjectTypes,
      ICadenzaObjectTypeList cadenzaObjectTypes) {
    Ensure.ensureArgumentNotNull(ripsObjectTypes);
    Ensure.ensureArgumentNotNull(cadenzaObjectTypes);
    this.ripsObjectTypes = ripsObjectTypes;
    this.cadenzaObjectTypeList = cadenzaObjectTypes;
  }

  public IGenericCadenzaObjectType getCadenzaObjectType(FeatureType featureType) {
    UISOAC uisOac = RipsFeatureTypeUtilities.getUisOac(featureType);
    // Without a UISOAC there is no key to look up, so null is returned and callers must treat the
    // type as undefined.
    if (uisOac == null) {
      logger.debug("Kein FeatureWideAttribute fuer OAC => undefined BusinessObjectType");

      return null;
    }
    IGenericCadenzaObjectType objectType;
    String objectTypeName = ripsObjectTypes.getObjectTypeName(new FfcOac(uisOac.getFFC(), uisOac.getOac()));
    // A name missing from ripsObjectTypes follows the same null path as a name the list cannot
    // resolve, so both cases produce the same log line below.
    if (objectTypeName == null) {
      objectType = null;
    }
    else {
      objectType = cadenzaObjectTypeList.getCadenzaObjectTypeReference(objectTypeName);
    }

    if (objectType == null) {
      logger.debug("Kein Fachobjekttyp gefunden fuer UISOAC " + uisOac + " => undefined BusinessObjectType");

      return null;
    }
    // Reached only when both the name lookup and the type lookup succeeded.
    return objectType;
  }

}
