/*
 * Converts between JSON and objects with Gson, reading input from strings, raw resources or asset
 * files. Every method except readAssetText catches any Exception and prints its stack trace
 * instead of throwing. On failure, the single-object readers return null, the list readers return
 * an empty list and the writers return an empty string.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class JsonHelper {
    /**
     * Returns null when parsing fails, and also when Gson itself yields null, as it does for an
     * empty string, so callers must check for null either way.
     */
    public static <T> T fromJson(String json, Class<T> model) {
        T object = null;
        try {
            object = new Gson().fromJson(json, model);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    public static <T> T fromRawResource(Context context, int resourceId, Class<T> model){
        T object = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            // The buffer is sized by available() and filled by a single read, so the whole
            // resource is held in memory at once.
            byte [] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            // new String(buffer) decodes with the platform default charset, which is UTF-8 on
            // Android.
            String jsonString= new String(buffer);
            inputStream.close();
            JsonElement jsonElement = new JsonParser().parse(jsonString);
            Gson gson = new Gson();
            object = gson.fromJson(jsonElement, model);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static <T> List<T> listFromRawResource(Context context, int resourceId, Class<T> model){
        List<T> list = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            byte [] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String jsonString= new String(buffer);
            inputStream.close();
            // getAsJsonArray throws IllegalStateException when the top-level value is not an
            // array. The catch below then returns an empty list, so non-array input looks the same
            // as an empty array.
            JsonArray jsonArray = new JsonParser().parse(jsonString).getAsJsonArray();
            list = new ArrayList<>();
            Gson gson = new Gson();
            for (JsonElement json : jsonArray) {
                T object = gson.fromJson(json, model);
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Replaces any partly filled list. If the third of five elements fails to map, the
            // caller gets an empty list, not the first two items.
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * Same steps as listFromRawResource but reads a string. "[{},{}]" gives two objects, while
     * "{}" falls into the catch and gives an empty list.
     */
    public static <T> List<T> listFromJson(String json, Class<T> model) {
        List<T> list = null;

        try {
            JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
            list = new ArrayList<>();
            Gson gson = new Gson();

            for (JsonElement element : jsonArray) {
                T object = gson.fromJson(element, model);
                list.add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }

        return list;
    }

    public static String toJson(Object jsonObject) {
        String json ="";
        try {
            // A null input returns "" rather than the "null" text Gson would produce.
            if(jsonObject==null)
                json= "";
            else
                json= new Gson().toJson(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    public static <T> String listToJson(List<T> jsonObjects) {
        String json="";
        try {
            // An empty list returns "" rather than "[]".
            if (jsonObjects == null || jsonObjects.size() == 0) {
                json= "";
            } else
                json= new Gson().toJson(jsonObjects);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * 从assets文件中获得内容
     * @param fileName assets中的文件名
     */
    public static String readAssetText(Context context,String fileName){
        StringBuilder builder=new StringBuilder();
        try {
            AssetManager am=context.getAssets();
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String line;
            while ((line=bufReader.readLine())!=null){
                // readLine strips line terminators and none are added back, so lines "a" and "b"
                // become "ab". On an IOException, the text read so far is returned.
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
