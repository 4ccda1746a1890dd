/*
 * Wraps a ValueSupplier as the key of a KeyMarker and KeyedValue. The kind given at construction
 * is stored, but every branch treats it alike, so construction, equality and hashing behave the
 * same for all kinds.
 */
package app.ui;

import j8.KeySource;
import o1.KeyMarker;
import r8.ValueSupplier;
import s8.KeyedValue;

import x6.KotlinRuntime;

public final class KeyHolder implements KeyMarker, KeyedValue {
    public final int kind;
    public final ValueSupplier key;

    public KeyHolder(ValueSupplier valueSupplier, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.key = valueSupplier;
                return;
            default:
                this.key = valueSupplier;
                return;
        }
    }

    @Override
    public final KeySource getKey() {
        // The stored ValueSupplier is returned as the KeySource.
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        int i = this.kind;
        ValueSupplier valueSupplier = this.key;
        boolean z = false;
        switch (i) {
            case 0:
                // Equal to any object that is both a KeyMarker and a KeyedValue with an equal key,
                // whatever its class or kind; anything else gives false.
                return obj instanceof KeyMarker && obj instanceof KeyedValue ? KotlinRuntime.areEqual(valueSupplier, ((KeyedValue) obj).getKey()) : z;
            default:
                return obj instanceof KeyMarker && obj instanceof KeyedValue ? KotlinRuntime.areEqual(valueSupplier, ((KeyedValue) obj).getKey()) : z;
        }
    }

    @Override
    public final int hashCode() {
        int i = this.kind;
        ValueSupplier valueSupplier = this.key;
        switch (i) {
            case 0:
                // Hashes only the key, consistent with equals; a null key throws
                // NullPointerException here.
                return valueSupplier.hashCode();
            default:
                return valueSupplier.hashCode();
        }
    }
}
