package app.json;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

/**
 * A static provider for a configured Moshi instance.
 */
public final class MoshiProvider {

  /**
   * Shared Moshi instance with Kotlin reflection support.
   */
  public static final Moshi moshi = new Moshi.Builder()
      .add(new KotlinJsonAdapterFactory())
      .build();
}
