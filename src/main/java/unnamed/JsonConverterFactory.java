/*
 * Creates body converters for any type by fetching the mapper's adapter for that type through a
 * TypeKey. Request converters get both the mapper and the adapter, while response converters get
 * only the adapter. Annotations and the service client are not consulted.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class JsonConverterFactory extends ConverterFactory {
  public final JsonMapper gson;

  public JsonConverterFactory(JsonMapper gson) {
    this.gson = gson;
  }

  @Override
  public BodyConverter requestBodyConverter(Type type, Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations, ServiceClient retrofit) {
    TypeKey typeToken = new TypeKey<>(type);
    ValueAdapter adapter = gson.getAdapter(typeToken);
    return new JsonRequestBodyConverter(gson, adapter);
  }

  @Override
  public BodyConverter responseBodyConverter(Type type, Annotation[] annotations, ServiceClient retrofit) {
    TypeKey typeToken = new TypeKey<>(type);
    ValueAdapter adapter = gson.getAdapter(typeToken);
    JsonResponseBodyConverter converter = new JsonResponseBodyConverter();
    converter.adapter = adapter;
    return converter;
  }
}
