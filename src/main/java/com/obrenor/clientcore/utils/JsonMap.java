package com.obrenor.clientcore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Path-based reads over a JSON object parsed by Gson. A path is an array of keys, and every key
 * except the last must lead to a nested object.
 */
public class JsonMap {

    private final LinkedTreeMap linkedTreeMap;

    public String[] getStringKeysByPath(String[] path) {
        JsonMap keysJsonMap = getJsonMapByPath(path);
        return keysJsonMap != null ? Arrays.copyOf(keysJsonMap.linkedTreeMap.keySet().toArray(),keysJsonMap.linkedTreeMap.keySet().toArray().length,String[].class) : new String[0];
    }

    public <T> T getObject(String key, Class<T> type){
        JsonMap map = getObjectFromPath(new String[]{key});
        return  map != null ? new Gson().fromJson(map.toString(), type) : null;
    }

    public <T> T getObject(String key, Type type){
        JsonMap map = getObjectFromPath(new String[]{key});
        return  map != null ? new Gson().fromJson(map.toString(), type) : null;
    }

    /**
     * Returns {@code true} if a given key is exist in JsonMap.
     */
    public boolean isPathExist(String[] path) {
        if(path == null || path.length < 1) return false;
        // The last key is looked up on its parent, so it counts as present even when it maps to a
        // JSON null.
        String key = path[path.length-1];
        JsonMap parrentMap = this;
        if(path.length > 1) {
            String[] keysPath = Arrays.copyOf(path, path.length - 1);
            parrentMap = getJsonMapByPath(keysPath);
        }
        return parrentMap != null &&  parrentMap.linkedTreeMap.containsKey(key);
    }
    /**
     * Returns {@code true} if a given value for key is not null in JsonMap.
     */
    public boolean isPathExistAndNotNull(String[] path) {
        if(path == null || path.length < 1) return false;
        String key = path[path.length-1];
        JsonMap parrentMap = this;
        if(path.length > 1) {
            String[] keysPath = Arrays.copyOf(path, path.length - 1);
            parrentMap = getJsonMapByPath(keysPath);
        }
        // Unlike isPathExist, a key that maps to a JSON null gives false here.
        return parrentMap != null &&  parrentMap.linkedTreeMap.containsKey(key) && parrentMap.linkedTreeMap.get(key) != null;
    }

    /**
     * Returns the value mapped by {@code key} if it exists and is a
     * {@code int}.
     * This method will return <code>null</code> if the mapping can't be
     * found.
     */
    public Integer optInt(String key) {
        return optInt(key, null);
    }
    /**
     * Returns the value mapped by {@code key} if it exists and is a
     * {@code int},
     * or {@code defaultValue} otherwise.
     * This method will return <code>defaultValue</code> if the mapping can't be
     * found.
     */
    private Integer optInt(String key, Integer defaultValue) {
        // Gson's untyped parsing turns JSON numbers into Double, which is narrowed to int here.
        // A value of 3.9 gives 3, truncated rather than rounded. A non-numeric value
        // throws NumberFormatException.
        return this.linkedTreeMap.containsKey(key) && linkedTreeMap.get(key) != null ?
                (linkedTreeMap.get(key) instanceof Number ?
                 Integer.valueOf(((Number) linkedTreeMap.get(key)).intValue()) :
                 Integer.valueOf(linkedTreeMap.get(key).toString().split("\\.")[0])) :  defaultValue;
    }
    /**
     * Returns the value mapped by {@code key} if it exists, coercing it if
     * necessary.
     * This method will return <code>null</code> if the mapping can't be
     * found.
     */
    public String optString(String key) {
        return optString(key, null);
    }
    /**
     * Returns the value mapped by {@code key} if it exists,
     * coercing it if necessary, or {@code defaultValue} if no such mapping
     * exists.
     * This method will return <code>defaultValue</code> if the mapping can't be
     * found.
     */
    public String optString(String key, String  defaultValue) {
        // Non-string values are coerced with toString, so the number 5 comes back as "5.0" and a
        // nested object comes back in map form rather than as JSON.
        return this.linkedTreeMap.containsKey(key) &&  linkedTreeMap.get(key) != null ?
                linkedTreeMap.get(key).toString() : defaultValue;
    }

    /**
     * Create {@link JsonMap} from {@link String}.
     */
    public JsonMap(String jsonChain) throws JsonSyntaxException {
        // Malformed JSON throws JsonSyntaxException.
        linkedTreeMap = new Gson().fromJson(jsonChain, LinkedTreeMap.class);
    }

    /**
     * Wraps the given map without copying, so the result shares state with the map it came from.
     */
    private JsonMap(LinkedTreeMap linkedTreeMap){
        this.linkedTreeMap = linkedTreeMap;
    }

