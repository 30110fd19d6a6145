package gis.gisterm.config.generated.optional;

import javax.xml.bind.Element;

/**
 * Element form of {@link GistermConfigurationType}.
 */
public interface IGIStermConfiguration extends Element,GistermConfigurationType {
}
