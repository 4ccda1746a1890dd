/*
 * Immutable description of a measuring unit: an id, three string resource ids and a
 * ScaleUnitWeight. The constructor resolves each resource id to text once through
 * ResourceLoader.getString and keeps the result, so the names reflect the resources as they were
 * at construction. Equality, hashing and toString use the ids and the weight but never the
 * resolved strings.
 */
package app.setup;

import com.callenor.quitweed.setup.apd.ScaleUnitWeight;

import app.coroutine.ResourceLoader;

import runtime.Intrinsics;

public final class ScaleUnit {
    public final int id;
    public final String pluralName;
    public final String singularName;
    public final String symbolName;
    public final int pluralResId;
    public final int singularResId;
    public final ScaleUnitWeight scaleUnitWeight;
    public final int symbolResId;

    public ScaleUnit(int id, int singularResId, int pluralResId, int symbolResId, ScaleUnitWeight scaleUnitWeight) {
        Intrinsics.checkNotNullParameter("scaleUnitWeight", scaleUnitWeight);
        this.id = id;
        this.singularResId = singularResId;
        this.pluralResId = pluralResId;
        this.symbolResId = symbolResId;
        this.scaleUnitWeight = scaleUnitWeight;
        // These lookups run during construction, so building a ScaleUnit requires the resources to
        // be reachable at that moment.
        this.singularName = ResourceLoader.getString(singularResId, "QuitWeedApplication.appl\u2026.getString(singularResId)");
        this.pluralName = ResourceLoader.getString(pluralResId, "QuitWeedApplication.appl\u2026es.getString(pluralResId)");
        this.symbolName = ResourceLoader.getString(symbolResId, "QuitWeedApplication.appl\u2026es.getString(symbolResId)");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaleUnit)) {
            return false;
        }
        ScaleUnit scaleUnit = (ScaleUnit) obj;
        // ScaleUnitWeight is an enum, so comparing with != checks for the same constant.
        if (this.id != scaleUnit.id || this.singularResId != scaleUnit.singularResId || this.pluralResId != scaleUnit.pluralResId || this.symbolResId != scaleUnit.symbolResId || this.scaleUnitWeight != scaleUnit.scaleUnitWeight) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Chains combineHash from id × 31 through the singular, plural and symbol ids, then adds
        // the weight's hash, so all five compared fields feed the result; e.g. id 2 starts the
        // chain at 62.
        return this.scaleUnitWeight.hashCode() + ResourceLoader.combineHash(this.symbolResId, ResourceLoader.combineHash(this.pluralResId, ResourceLoader.combineHash(this.singularResId, Integer.hashCode(this.id) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "ScaleUnit(id=" + this.id + ", singularResId=" + this.singularResId + ", pluralResId=" + this.pluralResId + ", symbolResId=" + this.symbolResId + ", scaleUnitWeight=" + this.scaleUnitWeight + ')';
    }
}
