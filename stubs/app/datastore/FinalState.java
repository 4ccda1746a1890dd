package app.datastore;

/** Stand-in: datastore-core's final state, holding the error that closed a store (see FileDataStore). */
public final class FinalState {
    public final Throwable finalException;

    public FinalState(Throwable finalException) {
        this.finalException = finalException;
    }
}
