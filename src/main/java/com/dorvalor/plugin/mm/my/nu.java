package com.dorvalor.plugin.mm.my;

import android.text.TextUtils;

import com.dorvalor.plugin.mm.mv.mm;
import com.dorvalor.plugin.mm.mv.mu;
import com.vungle.ads.fpd.StringSteps;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class nu extends my {
   
    public static mm mm(JSONObject config, mu source, String lookupKey) {
        String targetPackage = config.optString("pre");
        String complexFilter = config.optString("mena");
        String simpleFilter = config.optString("agu");
        return mm(
            my.mm(config.optString("in_na"), lookupKey),
            "",
            targetPackage,
            complexFilter,
            simpleFilter,
            config,
            source.mw
        );
    }

    // Declared methods whose generic return type mentions the given text; null on failure.
    private static Method[] mu(Object target, String typeText) {
        try {
            ArrayList matches = new ArrayList();
            Method[] declared = target.getClass().getDeclaredMethods();
            int declaredCount = declared.length;

            for(int index = 0; index < declaredCount; ++index) {
                Method method = declared[index];
                if (method.getGenericReturnType().toString().contains(typeText)) {
                    matches.add(method);
                }
            }

            return (Method[])matches.toArray(new Method[0]);
        } catch (Exception e) {
            return null;
        }
    }

    // Walks the fields of the object looking for a getter that returns a JSONObject
    // containing the required key; objects whose methods cannot be listed are searched recursively.
    private static mm mm(
            Object targetObj,
            String visitedClasses,
            String targetPackage,
            String complexFilter,
            String simpleFilter,
            JSONObject jsonSource,
            JSONArray recursionDepth
    ) {
        if (targetObj == null || !targetObj.getClass().getName().startsWith(targetPackage)) {
            return null;
        }

        String updatedVisited = StringSteps.newBuilder(visitedClasses)
                .append(targetObj.getClass().getName())
                .append(",")
                .toString();

        try {
            ArrayList<Field> subFields = new ArrayList<>();
            my.mm(targetObj.getClass(), subFields);

            int count = subFields.size();
            Field[] fieldArray = subFields.toArray(new Field[0]);

            if (count == 0) {
                return null;
            }

            for (int i = 0; i < count; i++) {
                Field currentField = fieldArray[i];
                currentField.setAccessible(true);
                Object fieldValue = currentField.get(targetObj);

                Method[] filteredMethods = mu(fieldValue, complexFilter);

                if (fieldValue != null && filteredMethods != null) {
                    for (Method method : filteredMethods) {
                        method.setAccessible(true);

                        try {
                            Object methodResult = method.invoke(fieldValue);

                            if (methodResult instanceof JSONObject && ((JSONObject) methodResult).has(simpleFilter)) {
                                JSONObject extractedData = new JSONObject();

                                for (int d = 0; d < recursionDepth.length(); d++) {
                                    String keyName = recursionDepth.optString(d);
                                    String keyValue = jsonSource.optString(keyName);

                                    if (TextUtils.equals(keyValue, "all")) {
                                        extractedData.put(keyName, methodResult.toString());
                                    } else {
                                        extractedData.put(keyName, mm(keyValue, (JSONObject) methodResult));
                                    }
                                }

                                mm result = new mm();
                                result.mm = extractedData;
                                return result;
                            }
                        } catch (Throwable ignore) {
                            continue;
                        }
                    }
                } else if (fieldValue != null) {
                    if (!updatedVisited.contains(fieldValue.getClass().getName())) {
                        mm nestedResult = mm(
                                fieldValue,
                                updatedVisited,
                                targetPackage,
                                complexFilter,
                                simpleFilter,
                                jsonSource,
                                recursionDepth
                        );

                        if (nestedResult != null) {
                            return nestedResult;
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }

        return null;
    }

    // Follows a colon-separated key path; where a step holds an array, its first object is used.
    private static String mm(String keyPath, JSONObject sourceJson) {
        try {
            String[] segments = keyPath.split(":");
            JSONObject current = sourceJson;

            for (int i = 0; i < segments.length; i++) {
                if (i + 1 == segments.length) {
                    return current.optString(segments[i]);
                }

                try {
                    current = new JSONObject(current.optString(segments[i]));
                } catch (JSONException e) {
                    current = new JSONArray(current.optString(segments[i])).getJSONObject(0);
                }
            }
        } catch (Throwable e) {
        }

        return "";
    }

}
