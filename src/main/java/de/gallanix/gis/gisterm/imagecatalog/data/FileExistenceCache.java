/*
 * Answers whether a file exists by listing its parent directory once and keeping the listing as a
 * set, so later checks in the same folder do not touch the disk. All access goes through the
 * synchronized exists method.
 */
package de.gallanix.gis.gisterm.imagecatalog.data;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileExistenceCache {

  private final Map<File, Set<File>> directoryMap = new HashMap<File, Set<File>>();

  public synchronized boolean exists(File file) {
    File dir = file.getParentFile();
    // containsKey is used rather than get, so a directory stored as null because it is missing or
    // unreadable is not listed again.
    if (!directoryMap.containsKey(dir)) {
      readDirectory(dir);
    }
    Set<File> fileSet = directoryMap.get(dir);
    // Matching uses File equality on the path as given, so a path spelled differently from the
    // listing, for example with "..", counts as missing.
    return fileSet != null && fileSet.contains(file);
  }

  private void readDirectory(File dir) {
    if (!dir.exists()) {
      directoryMap.put(dir, null);
      return;
    }
    File[] files = dir.listFiles();
    if (files == null) {
      directoryMap.put(dir, null);
    }
    else {
      Set<File> fileSet = new HashSet<File>();
      for (int i = 0; i < files.length; i++) {
        fileSet.add(files[i]);
      }
      directoryMap.put(dir, fileSet);
    }
  }
}
