/*
 * Supplies a fixed schema named "Demo-Schema" of type GEO_ADAPTER whose only root feature type is
 * a DemoFeatureType. Reloading prints a line to standard error and then adds the schema itself to
 * the FeatureSchemaRegistry given at construction, which is the process-wide instance when the
 * no-argument constructor is used. Invalidation only prints a line. The schema always reports
 * itself as reloadable.
 */
package gis.gistermserver.abstraction.featureschema;

import gis.gisterm.dialog.navigator.featureschemas.FeatureSchemaRegistry;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.FeatureSchemaType;

import net.gallanix.commons.core.progress.IProgressMonitor;

public class DemoFeatureSchema implements IFeatureSchema {

	/**
	 * Created once in the constructor, so every call to getRootFeatureTypes returns the same
	 * instance inside a new one-element array.
	 */
	private final IFeatureType featureType;
	private final FeatureSchemaRegistry featureSchemaRegistry;

	/**
	 * Reloads into the process-wide registry.
	 */
	public DemoFeatureSchema() {
		this(FeatureSchemaRegistry.getInstance());
	}

	public DemoFeatureSchema(FeatureSchemaRegistry featureSchemaRegistry) {
		this.featureSchemaRegistry = featureSchemaRegistry;
		this.featureType = new DemoFeatureType();
	}

	@Override
	public String getName() {
		return "Demo-Schema";
	}

	@Override
	public FeatureSchemaType getType() {
		return FeatureSchemaType.GEO_ADAPTER;
	}

	@Override
	public void invalidate() {
		System.err.println("FeatureSchema Cleared");
	}

	@Override
	public void reload(IProgressMonitor progressMonitor) throws ConnectionFailedException {
		System.err.println("FeatureSchema Reloaded");
		// The progress monitor is not used, and each call adds this schema to the registry again.
		featureSchemaRegistry.addFeatureSchema(this);
	}

	@Override
	public boolean isReloadable() {
		return true;
	}

	@Override
	public IFeatureType[] getRootFeatureTypes() {
		return new IFeatureType[] {
				featureType
		};
	}
}
