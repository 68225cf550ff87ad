/*
 * Wraps one shared Jackson ObjectMapper for turning JSON text into objects and objects into JSON.
 * Both directions log the failure and return null instead of throwing, so callers must check for
 * null.
 */
package app.util2;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.json.JsonWriteFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import app.attribution.CommonUtils;

public abstract class JsonUtil {
  /**
   * Parsing is lenient: unquoted or single-quoted names, comments, raw control characters and
   * backslash-escaping any character are accepted, and unknown properties are ignored. Output
   * always quotes field names. With DEFAULT_VIEW_INCLUSION off, an active view includes only
   * members annotated for it.
   */
  public static final ObjectMapper mapper = JsonMapper.builder(JsonFactory.builder().
        enable(JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS).
        enable(JsonReadFeature.ALLOW_BACKSLASH_ESCAPING_ANY_CHARACTER).
        enable(JsonReadFeature.ALLOW_UNQUOTED_FIELD_NAMES).
        enable(JsonReadFeature.ALLOW_SINGLE_QUOTES).
        enable(JsonWriteFeature.QUOTE_FIELD_NAMES).
        disable(JsonFactory.Feature.INTERN_FIELD_NAMES).
        build()).
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).
        configure(MapperFeature.DEFAULT_VIEW_INCLUSION, false).
        configure(JsonParser.Feature.ALLOW_COMMENTS, true).
        build();

  public static Object fromJson(String json, TypeReference typeRef) {
    try {
      // Null here is ambiguous: it comes both from a failed parse and from the JSON literal null.
      return mapper.readValue(json, typeRef);
    } catch (Exception e) {
      e.printStackTrace();
      CommonUtils.logError("json toObject failed, data=[" + json + "], typeRef=" + typeRef + ", exception: " + e);
      return null;
    }
  }

  public static String toJson(Object object) {
    try {
      return mapper.writeValueAsString(object);
    } catch (Exception e) {
      CommonUtils.logError("json62 toString failed: " + e);
      return null;
    }
  }
}
