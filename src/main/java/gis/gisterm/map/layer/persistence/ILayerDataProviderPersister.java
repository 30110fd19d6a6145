/*
 * A contract for turning a layer data provider into a string and rebuilding a provider from such a
 * string, so providers can be stored as text and restored later.
 */
package gis.gisterm.map.layer.persistence;

import de.gallanix.lib.io.DisyIOException;

import gis.gisterm.map.layer.datasource.ILayerDataProvider;

import java.io.IOException;

import net.gallanix.commons.core.exception.MessageException;

import org.apache.commons.codec.DecoderException;

public interface ILayerDataProviderPersister {

  public String save(ILayerDataProvider dataProvider) throws DisyIOException;

  public ILayerDataProvider load(String content) throws DisyIOException, IOException, MessageException, DecoderException;

}
