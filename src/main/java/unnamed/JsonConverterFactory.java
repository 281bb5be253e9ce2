/*
 * Creates body converters for any type by fetching the mapper's adapter for that type through a
 * TypeKey. Request converters get both the mapper and the adapter, while response converters get
 * only the adapter. Annotations and the service client are not consulted.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  public JsonConverterFactory(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeToken typeToken = TypeToken.get(type);
    TypeAdapter adapter = gson.getAdapter(typeToken);
    return new JsonRequestBodyConverter(gson, adapter);
  }

  @Override
  public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
    TypeToken typeToken = TypeToken.get(type);
    TypeAdapter adapter = gson.getAdapter(typeToken);
    JsonResponseBodyConverter converter = new JsonResponseBodyConverter();
    converter.adapter = adapter;
    return converter;
  }
}
