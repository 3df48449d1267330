/*
 * Holds navigation arguments for a destination that needs one non-null ClientConfig. fromBundle
 * reads it from a Bundle into the arguments map and throws when it is missing or null.
 * getClientConfig, equals, hashCode and toString all read that one entry.
 */
package ui.animation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.jalvetor.tmvaas.data.ClientConfig;

import java.io.Serializable;
import java.util.HashMap;

public class VideoRoomArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @NonNull
  @SuppressWarnings("unchecked")
  public static VideoRoomArgs fromBundle(@NonNull Bundle bundle) {
    VideoRoomArgs __result = new VideoRoomArgs();
    // Sets the class loader so a ClientConfig stored in the bundle can be unmarshalled.
    bundle.setClassLoader(VideoRoomArgs.class.getClassLoader());
    if (bundle.containsKey("clientConfig")) {
      // Only Parcelable or Serializable types can travel in a Bundle, so any other ClientConfig
      // type is rejected first.
      if (!Parcelable.class.isAssignableFrom(ClientConfig.class) && !Serializable.class.isAssignableFrom(ClientConfig.class)) {
        throw new UnsupportedOperationException(ClientConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      ClientConfig clientConfig = (ClientConfig) bundle.get("clientConfig");
      if (clientConfig == null) {
        throw new IllegalArgumentException("Argument \"clientConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("clientConfig", clientConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"clientConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only for an instance not built by fromBundle, since fromBundle always stores a
   * non-null value.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public ClientConfig getClientConfig() {
    return (ClientConfig) arguments.get("clientConfig");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || VideoRoomArgs.class != object.getClass()) {
        return false;
    }
    VideoRoomArgs that = (VideoRoomArgs) object;
    // Two instances differ when only one holds the key, even if both values read as null.
    if (arguments.containsKey("clientConfig") != that.arguments.containsKey("clientConfig")) {
      return false;
    }
    if (getClientConfig() != null ? !getClientConfig().equals(that.getClientConfig()) : that.getClientConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and multiplies by 31, so a null config hashes to 31.
    result = 31 * result + (getClientConfig() != null ? getClientConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VideoRoomArgs{"
        + "clientConfig=" + getClientConfig()
        + "}";
  }
}
