/*
 * Names the root configuration element by combining the JAXB Element marker with
 * GistermConfigurationType.
 */
package gis.gisterm.config.generated;

import javax.xml.bind.Element;

public interface IGIStermConfiguration extends Element, GistermConfigurationType {

}
