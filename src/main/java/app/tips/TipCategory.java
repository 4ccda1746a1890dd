/*
 * One tip category whose title and description text are fetched once, in the constructor, from two
 * fixed string resources.
 */
package app.tips;

import com.callenor.quitweed.R;

import app.coroutine.ResourceLoader;

public final class TipCategory {
    public final String title;
    
    public final String description;
    
    public TipCategory() {
        title = ResourceLoader.getString(R.string.essentials, "QuitWeedApplication.appl\u2026ources.getString(titleId)");

        description = ResourceLoader.getString(R.string.essentials_description, "QuitWeedApplication.appl\u2026.getString(descriptionId)");
    }

    /**
     * Every TipCategory reads the same two resources, so any two instances count as equal.
     */
    public final boolean equals(Object o) {
        if (this == o)
            return true;

        return o instanceof TipCategory && ((TipCategory)o).getClass() != null;
    }

    /**
     * The hash is built only from the two fixed resource ids, so it is the same for every
     * instance, which matches equals.
     */
    public final int hashCode() {
        int id = Integer.hashCode(R.string.essentials);

        return id * 31 + Integer.hashCode((R.string.essentials_description));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("TipCategory(titleId=");

        sb.append(2132017372);

        sb.append(", descriptionId=");

        sb.append(2132017373);

        sb.append(')');

        return sb.toString();
    }
}
