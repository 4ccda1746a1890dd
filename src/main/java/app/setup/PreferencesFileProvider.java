package app.setup;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;

import r8.a_2;

import s8.j_2;

import x6.f0_2;

public final class PreferencesFileProvider extends j_2 
    implements a_2 {

    public final int kind;
    public final Object appContext;
    public final Object storeName;

    public PreferencesFileProvider(Context context, int kind, Object storeName) {
        super(0);
        this.kind = kind;
        this.appContext = context;
        this.storeName = storeName;
    }

    @Override
    public final Object d() {
        // Kinds 0 and 1 return creation extras. Any other kind builds the file path of a
        // preferences store.
        switch (kind) {
            case 0 -> { return getCreationExtras(); }
            case 1 -> { return getCreationExtras(); }
            default -> {
                final Context applicationContext = ((Context) appContext)
                    .getApplicationContext();

                // For this kind, storeName must be an x0.b_2. For kinds 0 and 1 it must be a
                // j8.c_2.
                String name = ((x0.b_2) storeName).a;

                String fileName = f0_2.i0(name, ".preferences_pb");

                // The file lives in a datastore directory under the application's files directory,
                // named from storeName's a.
                return new File(applicationContext.getFilesDir(), 
                    f0_2.i0("datastore/", fileName));
            }
        }
    }

    // Uses the supplied extras if any, else the owner's defaults, else the empty extras.
    public final i1.c_2 getCreationExtras() {
        i1.c_2 extras;
        // Both branches apply the same fallback order. d calls this only for kinds 0 and 1.
        switch (kind) {
            case 0 -> { 
                // Here appContext is a supplier of extras, not a Context. A null supplier or a
                // null result falls through.
                if (appContext != null && (extras = (i1.c_2) ((a_2) appContext).d()) != null) {
                    return extras;
                }
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((j8.c_2) storeName).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner 
                    instanceof HasDefaultViewModelProviderFactory 
                        ? (HasDefaultViewModelProviderFactory) owner 
                        : null;

                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
                }
                // This is used when the owner does not provide default creation extras.
                return i1.a_2.b;
            }
            default -> { 
                if (appContext != null && (extras = (i1.c_2) ((a_2) appContext).d()) != null) {
                    return extras;
                }
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((j8.c_2) storeName).getValue();
    
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
                }
                return i1.a_2.b;
            }
        }
    }
}
