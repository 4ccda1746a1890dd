/*
 * Writes a single value through a ValueEncoderContext: type 0 casts to String and calls
 * addStringValue, and every other type unboxes a Boolean for addBooleanValue.
 */
package app.json;

import androidx.annotation.NonNull;

import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
    public final int type;

    public PrimitiveEncoder(final int type) {
        this.type = type;
    }

    @Override
    public final void encode(@NonNull final Object value, @NonNull final Object context) throws IOException {
        switch (this.type) {
            default: {
                final ValueEncoderContext valueEncoderContext = (ValueEncoderContext) context;
                // Unboxing throws NullPointerException on null and ClassCastException on anything
                // not a Boolean, such as a String sent to a type-1 encoder.
                final ValueEncoderContext addBooleanValue = valueEncoderContext.addBooleanValue((boolean)value);
                return;
            }
            case 0: {
                final ValueEncoderContext valueEncoderContext2 = (ValueEncoderContext) context;
                final ValueEncoderContext addStringValue = valueEncoderContext2.addStringValue((String)value);
            }
        }
    }
}
