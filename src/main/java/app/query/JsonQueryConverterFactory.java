/*
 * Lets Retrofit turn JsonQuery parameters into strings by serializing their data with Moshi. Only
 * parameterized JsonQuery types get a converter; for any other type the factory returns null,
 * leaving Retrofit to try other factories.
 */
package app.query;

import eu.syrelio.api.JsonQuery;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonQueryConverterFactory extends Converter.Factory {

    private Moshi adapters;

    public JsonQueryConverterFactory(Moshi adapters) {
        this.adapters = adapters;
    }

    @Override
    public Converter<?, String> stringConverter(Type type,
                                                Annotation[] annotations,
                                                Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() == JsonQuery.class) {
                // The adapter is looked up once from the type argument; for example,
                // JsonQuery<Filter> uses the Filter adapter for every value it converts.
                Type dataType = parameterizedType.getActualTypeArguments()[0];
                JsonAdapter typeAdapter = adapters.adapter(dataType);
                return value -> {
                    JsonQuery<?> query = (JsonQuery<?>) value;
                    return extractData(typeAdapter, query);
                };
            }
        }

        return null;
    }

    /**
     * Null data gives a null string without calling the adapter.
     */
    private static String extractData(JsonAdapter typeAdapter, JsonQuery<?> value) {
        Object data = value.getData();
        return data != null ? typeAdapter.toJson(data) : null;
    }

}
