package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;

import app.encoders.EncodingException;
import app.encoders.FieldDescriptor;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;
import app.encoders.ValueEncoder;
import app.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes JSON object and values into a {@link Writer}.
 */
public final class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter writer;
    public final boolean ignoreNullValues;
    /**
     * ensureActive throws once this is false. It is final and set to true here, so this instance
     * passes every check.
     */
    public final boolean active;

    public JsonObjectWriter(@NonNull Writer writer,
                     HashMap objectEncoders,
                     HashMap valueEncoders,
                     MapEntryEncoder fallbackEncoder,
                     boolean ignoreNullValues) {
        this.active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Encode a JSON field with the provided name and value.
     *
     * @param field FieldDescription for the field to encode.
     * @param value Corresponding value for the field.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ObjectEncoderContext add(@NonNull FieldDescriptor field, Object value)
            throws IOException {
        return encodeField(field.name, value);
    }

    /**
     * Encode a double JSON field.
     *
     * @param field FieldDescription for the field to encode.
     * @param value Corresponding value for the field.
     * @return The current instance.
     */
    @Override
    @NonNull
    public ObjectEncoderContext addDouble(@NonNull FieldDescriptor field, double value)
            throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Encode a long JSON field.
     *
     * @param field FieldDescription for the field to encode.
     * @param value Corresponding value for the field.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ObjectEncoderContext addLong(@NonNull FieldDescriptor field, long value)
            throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Encode an integer JSON field.
     *
     * @param field FieldDescription for the field to encode.
     * @param value Corresponding value for the field.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ObjectEncoderContext addInt(@NonNull FieldDescriptor field, int value)
            throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Encode a string JSON value.
     *
     * @param value The string value to encode.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ValueEncoderContext addStringValue(@NonNull String value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Encode a boolean JSON value.
     *
     * @param value The boolean value to encode.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ValueEncoderContext addBooleanValue(boolean value) throws IOException {
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Encode a boolean JSON field.
     *
     * @param field FieldDescription for the field to encode.
     * @param value The boolean value to encode.
     * @return The current instance.
     */
    @NonNull
    @Override
    public ObjectEncoderContext addBoolean(@NonNull FieldDescriptor field, boolean value)
            throws IOException {
        String name = field.name;
        ensureActive();
        writer.name(name);
        ensureActive();
        writer.value(value);
        return this;
    }

    /**
     * Entry point to encode an object into json.
     *
     * @param obj The object to encode.
     * @throws IOException     On unrecoverable error during serialization.
     * @throws EncodingException On invalid object graph that cannot be serialized by this encoder.
     */
    public final JsonObjectWriter encodeValue(Object obj) throws IOException {
        // A null in an array or at the top level is always written as JSON null. ignoreNullValues
        // only affects named fields.
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        // Numbers are handled before the encoder tables are consulted, so an encoder registered
        // for a Number class is never used.
        if (obj instanceof Number) {
            this.writer.value(((Number) obj));
            return this;
        }
        if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string without line breaks, not a JSON array. For
            // example, {1, 2, 3} gives "AQID".
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                ensureActive();
                writer.value(Base64.encodeToString(bytes, Base64.NO_WRAP));
                return this;
            }

            // Other arrays become JSON arrays, and an empty one gives []. Primitive elements are
            // written directly, while reference elements recurse, so they follow the same rules as
            // top-level values.
            this.writer.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    this.writer.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long i : (long[]) obj) {
                    ensureActive();
                    this.writer.value(i);
                }
            } else if (obj instanceof double[]) {
                for (double i : (double[]) obj) {
                    this.writer.value(i);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean i : (boolean[]) obj) {
                    this.writer.value(i);
                }
            } else if (obj instanceof Number[]) {
                for (Number i : (Number[]) obj) {
                    this.encodeValue(i);
                }
            } else {
                // Only arrays of reference types reach this cast. Any other primitive array type
                // fails it.
                for (Object i : (Object[]) obj) {
                    this.encodeValue(i);
                }
            }
            this.writer.endArray();
            return this;
        }
        // Collections are written as JSON arrays in their iteration order.
        if (obj instanceof Collection) {
            this.writer.beginArray();
            for (Object element : (Collection) obj) {
                this.encodeValue(element);
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Map) {
            this.writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) obj).entrySet()) {
                Object key = entry.getKey();

                try {
                    // A key that is not a String fails this cast, and the failure is rethrown as
                    // EncodingException naming the key and its class.
                    encodeField((String) key, entry.getValue());
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format(
                                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key, key.getClass()),
                            e);
                }
            }
            this.writer.endObject();
            return this;
        }

        // Lookup uses the exact class, so a subclass of a registered class falls through. Object
        // encoders take precedence over value encoders, and both take precedence over enum
        // handling.
        ObjectEncoder encoder = (ObjectEncoder) this.objectEncoders.get(
                obj.getClass());
        if (encoder != null) {
            // Object encoders add fields only, so the braces are opened and closed around the
            // call.
            this.writer.beginObject();
            encoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }

        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(
                obj.getClass());
        if (valueEncoder != null) {
            // Value encoders write a single bare value with no braces.
            valueEncoder.encode(obj, this);
            return this;
        }

        if (obj instanceof Enum<?>) {
            // Enums that implement NumberedEnum are written as their number. Other enums are
            // written as their constant name.
            if (obj instanceof NumberedEnum) {
                int number = ((NumberedEnum) obj).getNumber();
                ensureActive();
                this.writer.value(number);
            } else {
                String name = ((Enum<?>) obj).name();
                ensureActive();
                this.writer.value(name);
            }
            return this;
        }

        // Anything unmatched goes to the fallback inside braces. With the registry's default
        // fallback, this throws EncodingException.
        this.writer.beginObject();
        this.fallbackEncoder.encode(obj, this);
        this.writer.endObject();
        return this;
    }

    public final JsonObjectWriter encodeField(@NonNull String name, Object obj)
            throws IOException {
        // When ignoreNullValues is set, a null field is skipped entirely, including its name.
        // Otherwise the name is written followed by null.
        if (this.ignoreNullValues) {
            if (obj != null) {
                ensureActive();
                this.writer.name(name);
                return this.encodeValue(obj);
            }
            return this;
        }
        ensureActive();
        this.writer.name(name);
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }
        return this.encodeValue(obj);
    }

    /**
     * Called before writes. It throws IllegalStateException when this context is no longer active.
     */
    public final void ensureActive() {
        if (!this.active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
