/*
 * Registers the feature types of one schema and indexes each by numeric id, by name and by
 * FeatureTypeId. Types without supertypes also go into a base-type index. addFeatureType sets this
 * schema as the owner and registers subtypes recursively. Lookups read these indexes under the
 * schema lock. invalidate and reload pass the gis system's connect request to the session manager.
 * gisSystem is transient, so it is null after deserialization until setGisSystem is called.
 */
package gis.gistermserver.abstraction;

import de.gallanix.gis.gisterm.file.extension.GisFileTypeRegistry;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.persistence.MapPersistenceConfiguration;
import de.gallanix.lib.tools.ArrayUtilities;

import gis.gisterm.GisTerm;
import gis.gisterm.session.ConnectionFailedException;
import gis.gistermserver.abstraction.featureschema.IFeatureSchema;
import gis.gistermserver.abstraction.featureschema.IFeatureType;
import gis.gistermserver.management.ConnectRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.core.util.Ensure;

public class FeatureSchema
	implements Serializable, IFeatureSchema
{
	private String name;

	/**
	 * Not serialized. It must be set before invalidate or reload is called.
	 */
	private transient GisSystemInterface gisSystem;

	/**
	 * The same FeatureType instance appears in every index it belongs to. Hashtable rejects null
	 * keys and values, so names must be non-null.
	 */
	private final Hashtable<Integer, FeatureType> featureTypesById;
	private final Hashtable<String, FeatureType> featureTypesByName;
	/**
	 * Holds only types with no supertypes, keyed by name.
	 */
	private final Hashtable<String, FeatureType> baseTypes;

	private final Map<FeatureTypeId, FeatureType> featureTypesByFeatureTypeId;

	private boolean isSrsTextValid = true;

	/**
	 * constructor.
	 */
	public FeatureSchema(GisSystemInterface gisSystem, String name)
	{
		this(name);
		// This constructor requires a gis system, unlike the name-only one.
		Ensure.ensureArgumentNotNull(gisSystem);
		this.gisSystem = gisSystem;
	}

	/**
	 * constructor.
	 */
	public FeatureSchema(String name)
	{
		super();
		this.featureTypesByFeatureTypeId = new HashMap<FeatureTypeId, FeatureType>();
		this.name = name;
		this.featureTypesById = new Hashtable<Integer, FeatureType>();
		this.featureTypesByName = new Hashtable<String, FeatureType>();
		this.baseTypes = new Hashtable<String, FeatureType>();
	}

	@Override
	public FeatureSchemaType getType()
	{
		return FeatureSchemaType.GEO_ADAPTER;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public GisSystemInterface getGisSystem()
	{
		return this.gisSystem;
	}

	public void setGisSystem(GisSystemInterface gisSys)
	{
		this.gisSystem = gisSys;
	}

	public synchronized int getNumberOfFeatureTypes()
	{
		// Counted from the name index, so types that share a name count once.
		return featureTypesByName.size();
	}

	public synchronized void addFeatureType(FeatureType featureType)
		throws NullPointerException
	{
		if (this.getFeatureType(featureType.getID()) != null)
		{
		}
		// Sets this schema as the owner before the type is indexed.
		featureType.setOwnerSchema(this);
		if (featureType.getSuperTypeCount() == 0)
		{
			baseTypes.put(featureType.getName(), featureType);
		}
		featureTypesByName.put(featureType.getName(), featureType);
		featureTypesById.put(new Integer(featureType.getID()), featureType);
		featureTypesByFeatureTypeId.put(featureType.getFeatureTypeId(), featureType);

		// Each subtype goes through this same method, so its own children are registered too.
		// Registering a type twice just overwrites its entries.
		if (featureType.getChildCount() > 0)
		{
			FeatureType ft[] = featureType.getAllSubTypes();
			for (FeatureType element : ft)
			{
				addFeatureType(element);
			}
		}
	}

	public synchronized void removeFeatureType(FeatureType fType)
	{
		// Removes only this type, not its subtypes.
		featureTypesByName.remove(fType.getName());
		baseTypes.remove(fType.getName());
		featureTypesById.remove(new Integer(fType.getID()));
		featureTypesByFeatureTypeId.remove(fType.getFeatureTypeId());
	}

	public synchronized FeatureType getFeatureType(int id)
	{
		return featureTypesById.get(new Integer(id));
	}

	public synchronized FeatureType getFeatureType(String featureTypeName)
	{
		return featureTypesByName.get(featureTypeName);
	}

	public synchronized FeatureType getFeatureTypeByDisplayNameAndGeometryId(String displayName, short geometryId)
	{
		Enumeration<FeatureType> allFTypes = featureTypesById.elements();

		List<FeatureType> candidates = new ArrayList<FeatureType>();
		while (allFTypes.hasMoreElements())
		{
			FeatureType ft = allFTypes.nextElement();
			if (ft.getDisplayName().equals(displayName))
			{
				// Exactly one type must match both the display name and the geometry id.
				if (ft.getGeometryAttributeMetaData().getID() == geometryId)
				{
					candidates.add(ft);
				}
			}
		}
		if (candidates.size() == 1)
		{
			return candidates.get(0);
		}
		// Zero or several matches throw, with the candidates listed in the message.
		String errorEvaluation = ArrayUtilities.getRepresentation(candidates.toArray());
		throw new IllegalStateException("FeatureType displayName was not unique. " + errorEvaluation); //$NON-NLS-1$
	}

	public synchronized FeatureType[] getAllBaseFeatureTypes()
	{
		Vector<FeatureType> v = new Vector<FeatureType>(baseTypes.size());
		v.addAll(baseTypes.values());

		// Sorted with FeatureTypeComparator, unlike getAllBaseFeatureTypesV, which keeps table
		// order.
		Collections.sort(v, FeatureTypeComparator.instance());
		return v.toArray(new FeatureType[v.size()]);
	}

	public synchronized Vector<FeatureType> getAllBaseFeatureTypesV()
	{
		Enumeration<FeatureType> bTypes = baseTypes.elements();
		Vector<FeatureType> baseTyps = new Vector<FeatureType>(baseTypes.size());
		while (bTypes.hasMoreElements())
		{
			baseTyps.addElement(bTypes.nextElement());
		}
		return baseTyps;
	}

	public synchronized Enumeration<FeatureType> getAllFeatureTypes()
	{
		return this.featureTypesByName.elements();
	}

	public synchronized Enumeration<FeatureType> getAllFeatureTypesById()
	{
		return this.featureTypesById.elements();
	}

	@Override
	protected void finalize()
	{
		// Skipped when nothing is registered. Otherwise base types are detached from their
		// hierarchy and every index is cleared.
		if (getNumberOfFeatureTypes() == 0)
		{
			return;
		}
		Enumeration<FeatureType> baseFTypes = baseTypes.elements();
		while (baseFTypes.hasMoreElements())
		{
			baseFTypes.nextElement().removeFromHierarchy();
		}
		featureTypesById.clear();
		featureTypesByName.clear();
		baseTypes.clear();
		featureTypesByFeatureTypeId.clear();
	}

	public FeatureType getFeatureType(int themeId, int geometryId)
	{
		final FeatureType type = getFeatureType(themeId);
		if (type == null)
		{
			return null;
		}
		// A type with a single matching geometry is returned itself. Otherwise a subtype is chosen
		// by geometry id. Example: theme 5 with only geometry 2 returns itself for 2, and asks
		// getSubTypeByGeometryId for 3.
		if (type.getGeometryAttributeMetaDataCount() == 1)
		{
			if (type.getGeometryAttributeMetaData().getID() == geometryId)
			{
				return type;
			}
		}
		return type.getSubTypeByGeometryId(geometryId);
	}

	public FeatureType getFeatureType(final FeatureTypeId featureTypeId)
	{
		return featureTypesByFeatureTypeId.get(featureTypeId);
	}

	@Override
	public void invalidate()
	{
		final ConnectRequest connectRequest = getGisSystem().getConnectRequest();
		// Drops this schema's session from the session manager's cache.
		GisTerm.getSessionManager().removeFromCache(connectRequest);
	}

	@Override
	public void reload(IProgressMonitor progressMonitor)
		throws ConnectionFailedException
	{
		final ConnectRequest connectRequest = getGisSystem().getConnectRequest();
		// Opens a session for the same connect request. A failure surfaces as
		// ConnectionFailedException.
		GisTerm.getSessionManager().openGisSystemSession(connectRequest, progressMonitor);
	}

	@Override
	public boolean isReloadable()
	{
		// True here, since getType returns GEO_ADAPTER unless a subclass overrides it.
		return isGeoAdapterSchema();
	}

	private boolean isGeoAdapterSchema()
	{
		return getType() == FeatureSchemaType.GEO_ADAPTER;
	}

	@Override
	public IFeatureType[] getRootFeatureTypes()
	{
		// The root types are the base types, sorted.
		return getAllBaseFeatureTypes();
	}

	// falls back to an empty registry if no gis system is set
	public IGisFileTypeProvider getGisFileTypeProvider()
	{
		if (gisSystem == null)
		{
			return new GisFileTypeRegistry(MapPersistenceConfiguration.createNullInstance());
		}
		return gisSystem.getGisFileTypeProvider();
	}

	public void setSrsTextValid(boolean srsTextValid)
	{
		// Only stored; nothing in this class reads it.
		this.isSrsTextValid = srsTextValid;
	}

	public boolean isSrsTextValid()
	{
		return isSrsTextValid;
	}

}
