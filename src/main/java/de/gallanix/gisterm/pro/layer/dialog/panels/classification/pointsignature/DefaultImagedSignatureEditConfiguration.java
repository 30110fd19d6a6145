/*
 * Always offers image signatures. Each call creates a fresh repository image chooser built on the
 * session's repository model, and that same model also serves as the URL creator.
 */
package de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature;

import de.gallanix.cadenza.core.model.ISession;
import de.gallanix.cadenza.core.model.IUrlCreator;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.file.IFileChooserDialogComponent;
import de.gallanix.gisterm.pro.layer.dialog.panels.classification.pointsignature.image.RepositoryImageFileChooserComponent;

import net.gallanix.commons.core.util.Ensure;

/**
 * Image signatures are chosen from the images directory of the session's repository.
 */
public class DefaultImagedSignatureEditConfiguration implements IImagedSignatureEditConfiguration {

  private final ISession session;

  public DefaultImagedSignatureEditConfiguration(ISession session) {
    // The session is required because both the chooser and the URL creator come from its
    // repository model.
    Ensure.ensureArgumentNotNull(session);
    this.session = session;
  }

  @Override
  public boolean isImageFileChooserAvailable() {
    return true;
  }

  @Override
  public IFileChooserDialogComponent createImageFileChooserDialogPanel() {
    // Each call returns a new component, and all of them share the URL creator of the same
    // session.
    return new RepositoryImageFileChooserComponent(getUrlCreator());
  }

  @Override
  public IUrlCreator getUrlCreator() {
    return session.getRepositoryModel();
  }
}
