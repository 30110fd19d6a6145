/*
 * Joins the configuration settings with the marker type for a root XML element.
 */
package de.gallanix.gis.gisterm.featureschemacache.config.generated;

import javax.xml.bind.Element;

public interface IFeatureSchemaCacheConfiguration
    extends Element, FeatureSchemaCacheConfigurationType
{


}
