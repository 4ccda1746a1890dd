/*
 * Turns a JSON string into a RolloutAssignment, reading five required fields and shortening the
 * parameter value to at most 256 characters. A static JSON encoder is also built once, with
 * EventEncoding registered for this class and for RolloutAssignment.
 */
package app.rollout;

import com.google.android.datatransport.runtime.dagger.internal.JsonDataEncoder;

import config.EncoderConfig;
import app.json.EncoderRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
    public static final JsonDataEncoder ENCODER;

    static {
        // Both types are registered on the configuration before the encoder is built from it.
        EncoderConfig config = new EncoderRegistry();
        Class<RolloutParser> parserClass = RolloutParser.class;
        EventEncoding encoding = EventEncoding.INSTANCE;
        config.withType(parserClass, encoding);
        config.withType(RolloutAssignment.class, encoding);
        ENCODER = new JsonDataEncoder(config);
    }

    /**
     * getString and getLong throw JSONException for a missing key or a value that cannot be
     * converted, so a partial object produces no assignment.
     */
    public static RolloutAssignment parse(String raw) throws JSONException {
        JSONObject json = new JSONObject(raw);
        String rolloutId = json.getString("rolloutId");
        String parameterKey = json.getString("parameterKey");
        String parameterValue = json.getString("parameterValue");
        String variantId = json.getString("variantId");
        long templateVersion = json.getLong("templateVersion");

        // For example, a 300-character value keeps only its first 256 characters, and shorter
        // values pass through unchanged.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }

        return new RolloutAssignment(rolloutId, parameterKey, parameterValue, variantId, templateVersion);
    }
}
