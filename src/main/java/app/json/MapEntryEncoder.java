/*
 * Encodes an object according to an int type. Type 1 writes a Map.Entry as two fields: its key
 * under MAP_KEY and its value under MAP_VALUE. Type 0 and any other number throw EncodingException
 * naming the object's canonical class, which makes it usable as the registry's fallback for
 * unregistered classes.
 */
package app.json;

import app.constants.JsonConstants;
import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int type;

    public MapEntryEncoder(final int type) {
        this.type = type;
    }

    @Override
    public final void encode(final Object object, final Object context) throws IOException {
        switch (this.type) {
            case 0: {
                final StringBuilder sb = new StringBuilder("Couldn't find encoder for type ");
                sb.append(object.getClass().getCanonicalName());
                throw new EncodingException(sb.toString());
            }
            case 1: {
                // Throws ClassCastException if a type-1 encoder receives something that is not a
                // Map.Entry, or a context that is not an ObjectEncoderContext.
                final Map.Entry entry = (Map.Entry) object;
                final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
                final Charset utf_8 = JsonConstants.CHARSET;
                final Object key = entry.getKey();
                objectEncoderContext.add(JsonConstants.MAP_KEY, key);
                final ObjectEncoderContext add = objectEncoderContext.add(JsonConstants.MAP_VALUE, entry.getValue());
                return;
            }
            default: {
                final StringBuilder sb = new StringBuilder("Couldn't find encoder for type ");
                sb.append(object.getClass().getCanonicalName());
                throw new EncodingException(sb.toString());
            }
        }
    }
}
