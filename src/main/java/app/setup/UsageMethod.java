/*
 * Describes a usage method by an id and three string resource ids. The constructor resolves each
 * id to text once through ResourceLoader.getString. Equality and hashing use only the id and the
 * resource ids, while toString returns the resolved plural name with its first letter title-cased
 * for display.
 */
package app.setup;


import java.util.Locale;

import app.coroutine.ResourceLoader;

import kotlin.text.CharsKt;

import runtime.Intrinsics;

public final class UsageMethod {
    public final int id;
    public final String pluralName;
    public final int pluralResId;
    public final String productName;
    public final int productNameResId;
    public final String singularName;
    public final int singularResId;

    public UsageMethod(int id, int singularResId, int pluralResId, int productNameResId) {
        this.id = id;
        this.singularResId = singularResId;
        this.pluralResId = pluralResId;
        this.productNameResId = productNameResId;
        this.singularName = ResourceLoader.getString(singularResId, "QuitWeedApplication.appl\u2026.getString(singularResId)");
        this.pluralName = ResourceLoader.getString(pluralResId, "QuitWeedApplication.appl\u2026es.getString(pluralResId)");
        this.productName = ResourceLoader.getString(productNameResId, "QuitWeedApplication.appl\u2026tString(productNameResId)");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UsageMethod) {
            UsageMethod usageMethod = (UsageMethod) obj;
            // The resolved strings are left out, so two instances with the same ids are equal even
            // if their text was resolved under different locales.
            if (this.id == usageMethod.id && this.singularResId == usageMethod.singularResId && this.pluralResId == usageMethod.pluralResId && this.productNameResId == usageMethod.productNameResId) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Chains combineHash from id × 31 through the singular and plural ids, then adds
        // productNameResId, since Integer.hashCode returns the int itself; e.g. id 3 starts the
        // chain at 93.
        return Integer.hashCode(this.productNameResId) + ResourceLoader.combineHash(this.pluralResId, ResourceLoader.combineHash(this.singularResId, Integer.hashCode(this.id) * 31, 31), 31);
    }

    // Plural name with its first letter in title case.
    public final String toString() {
        String head;
        String str = this.pluralName;
        // An empty plural name is returned as is, so charAt(0) is never called on an empty string.
        if (str.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = str.charAt(0);
            // Only a lowercase first letter changes; uppercase letters, digits and symbols are
            // kept. Locale.ROOT makes the result the same on every device, e.g. "joints" becomes
            // "Joints".
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue("ROOT", locale);
                // titlecase returns a String because some characters title-case to more than one
                // character.
                head = CharsKt.titlecase(first, locale);
            } else {
                head = String.valueOf(first);
            }
            builder.append((Object) head);
            // For a one-character name this is empty, so the result is just the converted first
            // letter.
            String rest = str.substring(1);
            Intrinsics.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", rest);
            builder.append(rest);
            str = builder.toString();
        }
        return str;
    }
}
