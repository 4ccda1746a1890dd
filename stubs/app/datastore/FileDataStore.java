// Stand-in for a DataStore internal that CallbackAdapter kind 0 names (see the class comment).
package app.datastore;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Stand-in: the shape of datastore-core's file-backed store (its state flow, the shared set of open
 * files and its lock) that CallbackAdapter kind 0 reads. The app uses no DataStore, so the library
 * is not in the build and nothing creates this.
 */
public abstract class FileDataStore {
    public static final Object activeFilesLock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();

    public MutableStateFlow<Object> stateFlow;

    public abstract File getFile();
}
