/*
 * Saves and loads map projects as files. performSave asks for a target file, then runs save inside
 * a progress dialog. save hands a file stream to MapProjectSerializer, and loadMapProject hands
 * one to MapProjectHandler.load. Both close their stream in a finally block. Problems reach the
 * user in two ways: as exceptions, and as entries collected in an ErrorAggregator that is shown
 * after the dialog ends.
 */
package de.gallanix.gis.gisterm.map.project;

import de.gallanix.cadenza.core.message.gui.SwingMessageIndicator;
import de.gallanix.gis.gisterm.io.IMapPersistenceConfiguration;
import de.gallanix.gis.gisterm.persistence.IMapPersistence;
import de.gallanix.lib.io.DisyIOException;
import de.gallanix.lib.io.IOUtilities;
import de.gallanix.lib.tools.exception.ErrorAggregator;

import gis.gisterm.xawt.GUITools;
import gis.services.MessageUtilities;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import net.gallanix.commons.core.message.Message;
import net.gallanix.commons.core.progress.INonInterruptableRunnableWithProgress;
import net.gallanix.commons.core.progress.IProgressMonitor;
import net.gallanix.commons.swing.dialog.progress.ProgressMonitorDialog;

/**
 * Statische Klasse, um ein {@link MapProject} als XML in eine Datei
 * zu schreiben und die geschriebenen Daten eines {@link MapProject}
 * wieder einzulesen.
 */
public class MapProjectPersister
{

	public static void performSave(final Component parentComponent,
			final MapProject mapProject,
			final IMapPersistence mapPersistence)
	{
		final File file = GUITools.getProjectOutputFile(parentComponent,
				"Projekt");
		// No file chosen: nothing is written and neither the dialog nor any message appears.
		if(file == null)
		{
			return;
		}
		final ErrorAggregator errorAggregator = new ErrorAggregator();
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(parentComponent,
				"Projekt speichern...");
		try
		{
			dialog.run(new INonInterruptableRunnableWithProgress()
			{
				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					monitor.beginTask("Speichere GISterm Projekt",
							-1);
					try
					{
						save(mapProject,
								file,
								errorAggregator,
								mapPersistence);
					}
					catch(IOException e)
					{
						// The runnable may only throw InvocationTargetException, so the
						// IOException is wrapped here and unwrapped with getCause when reported.
						throw new InvocationTargetException(e);
					}
				}
			});
		}
		catch(InvocationTargetException e)
		{
			SwingMessageIndicator.showMessage(parentComponent,
					new Message("Fehler beim Speichern der Projekt-Datei",
							e.getCause()));
		}
		// Runs even after a reported exception, so errors aggregated before the failure are still
		// shown.
		MessageUtilities.indicateErrorsIfAny(parentComponent,
				"Fehler beim Speichern der Projekt-Datei",
				errorAggregator);
	}

	public static void save(MapProject mapProject,
			File file,
			ErrorAggregator errorAggregator,
			IMapPersistence mapPersistence)
			throws IOException
	{
		MapProjectSerializer serializer = new MapProjectSerializer(mapProject,
				mapPersistence);
		// Starts as null so the finally block also runs when the FileOutputStream constructor
		// throws.
		FileOutputStream outputStream = null;
		try
		{
			outputStream = new FileOutputStream(file);
			serializer.save(outputStream,
					errorAggregator);
		}
		finally
		{
			IOUtilities.close(outputStream);
		}
	}

	public static MapProject loadMapProject(File file, ErrorAggregator errorAggregator, IMapPersistenceConfiguration configuration) throws IOException, DisyIOException
	{
		FileInputStream inputStream = null;
		try
		{
			inputStream = new FileInputStream(file);
			// The return value is computed before the finally block closes the stream, so parsing
			// finishes on an open stream.
			return MapProjectHandler.load(inputStream, errorAggregator,configuration);
		}
		finally
		{
			IOUtilities.close(inputStream);
		}
	}
}
