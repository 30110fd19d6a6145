package gis.services.persistence.map.view;

import java.net.URL;

/**
 * Strategy interface for creating map urls from path strings.
 */
public interface IUrlCreator {

    public URL createUrl(final String pathString);

}
