// Stand-in for a part of the beanfun (Dorlelio) login SDK that the repo lacks, written from the
// callers in unnamed/ and tw/dorlelio/. Sign-in is not rebuilt; this piece only lets that code run.
// Maps the SDK's @JsonField classes to and from JSON, through Gson.
package unnamed;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class JsonMapper {
    private static final FieldNamingStrategy JSON_FIELD_NAMES = field -> {
        JsonField name = field.getAnnotation(JsonField.class);
        return name != null ? name.value() : field.getName();
    };

    public boolean lenient;
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(JSON_FIELD_NAMES).create();

    public Object read(JsonStreamReader reader, Class<?> type) {
        reader.setLenient(reader.lenient);
        return gson.fromJson(reader, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** Fails when text is left after the value that was read. */
    public static void assertFullyConsumed(Object value, JsonStreamReader reader) {
        try {
            if (value != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        }
    }
}
