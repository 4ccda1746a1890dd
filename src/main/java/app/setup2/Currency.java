/*
 * Describes one selectable currency: an id, three string resource ids and a CurrencyStrength, plus
 * the symbol, name and code text looked up from those resources when the object is built. Equality
 * and hashing use the id, resource ids and strength but not the looked-up text, so two instances
 * built for the same entry compare equal whatever the strings resolved to.
 */
package app.setup2;

import androidx.annotation.StringRes;

import app.coroutine.ResourceLoader;

import com.callenor.quitweed.setup.currency.CurrencyStrength;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Currency {
    public final int id;
    @StringRes
    public final int symbolResId, nameResId, codeResId;
    @NotNull public final String symbol;
    @NotNull public final String name;
    @NotNull public final String code;

    @NotNull
    public final CurrencyStrength strength;

    public Currency(int id, int symbolResId, int nameResId, int codeResId,
                    @NotNull CurrencyStrength currencyStrength) {
        super();
        this.id = id;
        this.symbolResId = symbolResId;
        this.nameResId = nameResId;
        this.codeResId = codeResId;
        this.strength = currencyStrength;
        // Each lookup passes the resource id and a fixed label string to ResourceLoader.getString;
        // the text is read once here and stored, not re-read later.
        this.symbol = ResourceLoader.getString(this.symbolResId,
                "QuitWeedApplication.appl\u2026es.getString(symbolResId)");
        this.name = ResourceLoader.getString(this.nameResId,
                "QuitWeedApplication.appl\u2026rces.getString(nameResId)");
        this.code = ResourceLoader.getString(this.codeResId,
                "QuitWeedApplication.appl\u2026rces.getString(codeResId)");
    }

    @NotNull
    @Override
    public final String toString() {
        // Gives code, name and symbol joined by " - ", in that order.
        return String.format("%s - %s - %s", Arrays.copyOf(new Object[]{this.code, this.name, this.symbol}, 3));
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this ==o)
            return true;
        if (!(o instanceof Currency))
            return false;
        Currency currency = (Currency )o;
        if (this.id !=currency. id)
            return false;
        if (this.symbolResId !=currency. symbolResId)
            return false;
        if (this.nameResId !=currency. nameResId)
            return false;
        if (this.codeResId !=currency. codeResId)
            return false;
        return this.strength ==currency. strength;
    }

    public final int hashCode() {
        // Combines the same five fields that equals compares, so equal currencies hash alike.
        return this.strength.hashCode() + ResourceLoader.combineHash(this.codeResId,
                ResourceLoader.combineHash(this.nameResId,
                        ResourceLoader.combineHash(this.symbolResId,
                                Integer.hashCode(this.id) * 31, 31), 31), 31);
    }
}
