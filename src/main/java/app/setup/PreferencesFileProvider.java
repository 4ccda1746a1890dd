package app.setup;

import android.content.Context;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.File;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesFileProvider extends Lambda
    implements Function0 {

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
    public final Object invoke() {
        // Kinds 0 and 1 return creation extras. Any other kind builds the file path of a
        // preferences store.
        switch (kind) {
            case 0 -> { return getCreationExtras(); }
            case 1 -> { return getCreationExtras(); }
            default -> {
                final Context applicationContext = ((Context) appContext)
                    .getApplicationContext();

                // For this kind, storeName must be the store's name. For kinds 0 and 1 it must be a
                // Lazy holding the view model store owner.
                String name = (String) storeName;

                String fileName = Intrinsics.stringPlus(name, ".preferences_pb");

                // The file lives in a datastore directory under the application's files directory,
                // named from storeName.
                return new File(applicationContext.getFilesDir(), 
                    Intrinsics.stringPlus("datastore/", fileName));
            }
        }
    }

    // Uses the supplied extras if any, else the owner's defaults, else the empty extras.
    public final CreationExtras getCreationExtras() {
        CreationExtras extras;
        // Both branches apply the same fallback order. invoke calls this only for kinds 0 and 1.
        switch (kind) {
            case 0 -> { 
                // Here appContext is a supplier of extras, not a Context. A null supplier or a
                // null result falls through.
                if (appContext != null && (extras = (CreationExtras) ((Function0) appContext).invoke()) != null) {
                    return extras;
                }
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) storeName).getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner 
                    instanceof HasDefaultViewModelProviderFactory 
                        ? (HasDefaultViewModelProviderFactory) owner 
                        : null;

                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
                }
                // This is used when the owner does not provide default creation extras.
                return CreationExtras.Empty.INSTANCE;
            }
            default -> { 
                if (appContext != null && (extras = (CreationExtras) ((Function0) appContext).invoke()) != null) {
                    return extras;
                }
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) storeName).getValue();
    
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                if (hasDefaultViewModelProviderFactory != null) {
                    return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
                }
                return CreationExtras.Empty.INSTANCE;
            }
        }
    }
}
