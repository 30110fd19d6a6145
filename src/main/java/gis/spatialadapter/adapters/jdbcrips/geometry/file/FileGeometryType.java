/*
 * Geometry type backed by a file. It does not store its GIS file type: each getGisFileType call
 * asks the given provider again for the type of the file. The superclass is set up with geometry
 * type NONE and no source index before Ensure rejects a null file or registry.
 */
package gis.spatialadapter.adapters.jdbcrips.geometry.file;

import de.gallanix.gis.gisterm.file.GisFileType;
import de.gallanix.gis.gisterm.file.extension.IGisFileTypeProvider;
import de.gallanix.gis.gisterm.geometry.GeometryTypeEnum;

import gis.gistermserver.abstraction.GeometryType;

import java.io.File;

import net.gallanix.commons.core.util.Ensure;

public class FileGeometryType extends GeometryType {

	private final File file;
	private final IGisFileTypeProvider fileTypeRegistry;

	public FileGeometryType(IGisFileTypeProvider fileTypeRegistry, File file,
			short id, String name, boolean optional, double baseScale,
			double minScale, double maxScale) {
		super(id, name, null, null, optional, true, false, GeometryTypeEnum.NONE, baseScale, minScale, maxScale);
		Ensure.ensureArgumentNotNull(file);
		Ensure.ensureArgumentNotNull(fileTypeRegistry);
		this.fileTypeRegistry = fileTypeRegistry;
		this.file = file;
	}

	@Override
	public GisFileType getGisFileType() {
		return fileTypeRegistry.getFileType(file);
	}

	public File getFile() {
		return file;
	}
}
