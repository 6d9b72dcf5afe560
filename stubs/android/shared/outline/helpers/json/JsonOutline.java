/*
 * Project helper that no library provides (shared.outline.helpers.json.JsonOutline exists
 * nowhere), written from its callers in models/common/Profile. parseJson reads JSON into the
 * given class with the Gson set-up named by the code; 989, the code Profile uses, also reads the
 * date formats the server sends. Text that is null or does not parse gives null.
 */
package shared.outline.helpers.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class JsonOutline {

    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd",
            "HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss"
    };

    private JsonOutline() {
    }

    public static Object parseJson(int config, String json, Class<?> type) {
        if (json == null) {
            return null;
        }
        try {
            return gson(config).fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Gson gson(int config) {
        GsonBuilder builder = new GsonBuilder();
        if (config == 989) {
            builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
                    for (String format : DATE_FORMATS) {
                        try {
                            return new SimpleDateFormat(format, Locale.ENGLISH).parse(element.getAsString());
                        } catch (ParseException e) {
                            // try the next format
                        }
                    }
                    throw new JsonParseException("Unparseable date: \"" + element.getAsString() + "\"");
                }
            });
        }
        return builder.create();
    }
}
