/*
 * Holds the single clientConfig argument for the toVideoRoom navigation action. The constructor
 * stores it in argumentMap, and getArguments packs it into a Bundle using whichever of Parcelable
 * or Serializable ClientConfig implements. equals, hashCode and toString all read the value back
 * through getClientConfig.
 */
package com.jalvetor.tmvaas;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.jalvetor.tmvaas.data.ClientConfig;

import java.io.Serializable;
import java.util.HashMap;

public class ToVideoRoomDirections implements NavDirections {
  /**
   * Raw map keyed by argument name. Only "clientConfig" is ever stored in it.
   */
  public final HashMap argumentMap = new HashMap();

  @SuppressWarnings("unchecked")
  public ToVideoRoomDirections(ClientConfig clientConfig) {
    // Rejecting null here means any instance built through this constructor holds a non-null
    // config.
    if (clientConfig == null) {
      throw new IllegalArgumentException("Argument \"clientConfig\" is marked as non-null but was passed a null value.");
    }
    this.argumentMap.put("clientConfig", clientConfig);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (argumentMap.containsKey("clientConfig")) {
      ClientConfig clientConfig = (ClientConfig) argumentMap.get("clientConfig");
      // The test is on the class, not the instance, so the same branch is taken on every call.
      // Parcelable wins when both interfaces apply, and the exception fires only if ClientConfig
      // implements neither.
      if (Parcelable.class.isAssignableFrom(ClientConfig.class) || clientConfig == null) {
        __outBundle.putParcelable("clientConfig", (Parcelable) Parcelable.class.cast(clientConfig));
      } else if (Serializable.class.isAssignableFrom(ClientConfig.class)) {
        __outBundle.putSerializable("clientConfig", (Serializable) Serializable.class.cast(clientConfig));
      } else {
        throw new UnsupportedOperationException(ClientConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.toVideoRoom;
  }

  @SuppressWarnings("unchecked")
  public ClientConfig getClientConfig() {
    return (ClientConfig) argumentMap.get("clientConfig");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || ToVideoRoomDirections.class != object.getClass()) {
        return false;
    }
    ToVideoRoomDirections that = (ToVideoRoomDirections) object;
    if (argumentMap.containsKey("clientConfig") != that.argumentMap.containsKey("clientConfig")) {
      return false;
    }
    // Null-safe comparison: two null configs are equal, a null and a non-null config are not, and
    // otherwise ClientConfig.equals decides.
    if (getClientConfig() != null ? !getClientConfig().equals(that.getClientConfig()) : that.getClientConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: a config hash of 2 gives 31*1+2 = 33, then 33*31 = 1023 plus the action id, which
    // adds the same amount for every instance.
    result = 31 * result + (getClientConfig() != null ? getClientConfig().hashCode() : 0);
    result = 31 * result + R.id.toVideoRoom;
    return result;
  }

  @Override
  public String toString() {
    return "ToVideoRoom(actionId=" + R.id.toVideoRoom + "){"
        + "clientConfig=" + getClientConfig()
        + "}";
  }
}
