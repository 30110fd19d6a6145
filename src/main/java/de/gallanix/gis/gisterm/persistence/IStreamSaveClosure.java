/*
 * Wraps one save action that writes its content to a caller-supplied output stream.
 */
package de.gallanix.gis.gisterm.persistence;

import java.io.IOException;
import java.io.OutputStream;

public interface IStreamSaveClosure {

  public void performSave(OutputStream stream) throws IOException;
}