    /**
     * Returns an object mapped by the specified {@code path} or <code>null</code> if such an object is not found.
     *
     * @param path a string array of keys which represent the path to the mapped object in the provided <tt>Map</tt>.
     * @return object mapped by the specified {@code path} or <code>null</code> if such an object is not found.
     *
     */
    public JsonMap getObjectFromPath(String[] path){
        // The path must hold at least one key, or copyOfRange throws. If the last key is missing,
        // the result wraps null and toString gives "null". If it maps to a non-object, the cast
        // throws ClassCastException.
        JsonMap map = getJsonMapByPath(Arrays.copyOfRange(path, 0, path.length - 1));
        if(map == null) return null;
        LinkedTreeMap linkedTreeMap = (LinkedTreeMap)map.linkedTreeMap.get(path[path.length-1]);
        return new JsonMap(linkedTreeMap);
    }

    public <T> T getObjectFromPath(String[] path, Class<T> type){
        JsonMap map = getObjectFromPath(path);
        return  map != null ? new Gson().fromJson(map.toString(), type) : null;
    }


    /**
     * Returns an Array of {@code JsonMap} mapped by the specified {@code path}.
     *
     * @param path a string array of keys which represent the path to the mapped object in the provided <tt>Map</tt>.
     * @return Array of {@code JsonMap} mapped by the specified {@code path}.
     *
     */
    public JsonMap[] getObjectsArrayFromPath(String[] path){
        JsonMap map = getJsonMapByPath(Arrays.copyOfRange(path, 0, path.length - 1));
        // Returns an empty array, never null, when the parent or the list is missing. Every list
        // element must be a JSON object, or the cast throws.
        JsonMap[] objects = new JsonMap[]{};
        if(map == null) return objects;
        List arrayList = (List)map.linkedTreeMap.get(path[path.length-1]);
        if(arrayList == null) return objects;
        objects = new JsonMap[arrayList.size()];
        for(int i = 0; i < arrayList.size(); i++){
            objects[i] = new JsonMap((LinkedTreeMap)arrayList.get(i));
        }
        return objects;
    }

    /**
     * Returns string value mapped by key provided in  {@code keysChain} or <code>null</code> if such mapping is not found.
     *
     * @param keysChain a string array of keys which represent the path to the mapped object in the provided <tt>Map</tt>.
     * @return string value mapped by key provided in  {@code keysChain}. This method will return <code>null</code>
     * if the mapping can't be  found.
     */
    public String getStringByPath(String... keysChain){
        return getStringByPath(keysChain, null);
    }

    /**
     * Returns string value mapped by key provided in  {@code keysChain}, coercing it if necessary or {@code defaultValue}
     * or {@code defaultValue} otherwise.
     *
     * @param keysChain a string array of keys which represent the path to the mapped object in the provided <tt>Map</tt>.
     * @param defaultValue default return value in case the mapping can't be  found.
     * @return string value mapped by key provided in  {@code keysChain}, coercing it if necessary or
     * {@code defaultValue} otherwise.
     * This method will return <code>defaultValue</code> if the mapping can't be  found.
     */
    public String getStringByPath(String[] keysChain, String defaultValue){
        // A null or empty keysChain gives null, not defaultValue. An unresolved parent path also
        // gives null; defaultValue applies only when the last key is absent or null.
        if(keysChain == null || keysChain.length < 1) return  null;
        JsonMap parrentMap = getJsonMapByPath(Arrays.copyOf(keysChain, keysChain.length - 1));
        return parrentMap != null ? parrentMap.optString(keysChain[keysChain.length - 1], defaultValue) : null;
    }


    /**
     * Returns {@code JsonMap} mapped by the specified {@code path}.
     * @param path a string array of keys which represent the path to the mapped object in the provided <tt>Map</tt>.
     * @return {@code JsonMap} mapped by the specified {@code path}.
     */
    public JsonMap getJsonMapByPath(String... path){
        JsonMap map = null;

        // A null path gives null, and an empty path resolves to this map itself. Any step that is
        // missing or is not an object, including an array, ends the walk with null.
        if(path != null && linkedTreeMap != null){
            map = new JsonMap(linkedTreeMap);
            LinkedTreeMap lTreeMap = map.linkedTreeMap;
            for (String aKeysChain : path) {
                if (lTreeMap.containsKey(aKeysChain) && lTreeMap.get(aKeysChain) instanceof LinkedTreeMap) {
                    lTreeMap = (LinkedTreeMap)lTreeMap.get(aKeysChain);
                } else {
                    return null;
                }
            }
            map = new JsonMap(lTreeMap);
        }
        return map;
    }


    public LinkedTreeMap getLinkedTreeMap() {
        return linkedTreeMap;
    }

    public Integer getIntFromPath(String[] path, String key, Integer defaultInt) {
        JsonMap map = getJsonMapByPath(path);
        // Gives null when the path does not resolve. defaultInt applies only when the key is
        // absent or null.
        return map != null ?  map.optInt(key, defaultInt) : null;
    }

    @Override
    public String toString() {
        // The typed getters convert subtrees by reparsing this string with Gson.
        return new Gson().toJson(linkedTreeMap);
    }
}
