/*
 * Collects the encoders and options later handed to JsonObjectWriter, whose constructor takes
 * these same four values. Value encoders for String, Boolean and Date are seeded at construction,
 * and withType adds object encoders. Each registration removes the class from the other map, so a
 * class sits in one map at most.
 */
package app.json;

import androidx.annotation.NonNull;

import app.factory.ScopedFactory;
import app.encoders.ObjectEncoder;

import java.util.Date;
import java.util.HashMap;

public final class EncoderRegistry implements ScopedFactory {

    /**
     * Built with type 0, so it throws EncodingException naming the class of whatever object
     * reaches it.
     */
    public static final MapEntryEncoder DEFAULT_FALLBACK_ENCODER;
    public static final PrimitiveEncoder STRING_ENCODER;
    public static final PrimitiveEncoder BOOLEAN_ENCODER;
    public static final DateEncoder DATE_ENCODER;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    static {
        DEFAULT_FALLBACK_ENCODER = new MapEntryEncoder(0);
        STRING_ENCODER = new PrimitiveEncoder(0);
        BOOLEAN_ENCODER = new PrimitiveEncoder(1);
        DATE_ENCODER = new DateEncoder();
    }

    public EncoderRegistry() {
        this.objectEncoders = new HashMap();
        this.valueEncoders = new HashMap();
        this.fallbackEncoder = EncoderRegistry.DEFAULT_FALLBACK_ENCODER;
        this.ignoreNullValues = false;
        this.valueEncoders.put(String.class, EncoderRegistry.STRING_ENCODER);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, EncoderRegistry.BOOLEAN_ENCODER);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, EncoderRegistry.DATE_ENCODER);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final ScopedFactory withType(@NonNull final Class type, @NonNull final ObjectEncoder objectEncoder) {
        this.objectEncoders.put(type, objectEncoder);
        // Drops any value encoder for the type, so a custom object encoder also replaces the
        // String, Boolean or Date defaults.
        this.valueEncoders.remove(type);
        return this;
    }
}
