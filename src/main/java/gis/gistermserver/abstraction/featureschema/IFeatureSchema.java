/*
 * Contract for a serializable, named and typed feature schema that exposes its top-level feature
 * types as an array. The reload method receives a progress monitor and may fail with
 * ConnectionFailedException, and isReloadable reports whether reloading applies.
 */
package gis.gistermserver.abstraction.featureschema;

import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureSchemaType;

import java.io.Serializable;

import net.gallanix.commons.core.progress.IProgressMonitor;

public interface IFeatureSchema extends Serializable {

	/**
	 * @return All {@link IFeatureType}s contained in the FeatureSchema on the
	 *         root level.
	 */
	public IFeatureType[] getRootFeatureTypes();

	public String getName();

	public FeatureSchemaType getType();

	public void invalidate();

	public void reload(IProgressMonitor progressMonitor) throws ConnectionFailedException;

	public boolean isReloadable();
}
