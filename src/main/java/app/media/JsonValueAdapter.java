/*
 * Builds generic JSON trees: objects become JsonObject, arrays become JsonArray, and each nested
 * key or element goes back to the factory's valueAdapter, so input of any depth stays generic.
 */
package app.media;

public final class JsonValueAdapter<T> extends JsonAdapter<T> {
    protected JsonValueAdapter(final AdapterFactory adapterFactory) {
        super(adapterFactory);
    }
    
    @Override
    public final void addValue(final Object array, final Object value) {
        ((JsonArray)array).add(value);
    }
    
    @Override
    public final Object createObject() {
        return new JsonObject();
    }
    
    @Override
    public final JsonAdapter<JsonValue> childAdapter(final String key) {
        return factory.valueAdapter;
    }
    
    @Override
    public final void putValue(final Object object, final String key, final Object value) {
        ((JsonObject)object).put(key, value);
    }
    
    @Override
    public final Object createArray() {
        return new JsonArray();
    }
    
    @Override
    public final JsonAdapter<JsonValue> elementAdapter(final String key) {
        return factory.valueAdapter;
    }
}
