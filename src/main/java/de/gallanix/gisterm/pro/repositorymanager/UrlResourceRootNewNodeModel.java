/*
 * Holds the folder and the prefix a user enters for a URL resource root, and turns the chosen
 * folder into a URL string.
 */
package de.gallanix.gisterm.pro.repositorymanager;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import net.gallanix.commons.core.exception.UnreachableCodeReachedException;
import net.gallanix.commons.core.io.FileModel;
import net.gallanix.commons.core.model.ObjectModel;

public class UrlResourceRootNewNodeModel {

	private final FileModel pathModel = new FileModel();
	private final ObjectModel<String> prefixModel = new ObjectModel<String>();

	public FileModel getPathModel() {
		return pathModel;
	}

	public ObjectModel<String> getPrefixModel() {
		return prefixModel;
	}

	/**
	 * Returns null while no folder is chosen. Otherwise it returns the folder's file URI in
	 * external form; for example, an existing directory /data/maps becomes "file:/data/maps/",
	 * because File.toURI ends directory URIs with a slash.
	 */
	public String getUrlPathString() {
		final File folder = pathModel.getValue();
		if (folder == null) {
			return null;
		}
		final URL url;
		try {
			url = folder.toURI().toURL();
		}
		catch (final MalformedURLException e) {
			// A URI built from a File is treated as always convertible, so a MalformedURLException
			// here is reported as unreachable.
			throw new UnreachableCodeReachedException("mg", e);
		}
		return url.toExternalForm();
	}
}
